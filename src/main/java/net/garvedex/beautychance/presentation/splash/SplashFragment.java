/*
 * Shows the onboarding pager: initView fills a ViewPager from three resource arrays (images,
 * titles, descriptions) and attaches the page indicator to it. On each page change it reports
 * analytics screen names and relabels the signIn view. onActivityCreated hands the injected
 * Navigator to the presenter as its router and binds the presenter as the layout's event handler.
 * The images TypedArray is kept in a field and recycled in onDestroyView.
 */
package net.garvedex.beautychance.presentation.splash;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.FragmentSplashBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.splash.common.SplashPagerAdapter;

@Layout(id = R.layout.fragment_splash)
public class SplashFragment extends BaseFragment<FragmentSplashBinding> implements SplashContract.View {

    @Inject
    SplashPresenter mSplashPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;
    /**
     * Obtained from resources and must be recycled once the view is gone; null means no array is
     * held.
     */
    private TypedArray images;

    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static SplashFragment newInstance() {
        Bundle args = new Bundle();
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The router must be set before the presenter calls getRouter, which both onStart and
        // signIn do.
        mSplashPresenter.setRouter(mNavigator);
        getBinding().setEvents(mSplashPresenter);
        // Obtains the array only if no array is already stored in the field.
        if (images == null) {
            images = getActivity().getResources().obtainTypedArray(R.array.splash_images);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling releases the TypedArray; nulling the field keeps a later null check in
        // onActivityCreated from skipping a fresh obtain.
        if (images != null) {
            images.recycle();
            images = null;
        }
    }

    /**
     * The host activity must implement HasComponent and return an ActivityComponent, otherwise the
     * casts throw ClassCastException.
     */
    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        // The value comes from field injection, so inject must have run before this is called.
        return mSplashPresenter;
    }

    @Override
    protected void initView() {
        // Overwrites the field without a null check, so the array obtained here is the one handed
        // to the adapter.
        images = getActivity().getResources().obtainTypedArray(R.array.splash_images);
        String[] titles = getActivity().getResources().getStringArray(R.array.splash_titles);
        String[] description = getActivity().getResources().getStringArray(R.array.splash_description);
        SplashPagerAdapter adapter = new SplashPagerAdapter(getActivity(), images, titles, description);
        getBinding().splashPager.setAdapter(adapter);
        getBinding().splashPager.setCurrentItem(0);



        // The listener is registered after setCurrentItem(0), so it sends no screen hit for the
        // first page until the user returns to it.
        getBinding().splashPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page 0 resets the signIn text color and the line background to white; the
                // other pages change only the text.
                if (position == 0) {
                    mTracker.setScreenName(SplashFragment.this.getString(R.string.analytics_screen_splash_1));
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                    getBinding().signIn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    getBinding().signIn.setText(R.string.skip_auth_title);
                    getBinding().line.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                }

                if (position == 1) {
                    mTracker.setScreenName(SplashFragment.this.getString(R.string.analytics_screen_splash_2));
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                    getBinding().signIn.setText(R.string.skip_auth_title);
                }

                if (position == 2) {
                    mTracker.setScreenName(SplashFragment.this.getString(R.string.analytics_screen_splash_3));
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                    getBinding().signIn.setText(R.string.skip_auth_title);
                }
                // Page 3 relabels the view but sends no analytics hit.
                if (position == 3) {
                    getBinding().signIn.setText(R.string.skip_auth_title);
                }

                // Page 4 switches the label to the ok string; positions above 4 change nothing.
                if (position == 4) {
                    getBinding().signIn.setText(R.string.ok);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getBinding().indicator.setViewPager(getBinding().splashPager);
    }

    @Override
    public String getResString(int resId) {
        // Implements the contract's lookup so the presenter can read strings without holding a
        // Context.
        return getString(resId);
    }

}
