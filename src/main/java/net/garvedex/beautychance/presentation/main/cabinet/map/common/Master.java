/*
 * Wraps a stored user as a map cluster item: the clustering library places it at the user's
 * latitude and longitude, and its title and snippet are the user's name and address.
 */
package net.garvedex.beautychance.presentation.main.cabinet.map.common;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import net.garvedex.beautychance.data.db.profile.User;

/**
 * A master as a map marker, placed at the master's coordinates.
 */
public class Master implements ClusterItem {

    private final User master;

    public Master(User master) {
        this.master = master;
    }

    public User getMaster() {
        return master;
    }

    @Override
    public LatLng getPosition() {
        // A new LatLng is built on every call, so the position follows the user's current lat and
        // lng.
        return new LatLng(master.getLat(), master.getLng());
    }

    public String getTitle() {
        return master.getName();
    }

    public String getSnippet() {
        return master.getAddress();
    }
}
