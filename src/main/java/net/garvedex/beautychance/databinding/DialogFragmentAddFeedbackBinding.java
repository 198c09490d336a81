/*
 * Binds the add-feedback dialog layout to a Rating object and an
 * AddFeedbackContract.EventDelegate. The rating bar and description field show the Rating's values
 * and write user edits back into it, and the cancel and send buttons forward taps to the delegate.
 * setFeedback and setEvent set bits in mDirtyFlags and request a rebind. executeBindings reads and
 * clears those bits under the lock and updates only the views they cover; listeners are attached
 * only on the full pass that the constructor's invalidateAll requests.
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

public class DialogFragmentAddFeedbackBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to mapBindings slots; only the progress bar (slot 5) and the description input
     * layout (slot 6) are listed, in the static block.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    public final android.widget.ProgressBar addFeedbackProgressBar;
    public final android.widget.Button btnCancel;
    public final android.widget.Button btnSend;
    public final android.widget.EditText etDescription;
    private final android.widget.ScrollView rootLayout;
    public final android.widget.RatingBar rating;
    public final android.support.design.widget.TextInputLayout tiDescription;
    // click callbacks
    private final View.OnClickListener mSaveClickListener;
    private final View.OnClickListener mCancelClickListener;
    // variables
    private net.garvedex.beautychance.data.db.profile.Rating mFeedback;
    private net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackContract.EventDelegate mEvent;
    /**
     * Bit 0x1 means the Rating changed, 0x2 the delegate changed, and 0x4 a full rebind. It starts
     * as all ones until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private InverseBindingListener etDescriptionTextAttrChanged = new InverseBindingListener() {
        // Copies the description field's text into the current Rating; with no Rating set, the
        // edit is dropped.
        @Override
        public void onChange() {
            // Inverse of feedback.description
            //         is feedback.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etDescription);
            // feedback
            net.garvedex.beautychance.data.db.profile.Rating feedback = mFeedback;
            // feedback != null
            boolean feedbackJavaLangObjectNull = false;


            feedbackJavaLangObjectNull = (feedback) != (null);
            if (feedbackJavaLangObjectNull) {
                feedback.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener ratingAttrChanged = new InverseBindingListener() {
        // Copies the bar's value into the Rating as an int, and the cast truncates toward zero: a
        // bar at 3.5 stores 3.
        @Override
        public void onChange() {
            // Inverse of feedback.rating
            //         is feedback.setRating((int) callbackArg_0)
            float callbackArg_0 = rating.getRating();
            // feedback
            net.garvedex.beautychance.data.db.profile.Rating feedback = mFeedback;
            // feedback != null
            boolean feedbackJavaLangObjectNull = false;

            feedbackJavaLangObjectNull = (feedback) != (null);
            if (feedbackJavaLangObjectNull) {
                feedback.setRating(((int) (callbackArg_0)));
            }
        }
    };

    static {
        sViewsWithIds.put(R.id.add_feedback_progress_bar, 5);
        sViewsWithIds.put(R.id.tiDescription, 6);
    }

    /**
     * Resolves all 7 views with mapBindings and clears the tags on slots 0 to 4. It then creates
     * the two click callbacks and requests the first full bind.
     */
    public DialogFragmentAddFeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addFeedbackProgressBar = (android.widget.ProgressBar) bindings[5];
        this.btnCancel = (android.widget.Button) bindings[3];
        this.btnCancel.setTag(null);
        this.btnSend = (android.widget.Button) bindings[4];
        this.btnSend.setTag(null);
        this.etDescription = (android.widget.EditText) bindings[2];
        this.etDescription.setTag(null);
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.rating = (android.widget.RatingBar) bindings[1];
        this.rating.setTag(null);
        this.tiDescription = (android.support.design.widget.TextInputLayout) bindings[6];
        setRootTag(root);
        // listeners
        mSaveClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source ids are 1 for cancel and 2 for send, matching the cases in
        // _internalCallbackOnClick.
        mCancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Comes after the callbacks exist, because the full pass installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 16 and 11 are accepted; any other id returns false and changes nothing.
        if (16 == variableId) {
            setFeedback((net.garvedex.beautychance.data.db.profile.Rating) variable);
        } else if (11 == variableId) {
            setEvent((net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackContract.EventDelegate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting the bit under the lock lets several calls before a pass merge into one rebind that
     * uses the latest Rating.
     */
    public void setFeedback(net.garvedex.beautychance.data.db.profile.Rating Feedback) {
        this.mFeedback = Feedback;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.feedback);
        super.requestRebind();
    }

    public net.garvedex.beautychance.data.db.profile.Rating getFeedback() {
        return mFeedback;
    }

    /**
     * Nothing in executeBindings tests 0x2, so a new delegate redraws nothing and is used from the
     * next tap.
     */
    public void setEvent(net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    public net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackContract.EventDelegate getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter racing with this pass leaves its bit for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        net.garvedex.beautychance.data.db.profile.Rating feedback = mFeedback;
        net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackContract.EventDelegate event = mEvent;
        // feedback.rating
        int feedbackRating = 0;
        // feedback.description
        java.lang.String feedbackDescription = null;
        boolean feedbackJavaLangObjectNull = false;

        // feedback != null
        feedbackJavaLangObjectNull = (feedback) != (null);
        // Runs on feedback-changed (0x1) or full rebind (0x4). With no Rating, feedbackRating
        // stays 0 and feedbackDescription null, so the bar resets to 0 and the field gets null
        // text.
        if ((dirtyFlags & 0x5L) != 0 && feedbackJavaLangObjectNull) {
            feedbackRating = feedback.getRating();
            feedbackDescription = feedback.getDescription();
        }

        if ((dirtyFlags & 0x4L) != 0) {
            this.btnCancel.setOnClickListener(mCancelClickListener);
            this.btnSend.setOnClickListener(mSaveClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDescription, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etDescriptionTextAttrChanged);
            // No separate change listener is given, so ratingAttrChanged is the only code told
            // about rating changes.
            android.databinding.adapters.RatingBarBindingAdapter.setListeners(this.rating, (android.widget.RatingBar.OnRatingBarChangeListener) null, ratingAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDescription, feedbackDescription);
            // The stored int widens to float, so a stored 4 shows as 4.0.
            this.rating.setRating(feedbackRating);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each callback was built with; an id with no case does nothing.
        switch(sourceId) {
            case 1: {
                // event != null
                boolean javaLangObjectNullEvent = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackContract.EventDelegate event = mEvent;

                javaLangObjectNullEvent = (event) != (null);
                if (javaLangObjectNullEvent) {
                    event.onCancelButtonClick();
                }
                break;
            }
            // Passes the current Rating, which is null if setFeedback was never called; edits made
            // while one was set are already in it.
            case 2: {
                // feedback
                net.garvedex.beautychance.data.db.profile.Rating feedback = mFeedback;
                // event != null
                boolean javaLangObjectNullEvent = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackContract.EventDelegate event = mEvent;

                javaLangObjectNullEvent = (event) != (null);
                if (javaLangObjectNullEvent) {
                    event.onSaveClick(feedback);
                }
                break;
            }
        }
    }

    /**
     * Same as the four-argument form with the default binding component.
     */
    public static DialogFragmentAddFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFragmentAddFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogFragmentAddFeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_add_feedback, root, attachToRoot, bindingComponent);
    }

    public static DialogFragmentAddFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view.
     */
    public static DialogFragmentAddFeedbackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_fragment_add_feedback, null, false), bindingComponent);
    }

    public static DialogFragmentAddFeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFragmentAddFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose root tag is not this layout's tag, including an untagged one, throws a
        // RuntimeException before the constructor casts any slot.
        if (!"layout/dialog_fragment_add_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentAddFeedbackBinding(bindingComponent, view);
    }
}
