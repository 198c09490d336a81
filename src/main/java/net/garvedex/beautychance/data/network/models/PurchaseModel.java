package net.garvedex.beautychance.data.network.models;

import com.google.gson.annotations.Expose;

/**
 * Body reporting an in-app purchase: type "refill" with the count of posting points bought, or
 * "upgrade" with the title of the studio to create.
 */
public class PurchaseModel {

    @Expose
    private String type;

    @Expose
    private Integer count;

    @Expose
    private String studioTitle;

    public void setType(String type) {
        this.type = type;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setStudioTitle(String studioTitle) {
        this.studioTitle = studioTitle;
    }
}
