package net.garvedex.beautychance.data.db.profile;

import com.google.gson.annotations.Expose;

/**
 * A photo of the signed-in user, as listed for picking a feed image. It is only parsed from JSON
 * or built from a portfolio item, never stored in Realm.
 */
public class Image {

    @Expose
    private long id;

    @Expose
    private String photo;

    public void setId(long id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
