/*
 * Binds the schedule-edit row in its ConstraintLayout-rooted form, the layout variant that also
 * holds a delimiter view. Each date field shows its list's entry at index position. Setters record
 * the new value, mark a dirty bit and request a rebind. executeBindings takes and clears those
 * bits under a lock and then updates only the affected fields. Inverse listeners installed during
 * full invalidation copy user edits back into the lists via setTo, using whatever position and
 * list the binding holds at that moment.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

public class ListItemProfileScheduleEditBindingSw600dpImpl extends ListItemProfileScheduleEditBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dayTitle, 3);
        // Only this variant registers a delimiter id, which gives five binding slots; the base
        // class receives bindings[4] here instead of null.
        sViewsWithIds.put(R.id.delimiter, 4);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    // listeners
    private android.databinding.InverseBindingListener etScheduleEndTimeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into endDates at the current position
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etScheduleEndTime);
            // mPosition and mEndDates are read when the text changes, so a row moved to another
            // position writes to the new index. The list is changed in place without marking
            // anything dirty, so no rebind follows the edit.
            int positionJavaLangObjectNull = mPosition;
            java.util.List<String> endDatesJavaLangObjectNull = mEndDates;
            setTo(endDatesJavaLangObjectNull, positionJavaLangObjectNull, callbackArg_0);
        }
    };
    private android.databinding.InverseBindingListener etScheduleStartTimeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into startDates at the current position
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etScheduleStartTime);
            // Mirrors the end-time listener: values are read on each edit and no rebind is
            // requested.
            int positionJavaLangObjectNull = mPosition;
            java.util.List<String> startDatesJavaLangObjectNull = mStartDates;
            setTo(startDatesJavaLangObjectNull, positionJavaLangObjectNull, callbackArg_0);
        }
    };

    public ListItemProfileScheduleEditBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout, the start field, the end field, dayTitle and the delimiter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListItemProfileScheduleEditBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
        );
        // Removes the tags that mapBindings used to find these views; setRootTag then attaches
        // this binding to the root view.
        this.etScheduleEndTime.setTag(null);
        this.etScheduleStartTime.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, so the first pass sets both texts and
        // installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both text masks (0xd, 0xe) and is the only bit the watcher step
            // checks, so setting it alone refreshes everything.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.endDates:
                setEndDates((java.util.List<String>) variable);
                break;
            case BR.startDates:
                setStartDates((java.util.List<String>) variable);
                break;
            case BR.position:
                // A null position fails on unboxing with NullPointerException; any non-Integer
                // value throws ClassCastException.
                setPosition((java.lang.Integer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked observable fields there is nothing to react to here.
        return false;
    }

    public void setEndDates(@Nullable java.util.List<String> EndDates) {
        this.mEndDates = EndDates;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.endDates);
        super.requestRebind();
    }

    public void setStartDates(@Nullable java.util.List<String> StartDates) {
        this.mStartDates = StartDates;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.startDates);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Bit 0x4 falls inside both 0xd and 0xe, so a new position re-reads both the start and
            // end text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and zeroed atomically, so bits set by a concurrent setter
            // survive into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringFromEndDatesMPosition = null;
        java.util.List<String> endDates = mEndDates;
        java.lang.String javaLangStringFromStartDatesMPosition = null;
        java.util.List<String> startDates = mStartDates;
        int position = mPosition;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd combines endDates 0x1, position 0x4 and invalidation 0x8. Example: setStartDates
            // alone gives flags 0x2, so 0x2 & 0xd is zero and the end field is left untouched,
            // while 0x2 & 0xe is nonzero and the start field is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {


                // With a null list the text stays null, and the field is set to that.
                if (endDates != null) {
                    // read getFromList(endDates, position)
                    javaLangStringFromEndDatesMPosition = getFromList(endDates, position);
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (startDates != null) {
                    // read getFromList(startDates, position)
                    javaLangStringFromStartDatesMPosition = getFromList(startDates, position);
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.etScheduleEndTime, javaLangStringFromEndDatesMPosition);
        }
        // The watchers go on only when bit 0x8 is present, which happens after construction or an
        // explicit invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etScheduleEndTime, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etScheduleEndTimeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etScheduleStartTime, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etScheduleStartTimeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.etScheduleStartTime, javaLangStringFromStartDatesMPosition);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): endDates
        flag 1 (0x2L): startDates
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
}
