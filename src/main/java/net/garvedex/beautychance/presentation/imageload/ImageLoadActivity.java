/*
 * Hosts the image-picking screen: on creation it binds itself into its data-binding layout and has
 * the navigator show the image-load fragment. It builds a Dagger ActivityComponent from the
 * application component and the activity module, caches it, and hands it out through getComponent,
 * so the activity (via initComponent) and the fragment inject from the same graph.
 */
package net.garvedex.beautychance.presentation.imageload;

import android.os.Bundle;
import android.support.annotation.Nullable;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ActivityImageLoadBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.DaggerActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseActivity;
import net.garvedex.beautychance.presentation.common.Layout;

@Layout(id = R.layout.activity_image_load)
public class ImageLoadActivity extends BaseActivity<ActivityImageLoadBinding, ImageLoadActivity> implements HasComponent<ActivityComponent> {

    private ActivityComponent imageLoadActivityComponent;
    private ActivityImageLoadBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataBinding().setActivity(this);
        // mNavigator is the field that injection fills through initComponent, so it must be
        // injected before this call or it is null.
        mNavigator.setImageLoadFragment();
    }

    @Override
    public ActivityComponent getComponent() {
        // Built on first request and cached, so the activity and the fragment that casts its host
        // to this class share one component per activity object.
        if (imageLoadActivityComponent == null) {
            imageLoadActivityComponent = DaggerActivityComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .build();
        }
        return imageLoadActivityComponent;
    }

    @Override
    public void initComponent() {
        getComponent().inject(this);
    }

    @Override
    public ImageLoadActivity getActivity() {
        return this;
    }
}
