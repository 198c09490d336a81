/*
 * Declares the Realm accessors for a portfolio entry: its id, owner id, description, photo and
 * tags.
 */
package io.realm;

public interface PortfolioItemRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$photo();
    public void realmSet$photo(String value);
    /**
     * All tags sit in one String field, not in a list.
     */
    public String realmGet$tags();
    public void realmSet$tags(String value);
}
