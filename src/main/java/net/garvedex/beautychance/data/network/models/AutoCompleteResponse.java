/*
 * Gson fills tags from the same-named JSON field; getTags returns null if the field is absent.
 */
package net.garvedex.beautychance.data.network.models;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Service-title suggestions.
 */
public class AutoCompleteResponse {

    @Expose
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }
}
