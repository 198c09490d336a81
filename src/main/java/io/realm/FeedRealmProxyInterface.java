/*
 * Declares the Realm getter and setter pairs for a feed post: id, date, text, image, location and
 * a link to its User.
 */
package io.realm;

import net.garvedex.beautychance.data.db.profile.User;

public interface FeedRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * The location is kept as two separate doubles, lat and lng, rather than one object.
     */
    public double realmGet$lat();
    public void realmSet$lat(double value);
    public double realmGet$lng();
    public void realmSet$lng(double value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public User realmGet$user();
    public void realmSet$user(User value);
}
