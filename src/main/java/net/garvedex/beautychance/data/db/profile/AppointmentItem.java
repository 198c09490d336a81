/*
 * Holds one appointment record that Realm stores, Gson reads from and writes to JSON, and Android
 * passes between components as a Parcelable. Each public getter and setter calls a
 * realmGet$/realmSet$ accessor. Here those accessors just read or assign the field, but a
 * Realm-managed proxy subclass can override them to work on the stored object instead. The Parcel
 * constructor and writeToParcel must handle the fields in the same order. CREATOR rebuilds items
 * through that constructor.
 */
package net.garvedex.beautychance.data.db.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.AppointmentItemRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class AppointmentItem extends RealmObject implements Parcelable, AppointmentItemRealmProxyInterface {

    /**
     * Primary key, so Realm holds at most one stored AppointmentItem for each id value.
     */
    @Expose
    @PrimaryKey
    private long id;

    /**
     * Start and end are kept as the raw strings from JSON; nothing in this class parses or
     * compares them as dates.
     */
    @Expose
    private String date_start;

    @Expose
    private String date_end;

    @Expose
    private long master_id;

    @Expose
    private long user_id;

    @Expose
    private String description;

    /**
     * Boxed Integer so that a missing value can stay null. The Parcel code carries that null
     * across with a flag byte instead of an int.
     */
    @Expose
    private Integer approve;

    @Expose
    private String title;

    @Expose(serialize = false)
    @SerializedName(value = "user")
    private User client;

    @Expose
    @SerializedName(value = "client_phone_number")
    private String clientPhoneNumber;

    @Expose(serialize = false)
    @SerializedName(value = "master")
    private User master;

    @Expose
    private int operation;

    @Expose
    private int sendStatus;

    @Expose
    @SerializedName(value = "price_title")
    private String priceTitle;

    /**
     * Realm requires a public no-argument constructor. The instanceof check lets a managed proxy
     * subclass attach its Realm context before any accessor runs; for a plain instance it does
     * nothing.
     */
    public AppointmentItem() {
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

    public String getDate_start() {
        return realmGet$date_start();
    }

    public void setDate_start(String date_start) {
        realmSet$date_start(date_start);
    }

    public String getDate_end() {
        return realmGet$date_end();
    }

    public void setDate_end(String date_end) {
        realmSet$date_end(date_end);
    }

    public long getMaster_id() {
        return realmGet$master_id();
    }

    public void setMaster_id(long master_id) {
        realmSet$master_id(master_id);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public Integer getApprove() {
        return realmGet$approve();
    }

    public void setApprove(Integer approve) {
        realmSet$approve(approve);
    }

    public User getMaster() {
        return realmGet$master();
    }

    public void setMaster(User master) {
        realmSet$master(master);
    }

    public long getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(long user_id) {
        realmSet$user_id(user_id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getClientPhoneNumber() {
        return realmGet$clientPhoneNumber();
    }

    public void setClientPhoneNumber(String clientPhoneNumber){
        realmSet$clientPhoneNumber(clientPhoneNumber);
    }

    public User getClient() {
        return realmGet$client();
    }

    public void setClient(User userName) {
        realmSet$client(userName);
    }

    public int getOperation() {
        return realmGet$operation();
    }

    public void setOperation(int operation) {
        realmSet$operation(operation);
    }

    public int getSendStatus() {
        return realmGet$sendStatus();
    }

    public void setSendStatus(int sendStatus) {
        realmSet$sendStatus(sendStatus);
    }

    public String getPriceTitle() {
        return realmGet$priceTitle();
    }

    public void setPriceTitle(String priceTitle) {
        realmSet$priceTitle(priceTitle);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them: id, start, end, master_id,
     * description, approve flag and value, user_id, title, phone, master, client, operation,
     * sendStatus, priceTitle. Moving one read on either side shifts every later read onto the
     * wrong field.
     */
    protected AppointmentItem(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(in.readLong());
        realmSet$date_start(in.readString());
        realmSet$date_end(in.readString());
        realmSet$master_id(in.readLong());
        realmSet$description(in.readString());
        // A flag byte of 0 means approve was null and no int follows. Any other byte means the
        // next int is the value.
        if (in.readByte() == 0) {
            realmSet$approve(null);
        } else {
            realmSet$approve(in.readInt());
        }
        realmSet$user_id(in.readLong());
        realmSet$title(in.readString());
        realmSet$clientPhoneNumber(in.readString());
        // User goes through writeParcelable, so it is itself Parcelable. Its class loader lets
        // readParcelable find User's CREATOR, and master must be read before client because it was
        // written first.
        realmSet$master((User) in.readParcelable(User.class.getClassLoader()));
        realmSet$client((User) in.readParcelable(User.class.getClassLoader()));
        realmSet$operation(in.readInt());
        realmSet$sendStatus(in.readInt());
        realmSet$priceTitle(in.readString());
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the counterpart of the Parcel constructor. Each write here must keep its place, or
     * the reader above falls out of step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$id());
        dest.writeString(realmGet$date_start());
        dest.writeString(realmGet$date_end());
        dest.writeLong(realmGet$master_id());
        dest.writeString(realmGet$description());
        // Example: a null approve writes only byte 0. An approve of 3 writes byte 1 and then int
        // 3, and the reader consumes the 1 and then the 3.
        if (realmGet$approve() == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(realmGet$approve());
        }
        dest.writeLong(realmGet$user_id());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$clientPhoneNumber());
        dest.writeParcelable(realmGet$master(), flags);
        dest.writeParcelable(realmGet$client(), flags);
        dest.writeInt(realmGet$operation());
        dest.writeInt(realmGet$sendStatus());
        dest.writeString(realmGet$priceTitle());
    }

    /**
     * Android finds this static field by its name CREATOR when it unparcels an AppointmentItem.
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<AppointmentItem> CREATOR = new Parcelable.Creator<AppointmentItem>() {
        @Override
        public AppointmentItem createFromParcel(Parcel in) {
            return new AppointmentItem(in);
        }

        @Override
        public AppointmentItem[] newArray(int size) {
            return new AppointmentItem[size];
        }
    };

    /**
     * These realmGet$/realmSet$ accessors are the only code here that touches the fields. A Realm
     * proxy subclass overrides them to read and write the stored object, which is why the getters
     * and setters above go through them.
     */
    @Override
    public Integer realmGet$approve() {
        return approve;
    }

    @Override
    public User realmGet$client() {
        return client;
    }

    @Override
    public String realmGet$clientPhoneNumber() {
        return clientPhoneNumber;
    }

    @Override
    public String realmGet$date_end() {
        return date_end;
    }

    @Override
    public String realmGet$date_start() {
        return date_start;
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
    public User realmGet$master() {
        return master;
    }

    @Override
    public long realmGet$master_id() {
        return master_id;
    }

    @Override
    public int realmGet$operation() {
        return operation;
    }

    @Override
    public String realmGet$priceTitle() {
        return priceTitle;
    }

    @Override
    public int realmGet$sendStatus() {
        return sendStatus;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public long realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$approve(Integer approve) {
        this.approve = approve;
    }

    @Override
    public void realmSet$client(User client) {
        this.client = client;
    }

    @Override
    public void realmSet$clientPhoneNumber(String clientPhoneNumber) {
        this.clientPhoneNumber = clientPhoneNumber;
    }

    @Override
    public void realmSet$date_end(String date_end) {
        this.date_end = date_end;
    }

    @Override
    public void realmSet$date_start(String date_start) {
        this.date_start = date_start;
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
    public void realmSet$master(User master) {
        this.master = master;
    }

    @Override
    public void realmSet$master_id(long master_id) {
        this.master_id = master_id;
    }

    @Override
    public void realmSet$operation(int operation) {
        this.operation = operation;
    }

    @Override
    public void realmSet$priceTitle(String priceTitle) {
        this.priceTitle = priceTitle;
    }

    @Override
    public void realmSet$sendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$user_id(long user_id) {
        this.user_id = user_id;
    }
}
