package net.garvedex.beautychance.data.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A service category. image is a path relative to the server's web root.
 */
public class Categorie implements Parcelable {

    @Expose
    private long id;

    @Expose
    private String title;

    @Expose
    private String image;

    /**
     * Read order must match writeToParcel: id, title, image.
     */
    protected Categorie(Parcel in) {
        id = in.readLong();
        title = in.readString();
        image = in.readString();
    }

    public static final Creator<Categorie> CREATOR = new Creator<Categorie>() {
        @Override
        public Categorie createFromParcel(Parcel in) {
            return new Categorie(in);
        }

        @Override
        public Categorie[] newArray(int size) {
            return new Categorie[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /**
     * Categories are equal by id, as the server identifies them.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Categorie && ((Categorie) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(image);
    }
}
