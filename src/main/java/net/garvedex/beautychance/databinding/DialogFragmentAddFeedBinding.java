/*
 * Binds the add-feed dialog layout to a Feed object and an AddNewFeedContract.EventDelegate. The
 * date and description edit texts show the feed's values and write user edits back into it, and
 * five clickable views forward taps to the delegate. setFeed and setEvent store the variable, set
 * a bit in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the object lock and updates only the views the bits cover. Click listeners and text
 * watchers are attached only on the full pass that invalidateAll requests, which the constructor
 * triggers; the delegate is read at tap time, so it may be set after the views are bound.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

public class DialogFragmentAddFeedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slot in the array mapBindings returns; filled once in the
     * static block and shared by every instance.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    public final android.view.View background;
    public final android.support.v7.widget.AppCompatImageView backgroundImage;
    public final android.widget.Button btnCancel;
    public final android.widget.Button btnSend;
    public final android.widget.EditText date;
    public final android.widget.ProgressBar dialogProgressBar;
    public final android.widget.EditText etDescription;
    private final android.widget.RelativeLayout rootLayout;
    public final android.support.constraint.ConstraintLayout photoContainer;
    public final de.hdodenhof.circleimageview.CircleImageView profileEmptyLogo;
    public final android.widget.TextView textView3;
    public final android.support.design.widget.TextInputLayout tiDate;
    public final android.support.design.widget.TextInputLayout tiDescription;
    public final android.widget.TextView titleDialog;
    // click callbacks
    private final View.OnClickListener mDateClickListener;
    private final View.OnClickListener mBackgroundClickListener;
    private final View.OnClickListener mCancelClickListener;
    private final View.OnClickListener mProfileLogoClickListener;
    private final View.OnClickListener mSaveClickListener;
    // variables
    private net.garvedex.beautychance.data.db.profile.Feed mFeed;
    /**
     * Read only when a view is tapped, not during executeBindings, so while it is null taps do
     * nothing.
     */
    private net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedContract.EventDelegate mEvent;
    /**
     * Bit 0x1 means the feed changed, 0x2 the delegate changed, and 0x4 a full rebind. It starts
     * as all ones, and the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private InverseBindingListener dateTextAttrChanged = new InverseBindingListener() {
        // Runs when the date field's text changes and copies that text into the current feed; with
        // no feed set, the edit is dropped and lives only in the view.
        @Override
        public void onChange() {
            // Inverse of feed.date
            //         is feed.setDate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(date);
            // feed != null
            boolean feedJavaLangObjectNull = false;
            // feed
            net.garvedex.beautychance.data.db.profile.Feed feed = mFeed;

            feedJavaLangObjectNull = (feed) != (null);
            if (feedJavaLangObjectNull) {

                feed.setDate(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same write-back as for the date, but from the description field into Feed.setDescription.
     */
    private InverseBindingListener etDescriptionTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of feed.description
            //         is feed.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etDescription);
            // feed
            net.garvedex.beautychance.data.db.profile.Feed feed = mFeed;
            // feed != null
            boolean feedJavaLangObjectNull = false;


            feedJavaLangObjectNull = (feed) != (null);
            if (feedJavaLangObjectNull) {
                feed.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    static {
        // Slots 7 to 13 hold views that are only exposed as fields, while slots 0 to 6 are the
        // views the constructor clears tags on and binds.
        sViewsWithIds.put(R.id.dialog_progress_bar, 7);
        sViewsWithIds.put(R.id.title_dialog, 8);
        sViewsWithIds.put(R.id.photo_container, 9);
        sViewsWithIds.put(R.id.background_image, 10);
        sViewsWithIds.put(R.id.textView3, 11);
        sViewsWithIds.put(R.id.tiDate, 12);
        sViewsWithIds.put(R.id.tiDescription, 13);
    }

    /**
     * Resolves all 14 views in one pass with mapBindings and casts each slot to its widget type.
     * It clears the tags on slots 0 to 6, then creates the click callbacks and requests the first
     * full bind.
     */
    public DialogFragmentAddFeedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.background = (android.view.View) bindings[1];
        this.background.setTag(null);
        this.backgroundImage = (android.support.v7.widget.AppCompatImageView) bindings[10];
        this.btnCancel = (android.widget.Button) bindings[5];
        this.btnCancel.setTag(null);
        this.btnSend = (android.widget.Button) bindings[6];
        this.btnSend.setTag(null);
        this.date = (android.widget.EditText) bindings[3];
        this.date.setTag(null);
        this.dialogProgressBar = (android.widget.ProgressBar) bindings[7];
        this.etDescription = (android.widget.EditText) bindings[4];
        this.etDescription.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoContainer = (android.support.constraint.ConstraintLayout) bindings[9];
        this.profileEmptyLogo = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.profileEmptyLogo.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[11];
        this.tiDate = (android.support.design.widget.TextInputLayout) bindings[12];
        this.tiDescription = (android.support.design.widget.TextInputLayout) bindings[13];
        this.titleDialog = (android.widget.TextView) bindings[8];
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mDateClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Each callback wraps this binding with a source id that _internalCallbackOnClick switches
        // on: 1 is background, 2 profile logo, 3 date, 4 cancel and 5 save.
        mBackgroundClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        mProfileLogoClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mSaveClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Must come after the callback fields are assigned, because the full pass it requests
        // installs them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 or 0x2 is folded in; the 0x5 test in
            // executeBindings makes 0x4 reload the feed anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // until the next pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 15 and 11 are accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable was not consumed.
        if (15 == variableId) {
            setFeed((net.garvedex.beautychance.data.db.profile.Feed) variable);
        } else if (11 == variableId) {
            setEvent((net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedContract.EventDelegate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Two setter calls before a pass collapse into one rebind, because the bit stays set and the
     * pass reads whatever mFeed holds then.
     */
    public void setFeed(net.garvedex.beautychance.data.db.profile.Feed Feed) {
        this.mFeed = Feed;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the feed property changed; the views themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(BR.feed);
        super.requestRebind();
    }

    public net.garvedex.beautychance.data.db.profile.Feed getFeed() {
        return mFeed;
    }

    /**
     * No branch in executeBindings tests 0x2, so a new delegate redraws nothing and is simply used
     * by the next tap.
     */
    public void setEvent(net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    public net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedContract.EventDelegate getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets its bit
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedContract.EventDelegate event = mEvent;
        net.garvedex.beautychance.data.db.profile.Feed feed = mFeed;
        // feed.description
        java.lang.String feedDescription = null;
        // feed.date
        java.lang.String feedDate = null;
        boolean javaLangObjectNullFeed = false;

        // feed != null
        javaLangObjectNullFeed = (feed) != (null);
        // 0x5 combines feed-changed (0x1) and full rebind (0x4). After only setEvent the flags are
        // 0x2, and 0x2 & 0x5 is 0, so the feed is not read. With no feed, both strings stay null.
        if ((dirtyFlags & 0x5L) != 0 && javaLangObjectNullFeed) {
            feedDescription = feed.getDescription();
            feedDate = feed.getDate();
        }

        // Only on the full pass, which the constructor's invalidateAll triggers.
        if ((dirtyFlags & 0x4L) != 0) {
            this.background.setOnClickListener(mBackgroundClickListener);
            this.btnCancel.setOnClickListener(mCancelClickListener);
            this.btnSend.setOnClickListener(mSaveClickListener);
            this.date.setOnClickListener(mDateClickListener);
            // The only callback given to the watcher is dateTextAttrChanged, which pushes typed
            // text back into the feed.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.date, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, dateTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDescription, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etDescriptionTextAttrChanged);
            this.profileEmptyLogo.setOnClickListener(mProfileLogoClickListener);
        }
        // When the feed is null, both fields receive null text.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.date, feedDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDescription, feedDescription);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each callback was built with in the constructor; an id with no
        // case does nothing.
        switch(sourceId) {
            // The background (1) and the profile logo (2) both lead to onChoseImageClick.
            case 1: {
                // event != null
                boolean javaLangObjectNullEvent = false;
                // event
                net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedContract.EventDelegate event = mEvent;

                javaLangObjectNullEvent = (event) != (null);
                if (javaLangObjectNullEvent) {
                    event.onChoseImageClick();
                }
                break;
            }
            case 2: {
                // event != null
                boolean javaLangObjectNullEvent = false;
                // event
                net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedContract.EventDelegate event = mEvent;

                javaLangObjectNullEvent = (event) != (null);
                if (javaLangObjectNullEvent) {
                    event.onChoseImageClick();
                }
                break;
            }
            // A tap on the date field goes to onDateChoseClick, on top of the watcher that tracks
            // its text.
            case 3: {
                // event != null
                boolean javaLangObjectNullEvent = false;
                // event
                net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedContract.EventDelegate event = mEvent;

                javaLangObjectNullEvent = (event) != (null);
                if (javaLangObjectNullEvent) {
                    event.onDateChoseClick();
                }
                break;
            }
            case 4: {
                // event != null
                boolean javaLangObjectNullEvent = false;
                // event
                net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedContract.EventDelegate event = mEvent;

                javaLangObjectNullEvent = (event) != (null);
                if (javaLangObjectNullEvent) {
                    event.onCancelButtonClick();
                }
                break;
            }
            // Passes the current feed, which is null if setFeed was never called; text typed while
            // a feed was set is already in it through the watchers.
            case 5: {
                // feed
                net.garvedex.beautychance.data.db.profile.Feed feed = mFeed;
                // event != null
                boolean javaLangObjectNullEvent = false;
                // event
                net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedContract.EventDelegate event = mEvent;

                javaLangObjectNullEvent = (event) != (null);
                if (javaLangObjectNullEvent) {
                    event.onSaveClick(feed);
                }
                break;
            }
        }
    }

    /**
     * Same as the four-argument form with the default binding component.
     */
    public static DialogFragmentAddFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and returns the binding it creates for it.
     */
    public static DialogFragmentAddFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogFragmentAddFeedBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_add_feed, root, attachToRoot, bindingComponent);
    }

    public static DialogFragmentAddFeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must add the returned root view itself.
     */
    public static DialogFragmentAddFeedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_fragment_add_feed, null, false), bindingComponent);
    }

    public static DialogFragmentAddFeedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root's tag must equal the tag string for this layout. A view from any other layout, or
     * one with no tag, throws a RuntimeException before the constructor casts anything.
     */
    public static DialogFragmentAddFeedBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_fragment_add_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentAddFeedBinding(bindingComponent, view);
    }
}
