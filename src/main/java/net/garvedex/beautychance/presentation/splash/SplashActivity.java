/*
 * Hosts the splash screen: on creation it lets the window extend under the system bars on API 19
 * and later, fixes the orientation from the isTablet resource, and asks the inherited navigator to
 * show the splash fragment. The activity-scoped Dagger component is built on the first
 * getComponent call and then cached, so initComponent and any fragment reaching it through
 * HasComponent share one instance.
 */
package net.garvedex.beautychance.presentation.splash;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ActivitySplashBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.DaggerActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseActivity;
import net.garvedex.beautychance.presentation.common.Layout;

@Layout(id = R.layout.activity_splash)
public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashActivity> implements HasComponent<ActivityComponent> {
    /**
     * Null until the first getComponent call; after that it is reused for the life of this
     * activity instance.
     */
    private ActivityComponent mSplashComponent;

    public void initComponent() {
        this.getComponent().inject(this);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= 19) {
            // FLAG_LAYOUT_NO_LIMITS: let the content extend under the system bars
            Window w = this.getWindow();
            w.setFlags(512, 512);
        }

        // landscape on tablets, portrait on phones
        if(this.getResources().getBoolean(R.bool.isTablet)) {
            this.setRequestedOrientation(0);
        } else {
            this.setRequestedOrientation(1);
        }

        // mNavigator is inherited from BaseActivity and must already be injected by this point, or
        // this line throws NullPointerException.
        this.mNavigator.setSplashFragment();
    }

    /**
     * Returns itself so the base class, which is generic over SplashActivity, gets the concrete
     * type.
     */
    public SplashActivity getActivity() {
        return this;
    }

    public ActivityComponent getComponent() {
        if(this.mSplashComponent == null) {
            this.mSplashComponent = DaggerActivityComponent.builder().applicationComponent(this.getApplicationComponent()).activityModule(this.getActivityModule()).build();
        }

        return this.mSplashComponent;
    }
}
