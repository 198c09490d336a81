/*
 * Pairs a PortfolioItem with the master User who made it, under its own id, for Realm storage and
 * Gson parsing. The id is excluded from JSON both ways, so it must be assigned in code through the
 * three-argument constructor or setId. The portfolio entry comes from the JSON key "portfolio".
 * Each getter and setter goes through the realmGet$/realmSet$ accessors.
 */
package net.garvedex.beautychance.data.db.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.NailWorkRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class NailWork extends RealmObject implements NailWorkRealmProxyInterface {

    @PrimaryKey
    @Expose(serialize = false,deserialize = false)
    private long id;

    @Expose
    private User master;

    @Expose
    @SerializedName(value = "portfolio")
    private PortfolioItem mPortfolioItem;

    public NailWork() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Attaches the Realm context first, as the no-argument constructor does. It then assigns the
     * values through the same realmSet$ path that the setters use.
     */
    public NailWork(long id, PortfolioItem portfolioItem, User master) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$mPortfolioItem(portfolioItem);
        realmSet$master(master);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public User getMaster() {
        return realmGet$master();
    }

    public void setMaster(User master) {
        realmSet$master(master);
    }

    public PortfolioItem getPortfolioItem() {
        return realmGet$mPortfolioItem();
    }

    public void setPortfolioItem(PortfolioItem portfolioItem) {
        realmSet$mPortfolioItem(portfolioItem);
    }

    /**
     * Field accessors that a Realm proxy can override. getPortfolioItem and setPortfolioItem reach
     * mPortfolioItem only through these.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public PortfolioItem realmGet$mPortfolioItem() {
        return mPortfolioItem;
    }

    @Override
    public User realmGet$master() {
        return master;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$mPortfolioItem(PortfolioItem mPortfolioItem) {
        this.mPortfolioItem = mPortfolioItem;
    }

    @Override
    public void realmSet$master(User master) {
        this.master = master;
    }
}
