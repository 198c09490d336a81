/*
 * Connects the feedback screen's views to two values, an event delegate and an isMe flag, and
 * keeps the add button in step with the flag. The constructor collects the views, creates a click
 * callback and calls invalidateAll, so the first pass runs with the full-pass bit set. The setters
 * record change bits in mDirtyFlags under the object's lock and ask for a rebind. executeBindings
 * later takes and clears those bits and updates only the views they cover. Clicks go through
 * _internalCallbackOnClick, which reads the delegate when the click happens, not when the views
 * were bound.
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
 * Binding for fragment_feedback. The add button forwards its click to the event delegate's
 * addRating and is shown only when the ratings are not the viewer's own (isMe false).
 */
public class FragmentFeedbackBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the add button, found by its binding tag; these ids take slots 2 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerFeedbacktList, 2);
        sViewsWithIds.put(R.id.emptyFeedback, 3);
        sViewsWithIds.put(R.id.feedbackProgressBar, 4);
    }
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton addFeedback;
    @NonNull
    public final android.support.v7.widget.RecyclerView containerFeedbacktList;
    @NonNull
    public final android.widget.LinearLayout emptyFeedback;
    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView feedbackProgressBar;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackContract.EventDelegate mEvent;
    /**
     * Defaults to false, so until setIsMe is called the first pass leaves the add button visible.
     */
    private boolean mIsMe;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Builds the binding over a root that is already inflated; bind checks the root's tag before
     * calling this. The 0 passed to super means no observable fields are tracked, which is why
     * onFieldChange has nothing to handle.
     */
    public FragmentFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills five slots: 0 is the root, 1 is the tagged add button, and 2 to 4 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.addFeedback = (android.support.v7.widget.AppCompatImageButton) bindings[1];
        // The tag was needed only for the lookup in mapBindings, so it is cleared once the view is
        // found.
        this.addFeedback.setTag(null);
        this.containerFeedbacktList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.emptyFeedback = (android.widget.LinearLayout) bindings[3];
        this.feedbackProgressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with the full-pass bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone reaches every branch in executeBindings,
                // since it lies inside mask 0x6 and is the bit the listener check tests.
                mDirtyFlags = 0x4L;
        }
        // The rebind is scheduled, not run here, so several setter calls before the next pass
        // merge into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the layout has no such variable; a value
        // of the wrong type fails the cast with ClassCastException.
        switch(variableId) {
            case BR.event :
                setEvent((net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackContract.EventDelegate) variable);
                break;
            case BR.isMe :
                setIsMe((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x1 lies outside mask 0x6 and the 0x4 check, so a new delegate leads to a pass
            // that changes no view; the click path reads mEvent only when a click fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Bit 0x2 falls inside mask 0x6, so the next pass recomputes the add button's visibility.
     * A null Boolean passed through setVariable throws NullPointerException when unboxed.
     */
    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMe);
        super.requestRebind();
    }
    public boolean getIsMe() {
        return mIsMe;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during the pass
        // sets bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMe = false;
        int isMeViewGONEViewVISIBLE = 0;
        net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackContract.EventDelegate event = mEvent;

        isMe = mIsMe;
        // Mask 0x6 is isMe (0x2) or full pass (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


                // For example, setIsMe(true) alone leaves the flags at 0x2; 0x2 & 0x6 is nonzero,
                // so the button becomes GONE. setIsMe(false) makes it VISIBLE the same way.
                if (isMe) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }

                // read isMe ? View.GONE : View.VISIBLE
                isMeViewGONEViewVISIBLE = ((isMe) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.addFeedback.setOnClickListener(mCallback1);
        }
        // The listener check above passes only on a full pass, because the callback object never
        // changes; visibility is also updated after an isMe change.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            // The viewer cannot rate their own profile, so the button hides while isMe is true.
            this.addFeedback.setVisibility(isMeViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackContract.EventDelegate event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;

        // A click before setEvent, or after setEvent(null), is dropped without error.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {

            event.addRating();
        }
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and goes through DataBindingUtil.inflate, which attaches to
        // root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFeedbackBinding>inflate(inflater, R.layout.fragment_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout parameters are not applied; bind
        // then checks the tag.
        return bind(inflater.inflate(R.layout.fragment_feedback, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this tag; any other view, or a view with no tag, throws here
        // with its tag in the message.
        if (!"layout/fragment_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedbackBinding(bindingComponent, view);
    }
}
