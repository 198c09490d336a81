/*
 * Declares the Realm accessors that tie an id to a master User and one PortfolioItem through
 * object links.
 */
package io.realm;

import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.data.db.profile.User;

public interface NailWorkRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public User realmGet$master();
    public void realmSet$master(User value);
    public PortfolioItem realmGet$mPortfolioItem();
    public void realmSet$mPortfolioItem(PortfolioItem value);
}
