/*
 * Binds the fragment_splash layout and forwards taps on its sign-in button to an event delegate.
 * The constructor captures six views by index and builds one click listener with source id 1.
 * executeBindings attaches that listener to the button on a full rebind, and the tap handler reads
 * the delegate only when a tap happens. Setting the delegate marks a dirty bit and requests a
 * rebind, but the button keeps the same listener, so a new delegate takes effect only through what
 * the handler reads.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.splash.SplashContract;

public class FragmentSplashBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 5 are found by id through this table. Slot 1 is the tagged sign-in button and
     * slot 0 is the root, making the six slots asked of mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.splashPager, 2);
        sViewsWithIds.put(R.id.bottomLayout, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.line, 5);
    }
    // views
    public final android.support.constraint.ConstraintLayout bottomLayout;
    public final me.relex.circleindicator.CircleIndicator indicator;
    public final android.view.View line;
    public final android.widget.Button signIn;
    public final android.support.v4.view.ViewPager splashPager;
    private final android.widget.FrameLayout rootLayout;
    // variables
    private SplashContract.EventDelegate mEvents;
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Bit 0x1 marks the events delegate and 0x2 a full rebind. Starting at -1 keeps the binding
     * pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentSplashBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.support.constraint.ConstraintLayout) bindings[3];
        this.indicator = (me.relex.circleindicator.CircleIndicator) bindings[4];
        this.line = (android.view.View) bindings[5];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The button carries a listener binding, so its mapping tag is cleared once it is
        // captured.
        this.signIn = (android.widget.Button) bindings[1];
        this.signIn.setTag(null);
        this.splashPager = (android.support.v4.view.ViewPager) bindings[2];
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // Runs after mCallback6 exists, so the first pass has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which is the one executeBindings tests before
                // attaching the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.events; any other id returns false and leaves the binding untouched.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.events :
                setEvents((SplashContract.EventDelegate) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the delegate, marks 0x1 and schedules a pass. Because 0x1 lies outside the 0x2 mask,
     * that pass changes no view.
     */
    public void setEvents(SplashContract.EventDelegate Events) {
        this.mEvents = Events;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.events);
        super.requestRebind();
    }
    public SplashContract.EventDelegate getEvents() {
        return mEvents;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the pending bits under the lock, so a concurrent setEvents lands in
        // a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. For example, flags 0x1 after setEvents
        // give 0x1 & 0x2 = 0, so the button is left as it is.
        net.garvedex.beautychance.presentation.splash.SplashContract.EventDelegate events = mEvents;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.signIn.setOnClickListener(mCallback6);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // events != null
        boolean eventsJavaLangObjectNull = false;
        // events
        net.garvedex.beautychance.presentation.splash.SplashContract.EventDelegate events = mEvents;


        // Every tap reaches here from the single listener with source id 1, so sourceId is not
        // checked. A null delegate turns the tap into a no-op.
        eventsJavaLangObjectNull = (events) != (null);
        if (eventsJavaLangObjectNull) {
            events.signIn();
        }
    }
    /**
     * Inflates the data binding layout.
     */
    public static FragmentSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSplashBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_splash, null, false), bindingComponent);
    }
    public static FragmentSplashBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSplashBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged layout/fragment_splash_0; any other tag, including null,
        // throws a RuntimeException naming it.
        if ("layout/fragment_splash_0".equals(view.getTag())) {
            return new FragmentSplashBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Inflates the data binding layout.
     */
    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns the binding it creates for
        // the layout.
        return (FragmentSplashBinding)DataBindingUtil.<FragmentSplashBinding>inflate(inflater, R.layout.fragment_splash, root, attachToRoot, bindingComponent);
    }

}
