/*
 * Declares a getter and setter pair for each stored field of an appointment record, named
 * realmGet$ or realmSet$ plus the field name, so Realm-backed objects can be read and written
 * through one contract.
 */
package io.realm;

import net.garvedex.beautychance.data.db.profile.User;

public interface AppointmentItemRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$user_id();
    public void realmSet$user_id(long value);
    public long realmGet$master_id();
    public void realmSet$master_id(long value);
    /**
     * Start and end dates are plain strings, and no format is checked at this level.
     */
    public String realmGet$date_start();
    public void realmSet$date_start(String value);
    public String realmGet$date_end();
    public void realmSet$date_end(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$operation();
    public void realmSet$operation(int value);
    public String realmGet$priceTitle();
    public void realmSet$priceTitle(String value);
    public int realmGet$sendStatus();
    public void realmSet$sendStatus(int value);
    /**
     * client and master are links to other stored User objects, not copies of their ids.
     */
    public User realmGet$client();
    public void realmSet$client(User value);
    public User realmGet$master();
    public void realmSet$master(User value);
    public String realmGet$clientPhoneNumber();
    public void realmSet$clientPhoneNumber(String value);
    /**
     * approve is a boxed Integer, so unlike the int fields it can also hold null.
     */
    public Integer realmGet$approve();
    public void realmSet$approve(Integer value);
}
