/*
 * Carries one user along three paths: Gson fills the @Expose fields from server JSON, Realm stores
 * it keyed by id, and the Parcel constructor with writeToParcel copies it between screens. getRole
 * turns the stored long into a Role, while setRole takes the raw long. The two Parcel methods work
 * as a pair, so a new field has to be added to both at the same position.
 */
package net.garvedex.beautychance.data.db.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import net.garvedex.beautychance.data.db.profile.common.RealmLong;

/**
 * A client, master or studio owner, stored in Realm by server id, parsed by Gson and passable as
 * a Parcelable. role holds a Role value (0 user, 1 master, -1 not chosen yet). studioId is null
 * when the user belongs to no studio.
 */
@RealmClass
public class User extends RealmObject implements Parcelable {

    @Expose
    @PrimaryKey
    private long id;

    @Expose
    private String name;

    @Expose
    private String email;

    @Expose
    private String phone_number;

    /**
     * Relative server path, or a local file path before upload.
     */
    @Expose
    private String avatar;

    /**
     * Stored as a raw long; setRole writes any value and getRole converts it with Role.fromLong on
     * every read.
     */
    @Expose
    private long role;

    @Expose
    private String address;

    /**
     * Stored and parceled as a double; it stays 0 when the JSON leaves it out.
     */
    @Expose
    private double lat;

    @Expose
    private double lng;

    @Expose
    private String servicesTitle;

    /**
     * Boxed so it can be null; writeToParcel and the Parcel constructor handle that with a marker
     * byte.
     */
    @Expose
    private Long studioId;

    @Expose
    private String studioTitle;

    /**
     * 0 means not rated yet.
     */
    @Expose
    private double rating;

    /**
     * A boolean here, unlike the int flag kept in UserSettings.
     */
    @Expose
    private boolean isVisible;

    @Expose
    private boolean ownRegistered;

    /**
     * Service category ids as sent to the server; not stored in Realm, where categoriesList holds
     * the same ids.
     */
    @Expose
    @Ignore
    private List<Long> categories;

    @Expose
    private RealmList<RealmLong> categoriesList;

    /**
     * Portfolio items, parceled with writeTypedList and read back through PortfolioItem.CREATOR.
     */
    @Expose
    private RealmList<PortfolioItem> portfolio;

    public User() {
        // Only a Realm proxy needs its object context injected; a plain new User() is not a proxy
        // and skips the call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Read order must match writeToParcel. The categories are not parceled.
     */
    protected User(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        id = in.readLong();
        name = in.readString();
        email = in.readString();
        phone_number = in.readString();
        avatar = in.readString();
        role = in.readLong();
        address = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        servicesTitle = in.readString();
        // Marker byte: 0 means studioId was null and no long follows.
        studioId = in.readByte() == 0 ? null : in.readLong();
        studioTitle = in.readString();
        rating = in.readDouble();
        // Booleans travel as single bytes: any non-zero byte reads as true.
        isVisible = in.readByte() != 0;
        ownRegistered = in.readByte() != 0;
        // readTypedList fills the list it is given, so a fresh RealmList must exist first.
        portfolio = new RealmList<>();
        in.readTypedList(portfolio, PortfolioItem.CREATOR);
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * only allocates.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Converted on every call, so the Role reflects whatever long was last stored, including one
     * set directly through setRole.
     */
    public Role getRole() {
        return Role.fromLong(role);
    }

    public void setRole(long role) {
        this.role = role;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getServicesTitle() {
        return servicesTitle;
    }

    public void setServicesTitle(String servicesTitle) {
        this.servicesTitle = servicesTitle;
    }

    public Long getStudioId() {
        return studioId;
    }

    public void setStudioId(Long studioId) {
        this.studioId = studioId;
    }

    public String getStudioTitle() {
        return studioTitle;
    }

    public void setStudioTitle(String studioTitle) {
        this.studioTitle = studioTitle;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public boolean getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * No setter exists; the value only arrives from JSON or a Parcel.
     */
    public boolean getOwnRegistered() {
        return ownRegistered;
    }

    public List<PortfolioItem> getPortfolio() {
        return portfolio;
    }

    /**
     * Sets only the unstored list sent to the server; it does not update categoriesList.
     */
    public void setCategories(List<Long> categories) {
        this.categories = categories;
    }

    public RealmList<RealmLong> getCategoriesList() {
        return categoriesList;
    }

    public void setCategoriesList(RealmList<RealmLong> categoriesList) {
        this.categoriesList = categoriesList;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(phone_number);
        dest.writeString(avatar);
        dest.writeLong(role);
        dest.writeString(address);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(servicesTitle);
        // Example: studioId 42 writes byte 1 then long 42; null writes a lone byte 0, which the
        // constructor reads back as null.
        if (studioId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(studioId);
        }
        dest.writeString(studioTitle);
        dest.writeDouble(rating);
        // The two flags go in the order isVisible, ownRegistered, the same order the constructor
        // reads them.
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeByte((byte) (ownRegistered ? 1 : 0));
        // Written last, so the constructor reads the portfolio after every scalar field.
        dest.writeTypedList(portfolio);
    }
}
