/*
 * Binds one schedule-edit row in its LinearLayout-rooted form, showing startDates and endDates at
 * index position in two edit fields and writing user edits back into those lists. Each setter
 * stores its value, sets a dirty bit and requests a rebind; executeBindings later snapshots and
 * clears the bits, then refreshes only the fields whose inputs changed. Two inverse listeners,
 * attached on full invalidation, read mPosition and the list when an edit happens and store the
 * text with setTo. Every read and write of mDirtyFlags synchronizes on this.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

public class ListItemProfileScheduleEditBindingImpl extends ListItemProfileScheduleEditBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // dayTitle carries an id rather than a binding tag, so mapBindings finds it through this
        // table and puts it in slot 3; the root and edit fields fill slots 0 to 2.
        sViewsWithIds.put(R.id.dayTitle, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // listeners
    private android.databinding.InverseBindingListener etScheduleEndTimeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into endDates at the current position
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etScheduleEndTime);
            // Position and list are read at edit time, not when the listener was attached, so
            // after setPosition an edit targets the new index. Only setTo runs here and no dirty
            // bit is set, so an edit does not trigger a rebind.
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
            // Same timing as the end-time listener: values are read at edit time and the list is
            // changed in place with no rebind.
            int positionJavaLangObjectNull = mPosition;
            java.util.List<String> startDatesJavaLangObjectNull = mStartDates;
            setTo(startDatesJavaLangObjectNull, positionJavaLangObjectNull, callbackArg_0);
        }
    };

    public ListItemProfileScheduleEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout, the start field, the end field and dayTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemProfileScheduleEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) null
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
        );
        // Clears the tags used to locate these views; setRootTag then stores this binding on the
        // root so it can be looked up from the view later.
        this.etScheduleEndTime.setTag(null);
        this.etScheduleStartTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings pass fills both fields and
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x8 alone is enough because both refresh masks, 0xd and
            // 0xe, contain it, and the watcher step tests only that bit.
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
                // Unboxing means a null position throws NullPointerException, and a non-Integer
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
        // No observable fields are tracked (field count 0), so there are no field change events to
        // react to.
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
            // A position change affects both fields, because 0x4 is contained in both 0xd and 0xe.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter that runs during this pass sets bits
            // for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringFromEndDatesMPosition = null;
        java.util.List<String> endDates = mEndDates;
        java.lang.String javaLangStringFromStartDatesMPosition = null;
        java.util.List<String> startDates = mStartDates;
        int position = mPosition;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is endDates (0x1), position (0x4) and invalidation (0x8) together. Example:
            // after only setEndDates the flags are 0x1, so 0x1 & 0xd is nonzero and 0x1 & 0xe is
            // zero, and only the end-time field is re-read and set.
            if ((dirtyFlags & 0xdL) != 0) {


                // A null list leaves the value null, and the field is then set to null.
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
        // Watchers are attached only when the invalidation bit is set, which happens from the
        // constructor and on any later invalidateAll call.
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
