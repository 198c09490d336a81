package net.garvedex.beautychance.utils;

public class DistanceUtils {

    /**
     * This method is calculating distance between user and master
     *
     * @param latUser   - user latitude
     * @param lngUser   - user longitude
     * @param latMaster - master latitude
     * @param lngMaster - master longitude
     * @return distance in km
     */
    public static Float calculateDistance(double latUser, double lngUser, double latMaster, double lngMaster) {
        // Spherical law of cosines on a mean radius. One degree of latitude along a meridian is
        // 6371 × π/180 ≈ 111.2 km, and identical points give 0.
        final int Radius = 6371;// radius of earth in Km
        double lat0 = Math.toRadians(latUser);
        double lng0 = Math.toRadians(lngUser);
        double lat1 = Math.toRadians(latMaster);
        double lng1 = Math.toRadians(lngMaster);
        // rounding may push the cosine slightly above 1, which would give NaN
        return (float) (Radius * Math.acos(Math.min(1.0, Math.sin(lat0) * Math.sin(lat1) + Math.cos(lat0) * Math.cos(lat1) * Math.cos(lng1 - lng0))));
    }
}
