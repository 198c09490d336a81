/*
 * Holds one purchasable product for display: its image, its title and the Constants.Purchase value
 * that tells the products apart. All three are set once in the constructor and are only read after
 * that.
 */
package net.garvedex.beautychance.presentation.models;

import android.graphics.drawable.Drawable;

import net.garvedex.beautychance.presentation.common.Constants;

/**
 * One product row of the payment screen.
 */
public class PurchaseModel {

    private final Drawable image;
    private final String title;
    private final Constants.Purchase type;

    public PurchaseModel(Drawable image, String title, Constants.Purchase type) {
        this.image = image;
        this.title = title;
        this.type = type;
    }

    public Drawable getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public Constants.Purchase getType() {
        return type;
    }
}
