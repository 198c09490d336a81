/*
 * Holds one feed entry for Realm storage and Gson mapping: a description, a date string, an image
 * string, a latitude/longitude pair and the User who posted it. Each public getter and setter
 * calls a realmGet$/realmSet$ accessor, which here reads or writes the field and which a
 * Realm-managed proxy can override. Unlike AppointmentItem, it has no Parcel support.
 */
package net.garvedex.beautychance.data.db.profile;

import com.google.gson.annotations.Expose;

import io.realm.FeedRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class Feed extends RealmObject implements FeedRealmProxyInterface {
    /**
     * Primary key, so Realm holds at most one Feed for each id.
     */
    @Expose
    @PrimaryKey
    private long id;

    @Expose
    private String description;

    @Expose
    private String date;

    @Expose
    private String image;

    /**
     * When the JSON has no coordinate, lat and lng keep their default value of 0.0.
     */
    @Expose
    private double lat;

    @Expose
    private double lng;

    @Expose
    private User user;


    /**
     * The instanceof check attaches the Realm context only when this object is a managed proxy
     * subclass.
     */
    public Feed() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public User getUser() {
        return realmGet$user();
    }

    public void setUser(User user) {
        realmSet$user(user);
    }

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

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public double getLat() {
        return realmGet$lat();
    }

    public void setLat(double lat) {
        realmSet$lat(lat);
    }

    public double getLng() {
        return realmGet$lng();
    }

    public void setLng(double lng) {
        realmSet$lng(lng);
    }

    /**
     * Plain field accessors behind the public getters and setters. A Realm proxy overrides them to
     * use the stored object instead of these fields.
     */
    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public double realmGet$lat() {
        return lat;
    }

    @Override
    public double realmGet$lng() {
        return lng;
    }

    @Override
    public User realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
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
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    @Override
    public void realmSet$lng(double lng) {
        this.lng = lng;
    }

    @Override
    public void realmSet$user(User user) {
        this.user = user;
    }
}
