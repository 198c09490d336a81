/*
 * Base screen for activities with a left navigation drawer. It loads the local user, builds the
 * drawer header and a menu chosen by role, and turns menu taps into navigation, sharing, a support
 * email or logout. onCreate sets mLocalUser to the stored user, or stores a placeholder with id
 * -1, before a subclass calls initLeftDrawer with its DrawerLayout and NavigationView.
 * initLeftDrawer fills mHeaderBinding, which onEvent later refreshes; EventBus delivers those
 * events only between onStart and onStop. The first drawer opening chains two showcase overlays
 * and records the tour as visited when the second is dismissed.
 */
package net.garvedex.beautychance.presentation.common;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.event.EventOnLocalUserChanged;
import net.garvedex.beautychance.data.network.common.RetrofitException;
import net.garvedex.beautychance.databinding.DrawerHeaderBinding;
import net.garvedex.beautychance.domain.interactor.AuthInteractor;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses pick the binding type B and activity type A passed on to BaseActivity, implement
 * resolveToolbar, and call initLeftDrawer after onCreate so that mLocalUser is already set.
 */
public abstract class LeftDrawerActivity<B extends ViewDataBinding , A extends Activity>
        extends BaseActivity<B, A>
        implements NavigationView.OnNavigationItemSelectedListener {

    private static final String LOG_TAG = LeftDrawerActivity.class.getSimpleName();
    /**
     * Stays null until initLeftDrawer; openNaviDrawer, closeNaviDrawer and onBackPressed check it,
     * so they do nothing on screens without a drawer.
     */
    @Nullable
    private DrawerLayout mDrawerLayout;
    /**
     * Created only when initLeftDrawer gets a non-null DrawerLayout; onOptionsItemSelected skips
     * it while null.
     */
    @Nullable
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Assigned at the end of initLeftDrawer; until then onEvent returns early and header updates
     * are dropped.
     */
    @Nullable
    private DrawerHeaderBinding mHeaderBinding;

    /**
     * Both branches of onCreate assign this, so it is non-null afterwards. The header click
     * lambdas read the field when tapped, so they see the user that the background refresh puts
     * here later.
     */
    private User mLocalUser;
    @Nullable
    private NavigationView mLeftDrawer;

    /**
     * These injected fields are used from onCreate onward, so injection must be done before this
     * class's onCreate body runs.
     */
    @Inject
    protected UserInteractor userInteractor;
    @Inject
    protected AuthInteractor authInteractor;
    @Inject
    protected TourGuideInteractor tourGuideInteractor;
    @Inject
    protected ImageUtils mImageUtils;

    /**
     * Every drawer item tap sends one event here with the navigation-drawer category, an
     * item-specific action and value 1.
     */
    @Inject
    protected Tracker mTracker;

    /**
     * Runs on the main thread and redraws the header with the event's user. The avatar style flag
     * comes from mLocalUser's role, not from the event's user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventOnLocalUserChanged event) {
        if (mHeaderBinding == null) {
            return;
        }
        mHeaderBinding.setUser(event.getUser());
        // Applies the new user to the header views now rather than on the next frame.
        mHeaderBinding.executePendingBindings();
        // The last argument is true for masters and false for everyone else, matching the flags
        // used in initLeftDrawer.
        if (mLocalUser.getRole() == Role.MASTER) {
            mImageUtils.loadLeftDrawerImage(LeftDrawerActivity.this, event.getUser().getAvatar(), mHeaderBinding.imageUserBig, true);
        } else {
            mImageUtils.loadLeftDrawerImage(LeftDrawerActivity.this, event.getUser().getAvatar(), mHeaderBinding.imageUserBig, false);
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // resolveToolbar runs here, before any drawer exists, and again inside initLeftDrawer once
        // the toggle is built, so implementations run in both states.
        resolveToolbar();


        // A stored user is used right away so the drawer can be built at once; the fresher server
        // copy may arrive later.
        mLocalUser = userInteractor.getMe();
        // The fetch runs on the io scheduler and is delivered on the main thread. On success the
        // field is replaced and saved locally. An error is only printed, and the stored copy stays
        // in use.
        if (mLocalUser != null) {
            // when user is already saved to db
            userInteractor
                    .getUserById(mLocalUser.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(user -> {
                        mLocalUser = user;
                        userInteractor.updateUserLocal(user);
                    }, Throwable::printStackTrace);

        } else {
            // Placeholder when nothing is stored. logout checks for id -1 to skip the server call,
            // and role UNKNOWN sends initLeftDrawer to its default branch: the client menu and no
            // avatar load.
            mLocalUser = new User();
            mLocalUser.setId(-1L);
            mLocalUser.setName("test");
            mLocalUser.setAvatar("");
            mLocalUser.setPhone_number("+123456789");
            mLocalUser.setEmail("test@test.com");
            mLocalUser.setRole(Role.UNKNOWN.getValue());
            userInteractor.updateUserLocal(mLocalUser);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration and unregistration are paired in onStart and onStop, so onEvent fires only
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the header and menu for the current role and attaches the drawer toggle. It must run
     * after onCreate and on the main thread, since it inflates and changes views.
     */
    protected void initLeftDrawer(DrawerLayout drawerLayout, NavigationView navigationView) {
        mLeftDrawer = navigationView;
        mDrawerLayout = drawerLayout;

        // mLocalUser is set in both onCreate branches, so this guard only matters if a subclass
        // calls this method before super.onCreate.
        if (mLocalUser != null) {
            mLeftDrawer.setVisibility(View.VISIBLE);
            mLeftDrawer.setNavigationItemSelectedListener(this);

            String avatar = mLocalUser.getAvatar();
            // Inflated without attaching to the parent and then added through addHeaderView, so
            // the NavigationView owns and places the header.
            DrawerHeaderBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.drawer_header, navigationView, false);
            navigationView.addHeaderView(headerBinding.getRoot());
            headerBinding.setUser(mLocalUser);

            // MASTER gets the master menu, an avatar tap that opens the cabinet, and avatar flag
            // true. USER gets the client menu, an avatar tap that opens the profile, and flag
            // false. Any other role, such as the UNKNOWN placeholder, gets the client menu and
            // profile tap but no avatar load.
            switch (mLocalUser.getRole()) {
                case MASTER:
                    navigationView.inflateMenu(R.menu.menu_left_drawer_master);
                    headerBinding.imageUserBig.setOnClickListener(view -> {
                        mNavigator.popBackStackToTop();
                        mNavigator.launchCabinetFragment(mLocalUser, true, false);
                        closeNaviDrawer();
                    });

                    mImageUtils.loadLeftDrawerImage(this,avatar, headerBinding.imageUserBig, true);

                    break;
                case USER:
                    navigationView.inflateMenu(R.menu.menu_left_drawer_client);
                    headerBinding.imageUserBig.setOnClickListener(view -> {
                        mNavigator.popBackStackToTop();
                        mNavigator.setProfileUserFragment(mLocalUser);
                        closeNaviDrawer();
                    });

                    mImageUtils.loadLeftDrawerImage(this,avatar, headerBinding.imageUserBig, false);
                    break;
                default:
                    navigationView.inflateMenu(R.menu.menu_left_drawer_client);
                    headerBinding.imageUserBig.setOnClickListener(view -> {
                        mNavigator.popBackStackToTop();
                        mNavigator.setProfileUserFragment(mLocalUser);
                        closeNaviDrawer();
                    });
                    break;
            }

            // Stored only after the header is fully set up; from here on onEvent can update it and
            // showTourGuide can target it.
            mHeaderBinding = headerBinding;

            // Flushes pending bindings on the activity's own binding so its views reflect current
            // data before the drawer is shown.
            getDataBinding().executePendingBindings();


            // Without a DrawerLayout no toggle or listener exists, and the tour guide never
            // triggers.
            if (drawerLayout != null) {
                mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                        R.string.drawer_open, R.string.drawer_close) {

                    // On every opening until the tour is marked visited, the overlay sequence
                    // starts. The flag is set only when the second overlay is hidden, so leaving
                    // mid-tour means it shows again on the next opening.
                    public void onDrawerOpened(View drawerView) {
                        if (!tourGuideInteractor.isDrawerVisited())
                            showTourGuide();
                        super.onDrawerOpened(drawerView);
                    }

                    public void onDrawerClosed(View view) {
                        super.onDrawerClosed(view);
                    }
                };

                resolveToolbar();
                mDrawerToggle.setDrawerIndicatorEnabled(true);
                // syncState matches the hamburger indicator to the drawer's current open or closed
                // state; adding the toggle as a listener is what makes onDrawerOpened fire.
                mDrawerToggle.syncState();
                mDrawerLayout.addDrawerListener(mDrawerToggle);
            }
        }
    }

    /**
     * Highlights the drawer header while blocking other touches; hiding it starts
     * showMastersGuide, the second step of the tour.
     */
    private void showTourGuide() {
        new ShowcaseView.Builder(getActivity())
                .setTarget(new ViewTarget(mHeaderBinding.getRoot()))
                .blockAllTouches()
                .setContentTitle(getString(R.string.tour_guide_title_drawer_profile))
                .setContentText(getString(R.string.tour_guide_text_drawer_profile))
                .setStyle(R.style.CustomShowcaseTheme)
                .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        showMastersGuide();
                    }
                })
                .build()
                .show();
    }

    /**
     * Second tour step. The target is the child at index 3 of the menu's list view, found by
     * position, so reordering the drawer menu changes which row is highlighted.
     */
    private void showMastersGuide() {
        new ShowcaseView.Builder(getActivity())
                .setTarget(new ViewTarget(((NavigationMenuView) mLeftDrawer.getChildAt(0)).getChildAt(3)))
                .blockAllTouches()
                .setContentTitle(getString(R.string.tour_guide_title_profile_find_masters))
                .setContentText(getString(R.string.tour_guide_text_profile_find_masters))
                .setStyle(R.style.CustomShowcaseTheme)
                .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        // The only place the drawer tour is marked visited, after both overlays
                        // have been dismissed.
                        tourGuideInteractor.setDrawerVisited(true);

                    }
                })
                .build()
                .show();
    }

    /**
     * Opens with animation from the start edge; it does nothing if initLeftDrawer got no
     * DrawerLayout.
     */
    public void openNaviDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(GravityCompat.START, true);
        }
    }

    public void closeNaviDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(GravityCompat.START, true);
        }
    }

    /**
     * Implemented by subclasses; it is called from onCreate and again from initLeftDrawer after
     * the toggle is created.
     */
    protected abstract void resolveToolbar();

    /**
     * The drawer toggle gets the first chance to handle the home button; other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the masters list for the current user; does nothing when mLocalUser is null.
     */
    private void launchMastersFragment() {
        if (mLocalUser != null) {
            mLocalUser.getStudioId();
            mNavigator.setMastersFragment(null, false, mLocalUser, false,
                    true, "", 0L);
        }

    }

    /**
     * @param user_id проверяемого пользователя
     * @return <code>true</code> проверка прошла успешно и переданный <code>user_id</code>
     * равен текущему пользователю
     */
    protected boolean isMe(long user_id) {
        // Reads the stored user fresh on each call instead of using mLocalUser. The result is
        // false when the interactor is not injected, nothing is stored, or the ids differ.
        boolean result = false;
        if (userInteractor != null) {
            User localUser = userInteractor.getMe();
            if (localUser != null && user_id == localUser.getId()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Each known item sends a tracker event, and most first call popBackStackToTop before opening
     * their screen. Afterwards every item, known or not, is marked checked and the drawer closes.
     * Returning true keeps the item shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_left_drawer_news:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_navigation_drawer))
                        .setAction(getString(R.string.analytics_action_nav_news))
                        .setValue(1)
                        .build());
                mNavigator.popBackStackToTop();
                mNavigator.setNailsFeedFragment(mLocalUser);
                break;
            case R.id.menu_left_drawer_appointments:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_navigation_drawer))
                        .setAction(getString(R.string.analytics_action_user_appointments))
                        .setValue(1)
                        .build());
                mNavigator.popBackStackToTop();
                // Masters open their appointments by user id; all other roles are sent to their
                // profile screen instead.
                if (mLocalUser.getRole() == Role.MASTER) {
                    mNavigator.setAppointmentFragmentWithoutBackStack(mLocalUser.getId());
                } else {
                    mNavigator.setProfileUserFragment(mLocalUser);
                }
                break;
            case R.id.menu_left_drawer_masters:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_navigation_drawer))
                        .setAction(getString(R.string.analytics_action_nav_masters))
                        .setValue(1)
                        .build());
                mNavigator.popBackStackToTop();
                launchMastersFragment();
                break;
            case R.id.menu_left_drawer_contacts:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_navigation_drawer))
                        .setAction(getString(R.string.analytics_action_nav_contacts))
                        .setValue(1)
                        .build());
                mNavigator.popBackStackToTop();
                mNavigator.setContactsFragment(mLocalUser);
                break;
            case R.id.menu_left_drawer_share:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_navigation_drawer))
                        .setAction(getString(R.string.analytics_action_nav_share))
                        .setValue(1)
                        .build());
                // Both share helpers check the role again when choosing the share text.
                if (mLocalUser.getRole() == Role.MASTER) {
                    shareOurAppMaster();
                } else {
                    shareOurAppUser();
                }
                break;
            case R.id.menu_left_drawer_support:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_navigation_drawer))
                        .setAction(getString(R.string.analytics_action_nav_support))
                        .setValue(1)
                        .build());
                sendEmail();
                break;
            case R.id.menu_left_drawer_log_out:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_navigation_drawer))
                        .setAction(getString(R.string.analytics_action_nav_log_out))
                        .setValue(1)
                        .build());
                logout();
                break;

            case R.id.menu_left_drawer_purchases:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_navigation_drawer))
                        .setAction(getString(R.string.analytics_action_nav_purchases))
                        .setValue(1)
                        .build());
                mNavigator.popBackStackToTop();
                mNavigator.setPaymentFragment();
                break;
        }
        // Runs for every item, including share, support and logout, which open no drawer screen.
        mLeftDrawer.setCheckedItem(itemId);
        closeNaviDrawer();
        return true;
    }

    /**
     * Text is chosen by role, as in shareOurAppUser. resolveActivity is checked first, so a device
     * with no share target gets a toast instead of an ActivityNotFoundException.
     */
    private void shareOurAppMaster() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        if (mLocalUser.getRole() == Role.MASTER) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text_master));
        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text_client));
        }
        sendIntent.setType("text/plain");
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
        } else {
            Toast.makeText(this, R.string.send_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto URI limits the chooser to email apps. The recipient comes
     * from resources, and a toast is shown when no email app exists.
     */
    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.beauty_email)});
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), R.string.email_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    private void shareOurAppUser() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        if (mLocalUser.getRole() == Role.MASTER) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text_master));
        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text_client));
        }
        sendIntent.setType("text/plain");
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
        } else {
            Toast.makeText(this, R.string.send_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For the placeholder with id -1, only local data is removed. Otherwise the Firebase token is
     * deleted on the server first, and local data is cleared only after that call succeeds.
     */
    private void logout() {
        if (mLocalUser.getId() == -1) {
            // local placeholder user: only remove local data from db
            userInteractor.removeLocalUser();
            mNavigator.launchSplashActivity();
            finish();
        }else {
            //remove firebase token
            String token = FirebaseInstanceId.getInstance().getToken();
            authInteractor.deleteFirebaseToken(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        //remove user data and restart splash activity
                        userInteractor.removeLocalUser();
                        mNavigator.launchSplashActivity();
                        finish();
                    }, throwable -> {
                        // A RetrofitException with HTTP 500 still clears local data and returns to
                        // the splash screen; any other failure keeps the user signed in. Every
                        // failure is logged and shows the log-out-failed toast.
                        if (throwable instanceof RetrofitException) {
                            int code = ((RetrofitException) throwable).getResponse().code();
                            if (code == 500) {
                                // on server error remove local user anyway
                                userInteractor.removeLocalUser();
                                mNavigator.launchSplashActivity();
                                finish();
                            }
                        }
                        Log.e(LOG_TAG, throwable.getMessage(), throwable);
                        Toast.makeText(LeftDrawerActivity.this, R.string.log_out_failed, Toast.LENGTH_SHORT).show();
                    });
        }
    }

    /**
     * The first back press closes an open drawer; only with the drawer closed, or no drawer at
     * all, does back go to the default handling.
     */
    @Override
    public void onBackPressed() {
        // Close the navigation drawer if it's open
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeNaviDrawer();
            // otherwise, allow the super class to handle it
        } else {
            super.onBackPressed();
        }
    }

}
