/*
 * Supplies ActivityComponent's activity-bound objects from the one AppCompatActivity given to the
 * constructor, returning it as both Activity and qualified Context and wrapping it in a
 * NavigatorImpl; each binding is kept once per component.
 */
package net.garvedex.beautychance.injection;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import dagger.Provides;

import javax.inject.Named;

import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.common.NavigatorImpl;

@dagger.Module
public class ActivityModule {
    /**
     * Strongly referenced for as long as the module and its component are reachable.
     */
    private AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        return mActivity;
    }

    @Provides
    @PerActivity
    public Navigator provideCommonRouter() {
        return new NavigatorImpl(mActivity);
    }

    /**
     * The ACTIVITY_CONTEXT qualifier keeps this binding apart from the unqualified application
     * Context that ApplicationComponent exports, so the two do not clash.
     */
    @Provides
    @Named("ACTIVITY_CONTEXT")
    @PerActivity
    public Context provideContext() {
        return mActivity;
    }
}
