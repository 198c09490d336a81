/*
 * Holds one price-list entry for Realm, Gson and Parcel: a boxed id and user id, a title, a
 * description, and a price and duration that are both kept as strings. It also declares two static
 * data-binding adapters that convert between an int and a TextView's text. The binding library
 * finds these through their annotations, not through a Price instance. Getters and setters go
 * through realmGet$/realmSet$, and the Parcel constructor reads fields in the order writeToParcel
 * writes them.
 */
package net.garvedex.beautychance.data.db.profile;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.google.gson.annotations.Expose;

import io.realm.PriceRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class Price extends RealmObject implements Parcelable, PriceRealmProxyInterface {

    /**
     * Boxed Long, so it holds null until it is set. writeToParcel unboxes both id and user_id with
     * writeLong, so both must be non-null before an item is parceled.
     */
    @Expose
    @PrimaryKey
    private Long id;

    @Expose
    private String title;

    /**
     * The price and duration stay as strings; this class never parses them as numbers.
     */
    @Expose
    private String price;

    @Expose
    private String description;

    @Expose
    private Long user_id;

    @Expose
    private String duration;

    /**
     * Reads in writeToParcel's order: id, title, price, description, user_id, duration.
     */
    protected Price(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readLong());
        realmSet$title(in.readString());
        realmSet$price(in.readString());
        realmSet$description(in.readString());
        realmSet$user_id(in.readLong());
        realmSet$duration(in.readString());
    }

    public Price() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getPrice() {
        return realmGet$price();
    }

    public void setPrice(String price) {
        realmSet$price(price);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getDuration() {
        return realmGet$duration();
    }

    public void setDuration(String duration) {
        realmSet$duration(duration);
    }

    public Long getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(Long user_id) {
        realmSet$user_id(user_id);
    }

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    /**
     * One-way adapter for android:text bound to an int. It shows the number's decimal text, so 150
     * is shown as "150".
     */
    @BindingAdapter("android:text")
    public static void setText(TextView view, int value) {
        view.setText(Integer.toString(value));
    }

    /**
     * The inverse of setText, used for two-way binding. Empty text gives 0, and other text goes to
     * Integer.parseInt: "150" gives 150, while "1.5" or "abc" makes it throw
     * NumberFormatException.
     */
    @InverseBindingAdapter(attribute = "android:text")
    public static int getText(TextView view) {
        String str = view.getText().toString();
        return str.length() > 0
                ? Integer.parseInt(view.getText().toString())
                : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The mirror of the Parcel constructor. Both must keep the same order of six values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$id());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$price());
        dest.writeString(realmGet$description());
        dest.writeLong(realmGet$user_id());
        dest.writeString(realmGet$duration());
    }

    /**
     * Field accessors that a Realm proxy subclass can override. The getters and setters above
     * reach the fields only through these.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$duration() {
        return duration;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public Long realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$duration(String duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$price(String price) {
        this.price = price;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$user_id(Long user_id) {
        this.user_id = user_id;
    }
}
