package net.garvedex.beautychance.presentation.common;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.presentation.events.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the screens shown in an activity's container. The lifecycle runs in this order:
 * onCreate injects the fields, onCreateView inflates the @Layout through data binding,
 * onViewCreated hands this fragment to its presenter as the view, onActivityCreated runs initView,
 * and onStart/onStop start and stop the presenter and register the fragment on the default
 * EventBus while it is started.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    private B mBinding;
    private boolean mIsInjected;

    @NonNull
    protected abstract BasePresenter getPresenter();

    protected abstract void initView();

    protected abstract void inject() throws IllegalStateException;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mIsInjected = onInjectView();
        } catch (IllegalStateException e) {
            mIsInjected = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Class<?> clazz = getClass();
        if (clazz.isAnnotationPresent(Layout.class)) {
            Layout layout = clazz.getAnnotation(Layout.class);
            mBinding = DataBindingUtil.inflate(inflater, layout.id(), container, false);
            return mBinding.getRoot();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mIsInjected) {
            onViewInjected(savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subclasses such as AppointmentsFragment may already have registered themselves, and a
        // second register throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getPresenter().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        getPresenter().onStop();
    }

    /**
     * Gives every fragment one subscriber method, since EventBus refuses to register a class with
     * none. BaseEvent is not posted, so this is never called.
     */
    @Subscribe
    public void onEvent(BaseEvent event) {
    }

    protected B getBinding() {
        return mBinding;
    }

    protected boolean onInjectView() throws IllegalStateException {
        inject();
        return true;
    }

    protected void onViewInjected(Bundle savedInstanceState) {
        getPresenter().setView(this);
    }
}
