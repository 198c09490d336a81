package net.garvedex.beautychance.presentation.common;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

import net.garvedex.beautychance.injection.ActivityModule;
import net.garvedex.beautychance.injection.App;
import net.garvedex.beautychance.injection.ApplicationComponent;

/**
 * Base of every activity. onCreate injects the subclass through initComponent, then sets the
 * content view from the class's @Layout through data binding; the binding is then available from
 * getDataBinding().
 */
public abstract class BaseActivity<B extends ViewDataBinding, A extends Activity> extends AppCompatActivity {

    @Inject
    protected Navigator mNavigator;

    private B mDataBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
        Layout layout = getClass().getAnnotation(Layout.class);
        mDataBinding = DataBindingUtil.setContentView(this, layout.id());
    }

    protected B getDataBinding() {
        return mDataBinding;
    }

    protected ApplicationComponent getApplicationComponent() {
        return ((App) getApplication()).getComponent();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * Builds the activity's component and injects this activity's fields.
     */
    public abstract void initComponent();

    public abstract A getActivity();
}
