/*
 * Shows a user's appointments as two tabbed pages in a ViewPager, both built for the user id that
 * newInstance stores in the arguments. Page switches are logged to analytics as screen views, and
 * the hosting activity is told to deselect its bottom menu. When the presenter reports the tour as
 * not yet seen, a two-step guided tour highlights the first tab and then the second. Only the end
 * of the second step records the tour as seen.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.FragmentCabinetAppointmentsBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.BottomMenuListener;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;

@Layout(id = R.layout.fragment_cabinet_appointments)
public class CabinetAppointmentsFragment extends BaseFragment<FragmentCabinetAppointmentsBinding>
        implements CabinetAppointmentsContract.View {

    @Inject
    CabinetAppointmentsPresenter mCabinetAppointmentsPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;

    private long user_id;

    /**
     * The id travels in the arguments under the key read back in onActivityCreated; Bundle.getLong
     * returns 0 if the key is missing.
     */
    public static CabinetAppointmentsFragment newInstance(long user_id) {
        Bundle args = new Bundle();
        args.putLong("user_id", user_id);
        CabinetAppointmentsFragment fragment = new CabinetAppointmentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView passes this id to both pages, so it has to be read from the arguments before
        // the pages are built.
        user_id = getArguments().getLong("user_id");

        mCabinetAppointmentsPresenter.setRouter(mNavigator);

        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mCabinetAppointmentsPresenter;
    }

    @Override
    protected void initView() {
        // The child fragment manager is used because the pages live inside this fragment, not in
        // the activity.
        CabinetAppPagerAdapter adapter = new CabinetAppPagerAdapter(getChildFragmentManager());

        // Insertion order fixes the positions: 0 is the work page and 1 the private page, which
        // onPageSelected and the tour's tab indexes rely on.
        adapter.add(getString(R.string.work), AppointmentsFragment.newInstance(user_id));
        adapter.add(getString(R.string.mine), AppointmentsMasterMineFragment.newInstance(user_id));

        getBinding().cabinetPagerApp.setAdapter(adapter);
        getBinding().cabinetPagerApp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 logs the work screen; every other position logs the private screen.
                if (position == 0){
                    mTracker.setScreenName(getString(R.string.analytics_screen_master_work_ap));
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                }else {
                    mTracker.setScreenName(getString(R.string.analytics_screen_master_private_ap));
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getBinding().cabinetPagerApp.setCurrentItem(0);

        // Links the tabs to the pager so tab taps and swipes stay in step.
        getBinding().cabinetTabs.setupWithViewPager(getBinding().cabinetPagerApp);

        // The cast requires the host activity to implement BottomMenuListener, otherwise it throws
        // ClassCastException.
        BottomMenuListener listener = (BottomMenuListener) getActivity();
        listener.onDeselect();

        if (!mCabinetAppointmentsPresenter.isAppointmentsVisited())
            showTourGuide();
    }

    private void showTourGuide() {
        // The target is found by treating the tab layout's first child as a ViewGroup and taking
        // its child 0 as the first tab. blockAllTouches keeps the screen inert until the showcase
        // is dismissed, and hiding it starts the second step.
        ShowcaseView mShowcaseView = new ShowcaseView.Builder(getActivity())
                .setTarget(new ViewTarget(((ViewGroup) getBinding().cabinetTabs.getChildAt(0)).getChildAt(0)))
                .setStyle(R.style.CustomShowcaseTheme)
                .setContentTitle(getString(R.string.tour_guide_title_app_work))
                .setContentText(getString(R.string.tour_guide_text_app_work))
                .blockAllTouches()
                .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        showMineAppTourGuide();
                    }
                }).build();

        mShowcaseView.show();
    }

    private void showMineAppTourGuide() {
        ShowcaseView mShowcaseView = new ShowcaseView.Builder(getActivity())
                .setTarget(new ViewTarget(((ViewGroup) getBinding().cabinetTabs.getChildAt(0)).getChildAt(1)))
                .setStyle(R.style.CustomShowcaseTheme)
                .setContentTitle(getString(R.string.tour_guide_title_app_mine))
                .setContentText(getString(R.string.tour_guide_text_app_mine))
                .blockAllTouches()
                .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        // The visited flag is stored only here, so leaving during the first step
                        // shows the whole tour again on the next visit.
                        mCabinetAppointmentsPresenter.setAppointmentsVisited(true);
                    }
                }).build();

        mShowcaseView.show();
    }

    /**
     * Assumes the host activity implements HasComponent and returns an ActivityComponent; either
     * cast otherwise fails with ClassCastException.
     */
    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

}
