/*
 * Hosts the main screen: a bottom tab bar whose selections clear the fragment back stack and then
 * ask the injected Navigator to show a screen for the current user. That user comes from the
 * newest intent, or from the stored user when the intent carries none, and onNewIntent picks the
 * opening tab from it. MainPresenter is given this activity as its view and the Navigator as its
 * router, and it is stopped along with the activity. The static factories build the intents this
 * activity reads and share their extra keys with onNewIntent.
 */
package net.garvedex.beautychance.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.databinding.ActivityMainBinding;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.DaggerActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseActivity;
import net.garvedex.beautychance.presentation.common.BottomMenuListener;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.common.bottom_navigation.TabView;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment;
import net.garvedex.beautychance.presentation.login.authorization.profile.WorkTypeListener;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.OnBackPressedListener;

@Layout(id = R.layout.activity_main)
public class MainActivity extends BaseActivity<ActivityMainBinding, MainActivity> implements HasComponent<ActivityComponent>, MainContract.View, BottomMenuListener, WorkTypeListener {

    /**
     * Extra keys used by the push-intent factories below; this class reads back only the point
     * key, in onNewIntent.
     */
    private static final String APPOINTMENT_APPOINTMENT_ID_EXTRA = "appointmentId";
    private static final String APPOINTMENT_STATUS_EXTRA = "status";
    private static final String APPOINTMENT_MASTER_ID_EXTRA = "masterId";
    private static final String APPOINTMENT_POINT_EXTRA = "point";
    private ActivityComponent mActivityComponent;
    /**
     * Looked up in onCreate; it must be set before onNewIntent runs, because that method selects a
     * tab on it.
     */
    TabView mTabView;
    /**
     * The user that every tab opens screens for; it is replaced on each new intent and stays null
     * when neither the intent nor the stored user supplies one.
     */
    private User mUser;
    /**
     * True when mUser is the stored user; it is recomputed on every intent by the isMe(long)
     * method of the same name.
     */
    protected boolean isMe = false;
    @Inject
    protected UserInteractor userInteractor;
    @Inject
    Navigator mNavigator;
    @Inject
    MainPresenter mainPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataBinding().setActivity(this);
        // Orientation is fixed by a boolean resource: landscape when isTablet is true, portrait
        // otherwise.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The presenter gets its router and view before the tab listener or any intent can lead to
        // it.
        mainPresenter.setRouter(mNavigator);
        mainPresenter.setView(this);
        resolveToolbar();
        mTabView = (TabView) findViewById(R.id.bottomNavigationView);
        mTabView.setTabSelectedListener(new TabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int id) {
                // Each tab switch starts from an empty back stack, so screens pushed under the
                // previous tab are dropped.
                clearBackStack();
                switch (id) {
                    case R.id.menu_bottom_list:
                        mNavigator.setServicesFragment();
                        break;
                    case R.id.menu_bottom_photo:
                        mNavigator.setNailsFeedFragment(mUser);
                        break;
                    case R.id.menu_bottom_user:
                        // This branch dereferences mUser, so a user must be set. Plain users get
                        // their profile, and every other role opens the cabinet, with the last
                        // flag true when getStudioId() is not -1.
                        if (mUser.getRole() == Role.USER) {
                            mNavigator.setProfileUserFragment(mUser);
                        } else {
                            try {
                                mNavigator.launchCabinetFragment(mUser, true, mUser.getStudioId() != -1);
                            } catch (NullPointerException e) {
                                mNavigator.launchCabinetFragment(mUser, true, false);
                            }
                        }
                        break;
                    case R.id.menu_bottom_contacts:
                        mNavigator.setContactsFragment(mUser);
                        break;
                    case R.id.menu_bottom_settings:
                        mNavigator.setSettingsFragment();
                        break;
                }
            }

            @Override
            public void onTabUnselected(int id) {

            }

