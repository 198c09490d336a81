/*
 * Declares the Realm accessors for per-user settings, where isVisible is an int rather than a
 * boolean.
 */
package io.realm;

public interface UserSettingsRealmProxyInterface {
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public int realmGet$isVisible();
    public void realmSet$isVisible(int value);
}
