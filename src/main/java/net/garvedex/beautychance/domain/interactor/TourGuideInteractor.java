/*
 * Records which app areas a user has already seen, as boolean flags in the injected shared
 * preferences. Each setter and getter pair shares one string key, so changing the key on only one
 * side makes the getter read a flag that is never written. Getters default to false for absent
 * keys, so a fresh install reports every area as unvisited.
 */
package net.garvedex.beautychance.domain.interactor;

import android.content.SharedPreferences;

import javax.inject.Inject;

public class TourGuideInteractor {

    private SharedPreferences mSharedPreferences;

    @Inject
    public TourGuideInteractor(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void setUserProfileVisited(boolean flag) {
        // apply() updates the in-memory preferences at once and persists in the background. A
        // following isUserProfileVisited() call therefore already sees the new value.
        mSharedPreferences.edit().putBoolean("userProfileVisited", flag).apply();
    }

    public boolean isUserProfileVisited() {
        return mSharedPreferences.getBoolean("userProfileVisited", false);
    }

    public void setMasterProfileVisited(boolean flag) {
        mSharedPreferences.edit().putBoolean("masterProfileVisited", flag).apply();
    }

    public boolean isMasterProfileVisited() {
        return mSharedPreferences.getBoolean("masterProfileVisited", false);
    }

    public void setDrawerVisited(boolean flag) {
        mSharedPreferences.edit().putBoolean("drawerVisited", flag).apply();
    }

    public boolean isDrawerVisited() {
        return mSharedPreferences.getBoolean("drawerVisited", false);
    }

    public void setAppointmentsVisited(boolean flag) {
        mSharedPreferences.edit().putBoolean("appointmentsVisited", flag).apply();
    }

    public boolean isAppointmentsVisited() {
        return mSharedPreferences.getBoolean("appointmentsVisited", false);
    }

    public void setNailsVisited(boolean flag) {
        mSharedPreferences.edit().putBoolean("nailsVisited", flag).apply();
    }

    public boolean isNailsVisited() {
        return mSharedPreferences.getBoolean("nailsVisited", false);
    }

    public void setScheduleVisited(boolean flag) {
        mSharedPreferences.edit().putBoolean("scheduleVisited", flag).apply();
    }

    public boolean isScheduleVisited() {
        return mSharedPreferences.getBoolean("scheduleVisited", false);
    }

    public void setMastersVisited(boolean flag) {
        mSharedPreferences.edit().putBoolean("mastersVisited", flag).apply();
    }

    public boolean isMastersVisited() {
        return mSharedPreferences.getBoolean("mastersVisited", false);
    }
}