            @Override
            public void onTabReselected(int id) {

            }
        });
        // Applies the launching intent through the same path as later intents; it must come after
        // the tab bar setup above because it selects tabs.
        onNewIntent(getIntent());
    }

    /**
     * popBackStack only enqueues a pop, so the count stays the same during the loop and one pop is
     * queued per entry; for example, three entries queue three pops.
     */
    private void clearBackStack() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposes the presenter's pending appointment and user requests so their callbacks stop
        // after the activity stops.
        mainPresenter.onStop();
    }

    /**
     * Gives true only when the interactor is injected, it holds a stored user, and that user's id
     * equals user_id; any missing piece gives false.
     */
    protected boolean isMe(long user_id) {
        boolean isMine = false;

        if (userInteractor != null) {
            User localUser = userInteractor.getMe();
            if (localUser != null && user_id == localUser.getId()) {
                isMine = true;
            }
        }
        return isMine;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent() calls return this intent rather than the launching one.
        setIntent(intent);

        mUser = intent.getParcelableExtra("user_extra");
        // Push intents carry no user: the stored one stands in, so the user tab has one to open.
        if (mUser == null && userInteractor != null) mUser = userInteractor.getMe();
        // Both push factories put 14 under the point key and add no user, so they arrive here with
        // the stored user; with no user at all, the user tab is not opened.
        boolean openUser = mUser != null && intent.getIntExtra(APPOINTMENT_POINT_EXTRA, 0) == 14;
        if (openUser) {
            mTabView.setSelectedTab(R.id.menu_bottom_user);
        }
        // Computed before the early return so that push intents refresh it too.
        isMe = mUser != null && isMe(mUser.getId());
        if (openUser) return;
        // Every branch listed selects the photo tab; a push intent keeps the user tab chosen just
        // above, and a user with any other role keeps the previously selected tab. Only without a
        // stored user does the null branch remain.
        if (mUser == null) {
            mTabView.setSelectedTab(R.id.menu_bottom_photo);
        } else if (mUser.getRole() == Role.MASTER) {
            mTabView.setSelectedTab(R.id.menu_bottom_photo);
        } else if (mUser.getRole() == Role.USER) {
            mTabView.setSelectedTab(R.id.menu_bottom_photo);
        }

    }

    @Override
    public void showAppointmentCreateDialog(AppointmentItem item) {
    }

    @Override
    public void launchFeed(User user) {
        mNavigator.setNailsFeedFragment(user);
    }

    @Override
    public void initComponent() {
        getComponent().inject(this);
    }

    @Override
    public MainActivity getActivity() {
        return this;
    }

    @Override
    public ActivityComponent getComponent() {
        // Built on first use and cached, so injection and every later caller share one component.
        if (mActivityComponent == null) {
            mActivityComponent = DaggerActivityComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .build();
        }

        return mActivityComponent;
    }

    @Override
    public void onBackPressed() {
        // A fragment in the container that implements OnBackPressedListener takes over Back
        // completely, and the default handling is then skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        if (fragment != null && fragment instanceof OnBackPressedListener) {
            ((OnBackPressedListener) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public void resolveToolbar() {
        setSupportActionBar(getDataBinding().toolbar);
    }

    public static Intent newIntent(Context context, User user) {
        Intent intent = new Intent(context, MainActivity.class);
        // This key must match the one onNewIntent reads.
        intent.putExtra("user_extra", user);
        return intent;
    }

    public static Intent newPushIntentAppointment(Context context, long appointmentId, String status) {
        // Carries no user, so onNewIntent falls back to the stored user and, because of point 14,
        // opens the user tab.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.APPOINTMENT_APPOINTMENT_ID_EXTRA, appointmentId);
        intent.putExtra(MainActivity.APPOINTMENT_STATUS_EXTRA, status);
        intent.putExtra(MainActivity.APPOINTMENT_POINT_EXTRA, 14);
        return intent;
    }
    public static Intent newPushIntentFeedback(Context context, long masterId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.APPOINTMENT_MASTER_ID_EXTRA, masterId);
        intent.putExtra(MainActivity.APPOINTMENT_POINT_EXTRA, 14);
        return intent;

    }

    @Override
    public void onDeselect() {
      // Clears the bar's selection; selectTab below chooses a tab by its menu id instead.
      mTabView.deselected();

    }

    @Override
    public void selectTab(int id) {
        mTabView.setSelectedTab(id);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onWorkTypeSelected(ArrayList<Categorie> workTypes) {
        // Requires a ProfileSetupFragment in the container: any other fragment makes the cast
        // throw, and an empty container makes the next line throw a NullPointerException.
        ProfileSetupFragment fragment = (ProfileSetupFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.onWorkTypeSelected(workTypes);
    }
}
