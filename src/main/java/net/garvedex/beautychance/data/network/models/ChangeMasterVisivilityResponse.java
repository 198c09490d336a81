package net.garvedex.beautychance.data.network.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a visibility change: the visibility now stored on the server, 1 shown or 0 hidden.
 */
public class ChangeMasterVisivilityResponse {

    @Expose
    @SerializedName(value = "is_visible")
    private Integer isVisible;

    public Integer getIsVisible() {
        return isVisible;
    }
}
