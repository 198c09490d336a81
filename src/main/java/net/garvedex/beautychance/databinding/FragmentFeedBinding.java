/*
 * Binds a feed screen: a swipe-to-refresh list with a loading indicator, an empty-state layout and
 * text, and an add button whose clicks reach the feed's event delegate. The constructor maps seven
 * slots, builds one click listener that points back at this object, and forces a full pass. In
 * that pass executeBindings attaches the listener to the button. Clicks then arrive in
 * _internalCallbackOnClick, which reads the current delegate and calls it when one is set. The
 * delegate and the user are fields written by setVariable or their setters, and the dirty flags
 * are kept under the object's lock.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

/**
 * Binding for fragment_feed. The add button forwards its click to the event delegate's
 * onFloatActionButtonClick. Bit 0x1 marks a new event, bit 0x2 a full pass that attaches the
 * listener. The user is stored only.
 */
public class FragmentFeedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the add button, found by its binding tag; these ids take slots 2 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swiperefresh, 2);
        sViewsWithIds.put(R.id.containerFeed, 3);
        sViewsWithIds.put(R.id.feedProgressBar, 4);
        sViewsWithIds.put(R.id.emptyFeed, 5);
        sViewsWithIds.put(R.id.emptyFeedText, 6);
    }
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton addPrice;
    @NonNull
    public final android.support.v7.widget.RecyclerView containerFeed;
    @NonNull
    public final android.widget.LinearLayout emptyFeed;
    @NonNull
    public final android.widget.TextView emptyFeedText;
    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView feedProgressBar;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swiperefresh;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.feed.FeedContract.EventDelegate mEvent;
    @Nullable
    private net.garvedex.beautychance.data.db.profile.User mUser;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 7 covers slots 0 to 6, with the root RelativeLayout in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addPrice = (android.support.v7.widget.AppCompatImageButton) bindings[1];
        // Only the add button and the root were found by binding tags, so only their tags are
        // cleared.
        this.addPrice.setTag(null);
        this.containerFeed = (android.support.v7.widget.RecyclerView) bindings[3];
        this.emptyFeed = (android.widget.LinearLayout) bindings[5];
        this.emptyFeedText = (android.widget.TextView) bindings[6];
        this.feedProgressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Slot 0 is the root view passed in. A root that is not a RelativeLayout throws
        // ClassCastException here.
        this.mboundView0.setTag(null);
        this.swiperefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The listener already exists when the first pass is requested, so that pass can attach
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any pending bits. A pending 0x1 from setEvent causes no view work,
                // so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass, and after each invalidateAll or
            // setEvent until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.event and BR.user are accepted, and any other id returns false. A value of the
        // wrong type throws ClassCastException at its cast.
        boolean variableSet = true;
        switch(variableId) {
            case BR.event :
                setEvent((net.garvedex.beautychance.presentation.feed.FeedContract.EventDelegate) variable);
                break;
            case BR.user :
                setUser((net.garvedex.beautychance.data.db.profile.User) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The click reads mEvent when it fires, so a new delegate takes effect without
     * reattaching the listener.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.feed.FeedContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x1 schedules a pass, but executeBindings acts only on 0x2, so this pass changes
            // no view.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear that event changed before the pass is
        // requested.
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.feed.FeedContract.EventDelegate getEvent() {
        // Returns the delegate the click handler will use next, and null until one is set.
        return mEvent;
    }
    /**
     * Stores the value only. It sets no dirty bit and requests no rebind.
     */
    public void setUser(@Nullable net.garvedex.beautychance.data.db.profile.User User) {
        this.mUser = User;
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.User getUser() {
        // Nothing in this binding reads mUser back. It is available only through this getter.
        return mUser;
    }

    /**
     * No observable fields are tracked, so change notifications never mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed in one locked block. This stops a bit raised by
            // setEvent from being wiped between the read and the clear.
            mDirtyFlags = 0;
        }
        net.garvedex.beautychance.presentation.feed.FeedContract.EventDelegate event = mEvent;
        // batch finished
        // The listener is set only on a full pass.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.addPrice.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.garvedex.beautychance.presentation.feed.FeedContract.EventDelegate event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;

        // Example: with no delegate set, event is null, this test is false and the click is
        // ignored. The local copy keeps a concurrent setEvent(null) from clearing it between the
        // test and the call.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {

            // sourceId is 1 here, the id given to mCallback1. The clicked view is not passed to
            // the delegate.
            event.onFloatActionButtonClick();
        }
    }

    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step. attachToRoot decides whether the root
        // joins the parent.
        return DataBindingUtil.<FragmentFeedBinding>inflate(inflater, R.layout.fragment_feed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes produce no layout params.
        return bind(inflater.inflate(R.layout.fragment_feed, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries a different marker and is refused with a
        // RuntimeException that names its tag.
        if (!"layout/fragment_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedBinding(bindingComponent, view);
    }
}
