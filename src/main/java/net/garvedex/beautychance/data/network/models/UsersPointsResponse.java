/*
 * Gson fills points from JSON; getPoints returns null when the field is absent, and setPoints
 * boxes an int.
 */
package net.garvedex.beautychance.data.network.models;

import com.google.gson.annotations.Expose;

/**
 * The user's posting points balance.
 */
public class UsersPointsResponse {

    @Expose
    private Integer points;

    public Integer getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
