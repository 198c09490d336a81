/*
 * Declares the Realm accessors for a schedule: owner id, a type string, a start date string and
 * seven string slots.
 */
package io.realm;

public interface ScheduleRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$user_id();
    public void realmSet$user_id(long value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$date_start();
    public void realmSet$date_start(String value);
    /**
     * The fields one through seven match those that Migration adds at version 3, in the same step
     * that drops the monday to sunday fields.
     */
    public String realmGet$one();
    public void realmSet$one(String value);
    public String realmGet$two();
    public void realmSet$two(String value);
    public String realmGet$three();
    public void realmSet$three(String value);
    public String realmGet$four();
    public void realmSet$four(String value);
    public String realmGet$five();
    public void realmSet$five(String value);
    public String realmGet$six();
    public void realmSet$six(String value);
    public String realmGet$seven();
    public void realmSet$seven(String value);
}
