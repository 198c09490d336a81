/*
 * Wraps a single String as a Realm object, so that strings can be stored where Realm expects a
 * model object, such as in a list.
 */
package net.garvedex.beautychance.data.db.common.realm;

import io.realm.RealmObject;

public class RealmString extends RealmObject {
    private String mString;

    public String getString() {
        return mString;
    }

    public void setString(String string) {
        mString = string;
    }

    /**
     * Realm needs this no-argument constructor to create instances.
     */
    public RealmString() {
        // default
    }

    public RealmString(String string) {
        mString = string;
    }
}
