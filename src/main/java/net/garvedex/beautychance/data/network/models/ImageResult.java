package net.garvedex.beautychance.data.network.models;

import com.google.gson.annotations.Expose;

/**
 * Answer to a photo upload: success holds the stored path of the photo on the server.
 */
public class ImageResult {

    @Expose
    private String success;

    public String getSuccess() {
        return success;
    }
}
