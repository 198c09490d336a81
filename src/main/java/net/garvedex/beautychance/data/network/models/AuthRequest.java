package net.garvedex.beautychance.data.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the sign-in/sign-up call: the phone number confirmed by Firebase, in E.164 form.
 */
public class AuthRequest {

    @Expose
    @SerializedName(value = "phone_number")
    private String phone;

    public AuthRequest(String phone) {
        this.phone = phone;
    }
}
