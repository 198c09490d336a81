/*
 * Declares the Realm accessors for a rating: its id, the master's id, an int score and text.
 */
package io.realm;

public interface RatingRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$masterId();
    public void realmSet$masterId(long value);
    /**
     * No range for the score is enforced here.
     */
    public int realmGet$rating();
    public void realmSet$rating(int value);
    public String realmGet$description();
    public void realmSet$description(String value);
}
