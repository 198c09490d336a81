/*
 * Declares the Realm accessors for a price entry, with title, description, price and duration all
 * stored as strings.
 */
package io.realm;

public interface PriceRealmProxyInterface {
    /**
     * Both ids are boxed Long values, so they can be null, unlike the primitive long ids in the
     * other interfaces.
     */
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public Long realmGet$user_id();
    public void realmSet$user_id(Long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$duration();
    public void realmSet$duration(String value);
}
