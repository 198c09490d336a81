/*
 * Shows a fixed web page in the web view of the screen's data-bound layout. It builds its own
 * injection component lazily from the application component and activity module, so that
 * initComponent can inject the activity's members.
 */
package net.garvedex.beautychance.presentation.terms;

import android.os.Bundle;
import android.support.annotation.Nullable;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ActivityTermsBinding;
import net.garvedex.beautychance.injection.DaggerTermsActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.injection.TermsActivityComponent;
import net.garvedex.beautychance.presentation.common.BaseActivity;
import net.garvedex.beautychance.presentation.common.Layout;

@Layout(id = R.layout.activity_terms)
public class TermsActivity extends BaseActivity<ActivityTermsBinding, TermsActivity> implements HasComponent<TermsActivityComponent> {

    private TermsActivityComponent mTermsActivityComponent;

    @Override
    public TermsActivityComponent getComponent() {
        // The component is built on the first request and cached in the field, so every later
        // call, including initComponent, gets the same instance.
        if (mTermsActivityComponent == null) {
            mTermsActivityComponent = DaggerTermsActivityComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .build();
        }
        return mTermsActivityComponent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is loaded only after super.onCreate has run, so the base activity's own setup
        // comes first.
        getDataBinding().webView.loadUrl("http://app.example/privacy-policy");
    }

    @Override
    public void initComponent() {
        getComponent().inject(this);
    }

    @Override
    public TermsActivity getActivity() {
        return this;
    }

}
