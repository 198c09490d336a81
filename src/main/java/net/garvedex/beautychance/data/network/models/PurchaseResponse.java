package net.garvedex.beautychance.data.network.models;

import com.google.gson.annotations.Expose;

/**
 * Answer to a purchase: the studio created by an upgrade and the posting points balance.
 */
public class PurchaseResponse {

    @Expose
    private Long studioId;

    @Expose
    private String studioTitle;

    @Expose
    private Integer postsCount;

    public Long getStudioId() {
        return studioId;
    }

    public String getStudioTitle() {
        return studioTitle;
    }

    public Integer getPostsCount() {
        return postsCount;
    }
}
