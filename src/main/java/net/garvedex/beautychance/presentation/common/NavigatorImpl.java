/*
 * Carries out each Navigator request on the single AppCompatActivity passed to the constructor,
 * either by starting an Intent or by replacing whatever fragment sits in R.id.container. Most
 * fragment swaps go through two private helpers: replaceFragment commits a plain replace, and
 * replaceFragmentWithBackStack also records the transaction so Back restores the previous
 * fragment. Both helpers catch IllegalStateException from the transaction and only log it, so a
 * swap the fragment manager refuses is dropped rather than crashing. popBackStackToTop undoes
 * every recorded transaction, and the points methods reach directly into the activity's toolbar
 * views by id.
 */
package net.garvedex.beautychance.presentation.common;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.feed.root.FeedNailsRootFragment;
import net.garvedex.beautychance.presentation.imageload.ImageLoadFragment;
import net.garvedex.beautychance.presentation.login.LoginActivity;
import net.garvedex.beautychance.presentation.login.authorization.AuthorizationFragment;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment;
import net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionFragment;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.CabinetAppointmentsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.citymap.CityMapFragment;
import net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackFragment;
import net.garvedex.beautychance.presentation.main.cabinet.map.MapFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterFragment;
import net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentFragment;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserFragment;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleFragment;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioFragment;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesFragment;
import net.garvedex.beautychance.presentation.main.cabinet.settings.SettingsFragment;
import net.garvedex.beautychance.presentation.splash.SplashActivity;
import net.garvedex.beautychance.presentation.splash.SplashFragment;
import net.garvedex.beautychance.presentation.terms.TermsActivity;
import net.garvedex.beautychance.utils.ActivityUtils;

public class NavigatorImpl implements Navigator {

    /**
     * This is the activity whose fragment manager, views and startActivity every method uses; this
     * object holds it for as long as it lives.
     */
    private AppCompatActivity mActivity;
    private TextView toolbarTitle;

