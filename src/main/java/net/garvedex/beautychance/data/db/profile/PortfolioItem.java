/*
 * Holds one portfolio entry that Realm stores, Gson maps to JSON and Android moves as a
 * Parcelable: an id, a description, a photo string, a tags string and the owning user's id. The
 * photo field is reached through getAvatar and setAvatar, while the other getters and setters
 * match their field names. Each accessor goes through realmGet$/realmSet$. The Parcel constructor
 * reads the five values in the order writeToParcel writes them.
 */
package net.garvedex.beautychance.data.db.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import io.realm.PortfolioItemRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class PortfolioItem extends RealmObject implements Parcelable, PortfolioItemRealmProxyInterface {

    /**
     * Although these fields are public, on a Realm-managed proxy their values sit behind the
     * realmGet$/realmSet$ accessors. Reads and writes should therefore go through the getters and
     * setters.
     */
    @Expose
    @PrimaryKey
    public long id;

    @Expose
    public String description;

    @Expose
    public String photo;

    /**
     * Tags are one string; nothing here splits or checks them.
     */
    @Expose
    public String tags;

    @Expose
    private long userId;

    /**
     * Reads in the same order as writeToParcel: id, description, photo, tags, userId. Changing the
     * order on one side only would swap the two strings or the two longs without any error.
     */
    protected PortfolioItem(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readLong());
        realmSet$description(in.readString());
        realmSet$photo(in.readString());
        realmSet$tags(in.readString());
        realmSet$userId(in.readLong());
    }

    public PortfolioItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild a PortfolioItem from a Parcel.
     */
    public static final Creator<PortfolioItem> CREATOR = new Creator<PortfolioItem>() {
        @Override
        public PortfolioItem createFromParcel(Parcel in) {
            return new PortfolioItem(in);
        }

        @Override
        public PortfolioItem[] newArray(int size) {
            return new PortfolioItem[size];
        }
    };

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * getAvatar and setAvatar read and write the photo field. A value set as the avatar is what
     * JSON and Parcel carry as "photo".
     */
    public String getAvatar() {
        return realmGet$photo();
    }

    public void setAvatar(String avatar) {
        realmSet$photo(avatar);
    }

    public String getTags() {
        return realmGet$tags();
    }

    public void setTags(String tags) {
        realmSet$tags(tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    /**
     * The mirror of the Parcel constructor. Keep both in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$id());
        dest.writeString(realmGet$description());
        dest.writeString(realmGet$photo());
        dest.writeString(realmGet$tags());
        dest.writeLong(realmGet$userId());
    }

    /**
     * Field accessors that a Realm proxy subclass can override to work on the stored object.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public String realmGet$tags() {
        return tags;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$photo(String photo) {
        this.photo = photo;
    }

    @Override
    public void realmSet$tags(String tags) {
        this.tags = tags;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }
}
