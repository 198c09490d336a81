/*
 * Holds one rating given to a master for Realm storage and Gson mapping: an integer rating, a text
 * description and the master's id. Every field has an explicit JSON key. Getters and setters go
 * through realmGet$/realmSet$ accessors, which a Realm-managed proxy can override.
 */
package net.garvedex.beautychance.data.db.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RatingRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class Rating extends RealmObject implements RatingRealmProxyInterface {
    @Expose(serialize = false)
    @SerializedName(value = "id")
    @PrimaryKey
    private long id;

    @Expose
    @SerializedName(value = "description")
    private String description;

    /**
     * Maps the Java name masterId to the JSON key "master_id".
     */
    @Expose
    @SerializedName(value = "master_id")
    private long masterId;

    /**
     * Any int is accepted as it comes; there is no range check here.
     */
    @Expose
    @SerializedName(value = "rating")
    private int rating;


    /**
     * The instanceof check attaches the Realm context only for a managed proxy subclass.
     */
    public Rating() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getMasterId() {
        return realmGet$masterId();
    }

    public void setMasterId(long masterId) {
        realmSet$masterId(masterId);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public int getRating() {
        return realmGet$rating();
    }

    public void setRating(int rating) {
        realmSet$rating(rating);
    }

    /**
     * Field accessors that a Realm proxy can override to work on the stored object.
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
    public long realmGet$masterId() {
        return masterId;
    }

    @Override
    public int realmGet$rating() {
        return rating;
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
    public void realmSet$masterId(long masterId) {
        this.masterId = masterId;
    }

    @Override
    public void realmSet$rating(int rating) {
        this.rating = rating;
    }
}