    public NavigatorImpl(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Override
    public void launchCabinetFragment(User user, boolean isMe, boolean changeStudio) {
        // Opening your own cabinet replaces the current fragment with no back-stack entry. Another
        // user's cabinet is pushed onto the back stack, so Back returns to the screen that opened
        // it.
        if (isMe) {
            replaceFragment(R.id.container, CabinetFragment.newInstance(user, isMe, changeStudio));
        } else
            replaceFragmentWithBackStack(R.id.container, CabinetFragment.newInstance(user, isMe, changeStudio));
    }

    @Override
    public void launchTermsActivity() {
        // The current activity is not finished, so Back from the terms screen returns to it.
        Intent intent = new Intent(mActivity, TermsActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void launchMain(@Nullable User localUser) {
        // Calling finish() after startActivity removes the calling activity from the task, so Back
        // from the main screen does not return to it. localUser may be null here.
        Intent intent = MainActivity.newIntent(mActivity, localUser);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void launchAuthorization() {
        // Follows the same pattern as launchMain: the current activity is finished, so Back from
        // LoginActivity does not return to it.
        Intent intent = LoginActivity.newIntent(mActivity);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void setSplashFragment() {
        replaceFragment(R.id.container, SplashFragment.newInstance());
    }

    @Override
    public void launchSplashActivity() {
        // Unlike launchMain and launchAuthorization, this keeps the current activity alive.
        Intent intent = new Intent(mActivity, SplashActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void launchRoleSelectionFragment(User localUser) {
        // Role selection and profile setup are pushed onto the back stack, so Back returns to the
        // fragment shown before.
        replaceFragmentWithBackStack(R.id.container, RoleSelectionFragment.newInstance(localUser));
    }

    @Override
    public void launchSetupProfileFragment(User localUser, boolean isOnlyForSetup) {
        replaceFragmentWithBackStack(R.id.container, ProfileSetupFragment.newInstance(localUser, isOnlyForSetup));
    }

    @Override
    public void setAuthorizationFragment() {
        replaceFragment(R.id.container, AuthorizationFragment.newInstance());
    }

    @Override
    public void setNailsFeedFragment(User localUser) {
        replaceFragment(R.id.container, FeedNailsRootFragment.newInstance(localUser));
    }

    @Override
    public void showPoints(boolean visible) {
        // The points text and its icon always share one visibility, while the title is made
        // visible in both cases.
        mActivity.findViewById(R.id.points).setVisibility(visible ? View.VISIBLE : View.GONE);
        mActivity.findViewById(R.id.title).setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.points_icon).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The findViewById result is cast to TextView, so R.id.points must be a TextView in the
     * current layout. The int is shown as its decimal string; for example, 15 becomes "15".
     */
    @Override
    public void setPoints(int point) {
        ((TextView) mActivity.findViewById(R.id.points)).setText(String.valueOf(point));
    }

    @Override
    public void showWebView(String url) {
        // ACTION_VIEW with the parsed URI lets Android pick a handler, usually a browser for an
        // http URL. startActivity throws ActivityNotFoundException when no installed app can
        // handle it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        mActivity.startActivity(i);
    }

    @Override
    public void showMap() {
        // This swap uses ActivityUtils rather than the private helpers below, so its container and
        // back-stack behaviour are those of ActivityUtils.replaceFragment.
        CityMapFragment mapFragment = new CityMapFragment();
        ActivityUtils.replaceFragment(mActivity.getSupportFragmentManager(), mapFragment);
    }

    @Override
    public void setAddExistMasterFragment() {
        replaceFragmentWithBackStack(R.id.container, AddExistMasterFragment.newInstance());
    }

    @Override
    public void setMapFragment(long id) {
        replaceFragmentWithBackStack(R.id.container, MapFragment.newInstance(id));
    }

    @Override
    public void setScheduleFragment(Long studio_id, User user, boolean isMe) {
        // A null user makes this a no-op. Otherwise studio_id goes first and the user's
        // getStudioId() value second into ScheduleStudioFragment.newInstance, and the fragment is
        // pushed onto the back stack.
        if (user != null) {
            Long masterId = user.getStudioId();
            replaceFragmentWithBackStack(R.id.container, ScheduleStudioFragment.newInstance(studio_id, masterId, isMe));
        }
    }

    @Override
    public void setImageLoadFragment() {
        replaceFragment(R.id.container, ImageLoadFragment.newInstance());
    }

    @Override
    public void setAppointmentFragment(long user_id) {
        replaceFragmentWithBackStack(R.id.container, CabinetAppointmentsFragment.newInstance(user_id));
    }

    @Override
    public void setAppointmentFragmentWithoutBackStack(long user_id) {
        // Opens the same fragment as setAppointmentFragment but records no back-stack entry, so
        // Back does not undo this particular swap.
        replaceFragment(R.id.container, CabinetAppointmentsFragment.newInstance(user_id));
    }

    @Override
    public void setProfileUserFragment(User user) {
        replaceFragment(R.id.container, ProfileUserFragment.newInstance(user));
    }

    @Override
    public void setFeedbackFragment(long user_id, boolean isMe) {
        replaceFragmentWithBackStack(R.id.container, FeedbackFragment.newInstance(user_id, isMe));
    }

    @Override
    public void setContactsFragment(User user) {
        // The plain contacts screen gets no appointment and false; the back-stack variant below
        // passes the appointment and true.
        replaceFragment(R.id.container, ContactsFragment.newInstance(user, null, false));
    }

    @Override
    public void setContactsFragmentWithBackStack(User user, AppointmentItem appointmentItem) {
        replaceFragmentWithBackStack(R.id.container, ContactsFragment.newInstance(user, appointmentItem, true));
    }

    @Override
    public void setScheduleFragment(long master_id, boolean isMe) {
        replaceFragmentWithBackStack(R.id.container, ScheduleFragment.newInstance(master_id, isMe));
    }

    @Override
    public void setScheduleStudioFragment(long master_id, long studio_id, boolean isMe) {
        replaceFragmentWithBackStack(R.id.container, ScheduleStudioFragment.newInstance(master_id, studio_id, isMe));
    }

    @Override
    public void setPaymentFragment() {
        replaceFragment(R.id.container, PaymentFragment.newInstance());
    }

    @Override
    public void setServicesFragment() {
        replaceFragment(R.id.container, ServicesFragment.newInstance());
    }

    @Override
    public void setSettingsFragment() {
        replaceFragment(R.id.container, SettingsFragment.newInstance());
    }

    @Override
    public void setMastersFragment(Long studioId, boolean isUserRequest, User user, boolean masterChoosing, boolean isCategoryFilter, String categoryTitle, long categoryId) {
        // Pushes a MastersFragment onto the back stack, forwarding all seven arguments unchanged.
        replaceFragmentWithBackStack(R.id.container, MastersFragment.newInstance(studioId, isUserRequest, user, masterChoosing, isCategoryFilter, categoryTitle, categoryId));

    }

    @Override
    public void setMastersFragmentWithBackStack(Long studioId, boolean isUserRequest, User user, boolean masterChoosing, boolean isCategoryFilter, String categoryTitle, long categoryId) {
        replaceFragmentWithBackStack(R.id.container, MastersFragment.newInstance(studioId, isUserRequest, user, masterChoosing, isCategoryFilter, categoryTitle, categoryId));
    }

    /**
     * The transaction is committed asynchronously, and commit() throws IllegalStateException once
     * the activity has saved its state. The exception is caught and logged, so the requested
     * screen simply does not appear.
     */
    private void replaceFragment(int viewGroupId, @NonNull BaseFragment fragment) {
        try {
            FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction
                    .replace(viewGroupId, fragment)
                    .commit();
        } catch (IllegalStateException ex) {
            Log.e("NavigatorImpl", ex.getMessage(), ex);
        }
    }

    private void replaceFragmentWithBackStack(int viewGroupId, @NonNull BaseFragment fragment) {
        try {
            FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction
                    .replace(viewGroupId, fragment)
                    .addToBackStack(fragment.getClass().getSimpleName()).commit();
        } catch (IllegalStateException ex) {
            Log.e("NavigatorImpl", ex.getMessage(), ex);
        }
    }

    @Override
    public void popBackStackToTop() {
        FragmentManager mFragmentManager = mActivity.getSupportFragmentManager();
        // popBackStackImmediate pops synchronously, so the entry count drops by one on each pass
        // and the loop ends when the stack is empty. With an empty stack nothing happens.
        while (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStackImmediate();
        }
    }
}
