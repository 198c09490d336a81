/*
 * Declares the navigation actions that screens request: starting other activities, swapping the
 * fragment shown in the main container, and showing or updating the points counter in the toolbar.
 * NavigatorImpl carries these out against one activity, and its launchMain and launchAuthorization
 * also finish the current activity.
 */
package net.garvedex.beautychance.presentation.common;

import android.support.annotation.Nullable;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;

public interface Navigator {

    void launchTermsActivity();

    void launchMain(@Nullable User localUser);

    void launchAuthorization();

    void launchSplashActivity();


    void launchRoleSelectionFragment(User localUser);

    void launchSetupProfileFragment(User localUser, boolean isOnlyForSetup);


    void setAuthorizationFragment();

    void setSplashFragment();

    void setNailsFeedFragment(User localUser);


    void launchCabinetFragment(User localUser, boolean isOwnProfile, boolean changeStudio);

    void showWebView(String url);

    void showMap();

    void setAddExistMasterFragment();

    void setMapFragment(long id);

    /**
     * There are two setScheduleFragment overloads. In NavigatorImpl this one opens
     * ScheduleStudioFragment and does nothing for a null user, while the long overload opens
     * ScheduleFragment.
     */
    void setScheduleFragment(Long studioId, User user, boolean isMe);

    void setImageLoadFragment();

    void setAppointmentFragment(long user_id);

    void setProfileUserFragment(User user);

    void setFeedbackFragment(long user_id, boolean isMe);

    void setContactsFragment(User user);

    void setContactsFragmentWithBackStack(User user, AppointmentItem item);

    void setScheduleFragment(long user_id, boolean isMe);

    void setPaymentFragment();

    void setServicesFragment();

    void setSettingsFragment();

    void setAppointmentFragmentWithoutBackStack(long user_id);

    /**
     * These are toolbar operations rather than navigation: showPoints toggles the points views and
     * setPoints writes the number shown.
     */
    void showPoints(boolean visible);

    void setPoints(int point);

    void setScheduleStudioFragment(long master_id, long studio_id, boolean isMe);

    void setMastersFragment(Long studioId, boolean isUserRequest, User user, boolean masterChoosing, boolean isCategoryFilter, String categoryTitle, long categoryId);

    void setMastersFragmentWithBackStack(Long studioId, boolean isUserRequest, User user, boolean masterChoosing, boolean isCategoryFilter, String categoryTitle, long categoryId);

    void popBackStackToTop();
}
