/*
 * Root screen with two swipeable tabs, a feed and a nails list, built for the same user.
 * newInstance puts the user into the fragment arguments. onActivityCreated reads the user back and
 * gives the navigator to the presenter. initView then fills the pager from that user, so mUser
 * must already be set when it runs. Each page change sends a screen view to the analytics tracker.
 */
package net.garvedex.beautychance.presentation.feed.root;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentFeedsAndNailRootBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.feed.FeedFragment;
import net.garvedex.beautychance.presentation.feed.common.FeedNailsViewPager;
import net.garvedex.beautychance.presentation.feed.nails.NailsFragment;

@Layout(id = R.layout.fragment_feeds_and_nail_root)
public class FeedNailsRootFragment extends BaseFragment<FragmentFeedsAndNailRootBinding> implements FeedNailsRootContract.View {
    @Inject
    FeedNailsPresenter mFeedNailsPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;

    private User mUser;

    public static FeedNailsRootFragment newInstance(User user) {
        Bundle bundle = new Bundle();
        // The "user_extra" key must match the one read in onActivityCreated. Fragment arguments
        // are kept when the system re-creates the fragment, which a plain field is not.
        bundle.putParcelable("user_extra", user);
        FeedNailsRootFragment rootFragment = new FeedNailsRootFragment();
        rootFragment.setArguments(bundle);
        return rootFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // getArguments() is non-null only when the fragment was created through newInstance or was
        // given arguments some other way.
        mUser = getArguments().getParcelable("user_extra");
        mFeedNailsPresenter.setRouter(mNavigator);
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mFeedNailsPresenter;
    }

    @Override
    protected void initView() {
        // The order in which tabs are added fixes the analytics mapping below: index 0 is the feed
        // and index 1 is nails.
        FeedNailsViewPager adapter = new FeedNailsViewPager(getChildFragmentManager());
        adapter.add(getString(R.string.feed), FeedFragment.newInstance(mUser));
        adapter.add(getString(R.string.nails), NailsFragment.newInstance(mUser));
        getBinding().feedNailsPager.setAdapter(adapter);
        getBinding().feedNailsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0, the feed tab, reports the news screen name. Every other position,
                // which here is only the nails tab at 1, reports the works screen name.
                if (position == 0) {
                    mTracker.setScreenName(getString(R.string.analytics_screen_news));
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                } else {
                    mTracker.setScreenName(getString(R.string.analytics_screen_works));
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getBinding().feedNailsPager.setCurrentItem(0);
        // The tabs are linked after the adapter is set, so the tab layout can build its tabs from
        // that adapter.
        getBinding().feedNailsTabs.setupWithViewPager(getBinding().feedNailsPager);
    }

    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

}
