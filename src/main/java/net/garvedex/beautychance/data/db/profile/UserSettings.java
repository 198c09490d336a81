/*
 * Keeps per-user local settings in Realm; the public setters and isVisible go through the
 * realmGet$/realmSet$ accessors, which Realm's proxy overrides on a managed object, so values
 * reach the database rather than these fields.
 */
package net.garvedex.beautychance.data.db.profile;

import io.realm.RealmObject;
import io.realm.UserSettingsRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Local-only settings of a user, one row per user id. isVisible is 1 when the master is shown to
 * clients and 0 when hidden.
 */
@RealmClass
public class UserSettings extends RealmObject implements UserSettingsRealmProxyInterface {

    /**
     * Primary key, so Realm holds at most one row per user id.
     */
    @PrimaryKey
    private long userId;

    private int isVisible;

    public UserSettings() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    /**
     * Returns the int as stored, not a boolean; a row that was never set reads 0.
     */
    public int isVisible() {
        return realmGet$isVisible();
    }

    public void setVisible(int visible) {
        realmSet$isVisible(visible);
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    @Override
    public int realmGet$isVisible() {
        return isVisible;
    }

    @Override
    public void realmSet$isVisible(int isVisible) {
        this.isVisible = isVisible;
    }
}
