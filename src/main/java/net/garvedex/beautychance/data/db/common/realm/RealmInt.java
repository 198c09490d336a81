/*
 * Wraps a single double value as a Realm object so it can be stored and linked to, and makes it
 * Parcelable so it can travel in an Android Parcel.
 */
package net.garvedex.beautychance.data.db.common.realm;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class RealmInt extends RealmObject implements Parcelable {
    private double mInt;

    public double getInt() {
        return mInt;
    }

    public void setInt(double anInt) {
        mInt = anInt;
    }

    public RealmInt(double anInt) {
        mInt = anInt;
    }

    /**
     * Realm creates objects through this no-argument constructor, so it has to stay.
     */
    public RealmInt() {
        // default
    }

    /**
     * Reads exactly one double, which must match the single value that writeToParcel writes.
     */
    protected RealmInt(Parcel in) {
        mInt = in.readDouble();
    }

    public static final Creator<RealmInt> CREATOR = new Creator<RealmInt>() {
        @Override
        public RealmInt createFromParcel(Parcel in) {
            return new RealmInt(in);
        }

        @Override
        public RealmInt[] newArray(int size) {
            return new RealmInt[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(mInt);
    }
}
