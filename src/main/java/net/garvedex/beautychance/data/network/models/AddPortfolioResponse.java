/*
 * Response body that carries one PortfolioItem in its photo field, read and written through a
 * plain getter and setter.
 */
package net.garvedex.beautychance.data.network.models;

import net.garvedex.beautychance.data.db.profile.PortfolioItem;

public class AddPortfolioResponse {

    private PortfolioItem photo;

    public PortfolioItem getPhoto() {
        return photo;
    }

    public void setPhoto(PortfolioItem photo) {
        this.photo = photo;
    }
}
