package net.garvedex.beautychance.data.db.profile.common;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

/**
 * Wraps one long in a RealmObject so ids can be kept in a RealmList of objects. It has no primary
 * key, so every save adds new rows.
 */
public class RealmLong extends RealmObject {

    @Expose
    private long value;

    public RealmLong() {
        // default
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
