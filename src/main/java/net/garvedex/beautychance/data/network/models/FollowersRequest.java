package net.garvedex.beautychance.data.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The phone numbers of the device contacts, to find which of them are registered users.
 */
public class FollowersRequest {

    @Expose
    @SerializedName(value = "phone_numbers")
    private List<String> phoneNumbers;

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }
}
