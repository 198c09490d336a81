/*
 * Maps the role codes 0, 1 and -1 to USER, MASTER and UNKNOWN. Gson matches the codes' string
 * forms through @SerializedName, and fromLong handles a raw long.
 */
package net.garvedex.beautychance.data.db.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public enum Role {
    @Expose @SerializedName(value = "0") USER(0),
    @Expose @SerializedName(value = "1") MASTER(1),
    @Expose @SerializedName(value = "-1") UNKNOWN(-1);

    private long value;

    Role(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    /**
     * Any other code, such as 5, gives UNKNOWN. The cast to int drops the high bits, so 4294967297
     * is read as 1 and gives MASTER.
     */
    public static Role fromLong(long x) {
        switch ((int) x) {
            case 0:
                return USER;
            case 1:
                return MASTER;
        }
        return UNKNOWN;
    }
}
