/*
 * Binds one schedule editing row: two EditText fields show the start and end time stored at index
 * mPosition of the startDates and endDates string lists, and text typed into either field is
 * written back into the same list slot. Setters set a change bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and updates only the affected fields.
 * The text watchers that drive the write-back are attached only on a full invalidation pass, which
 * the constructor starts through invalidateAll. The static inflate and bind methods build the
 * binding from the list_item_schedule_edit_setup layout.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

public class ListItemScheduleEditSetupBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // dayTitle has an id but no bound expression, so it is placed in slot 3 of the bindings
        // array and executeBindings never updates it.
        sViewsWithIds.put(R.id.dayTitle, 3);
    }

    @NonNull
    public final TextView dayTitle;
    @NonNull
    public final EditText etScheduleEndTime;
    @NonNull
    public final EditText etScheduleStartTime;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Both directions use these lists and mPosition: executeBindings reads the element at
     * mPosition for display, and the inverse listeners write edited text into that element. A null
     * list turns off both directions for its field.
     */
    private List<String> mEndDates;
    private List<String> mStartDates;
    private int mPosition;
    /**
     * Runs from the text watcher on etScheduleEndTime after each edit. It takes the field's
     * current text and stores it at mPosition in mEndDates, and does nothing while mEndDates is
     * null.
     */
    private InverseBindingListener etScheduleEndTimeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited end time back into mEndDates at mPosition
            String etScheduleEndTimeandroidTextAttrToString = TextViewBindingAdapter.getTextString(etScheduleEndTime);
            // localize variables for thread safety
            List<String> mEndDatesForMList = mEndDates;
            int mPositionForViewsGetPos = mPosition;

            boolean mEndDatesForMListJavaLangObjectNull = (mEndDatesForMList) != (null);

            if (mEndDatesForMListJavaLangObjectNull) {

                ListItemScheduleEditSetupBinding.setTo(mEndDatesForMList, mPositionForViewsGetPos, etScheduleEndTimeandroidTextAttrToString);

            }
        }
    };
    /**
     * Same write-back as the end-time listener, but for etScheduleStartTime into mStartDates at
     * the same mPosition.
     */
    private InverseBindingListener etScheduleStartTimeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited start time back into mStartDates at mPosition
            String etScheduleStartTimeandroidTextAttrToString = TextViewBindingAdapter.getTextString(etScheduleStartTime);
            // localize variables for thread safety
            List<String> mStartDatesForMList = mStartDates;
            int mPositionForViewsGetPos = mPosition;

            boolean mStartDatesForMListJavaLangObjectNull = (mStartDatesForMList) != (null);

            if (mStartDatesForMListJavaLangObjectNull) {

                ListItemScheduleEditSetupBinding.setTo(mStartDatesForMList, mPositionForViewsGetPos, etScheduleStartTimeandroidTextAttrToString);

            }
        }
    };
    /**
     * Bits for pending changes: 0x1 end dates, 0x2 start dates, 0x4 position, 0x8 full rebind.
     * Every read and write of these bits synchronizes on this.
     */
    private long mDirtyFlags = -1;

    public ListItemScheduleEditSetupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root LinearLayout, 1 the start field, 2 the end field, 3 dayTitle
        // from sViewsWithIds. The casts below fail with ClassCastException if the layout holds
        // other view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dayTitle = (TextView) bindings[3];
        this.etScheduleEndTime = (EditText) bindings[2];
        this.etScheduleEndTime.setTag(null);
        this.etScheduleStartTime = (EditText) bindings[1];
        this.etScheduleStartTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills both fields and attaches the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only invalidation sets 0x8. Because the masks 0xd and 0xe both include 0x8, a
                // full pass refreshes both fields as well as attaching the watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit that executeBindings has not yet taken means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a value by id: 10 goes to end dates, 35 to start dates, 30 to position. Any other
        // id returns false, so the caller knows the value was not applied. For id 30 a null value
        // fails on unboxing, and a non-Integer fails on the cast.
        if (10 == variableId) {
            setEndDates((List<String>) variable);
        }
        else if (35 == variableId) {
            setStartDates((List<String>) variable);
        }
        else if (30 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEndDates(@Nullable List<String> EndDates) {
        this.mEndDates = EndDates;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Sets bit 0x1 before requesting the rebind, so the scheduled executeBindings knows the
        // end field needs refreshing.
        notifyPropertyChanged(BR.endDates);
        super.requestRebind();
    }
    @Nullable
    public List<String> getEndDates() {
        return mEndDates;
    }
    public void setStartDates(@Nullable List<String> StartDates) {
        this.mStartDates = StartDates;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.startDates);
        super.requestRebind();
    }
    @Nullable
    public List<String> getStartDates() {
        return mStartDates;
    }
    /**
     * A position change sets bit 0x4. Both field masks include that bit, so both fields re-read
     * their list at the new index.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public int getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change callbacks never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under one lock. Changes that arrive after this point
        // set fresh bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String endDatesPosition = null;
        // localize variables for thread safety
        java.util.List<java.lang.String> endDates = mEndDates;
        java.lang.String startDatesPosition = null;
        java.util.List<java.lang.String> startDates = mStartDates;
        int position = mPosition;


        // 0xf covers all four bits. Example: after only setPosition, dirtyFlags is 0x4. Both 0x4 &
        // 0xd and 0x4 & 0xe are nonzero, so both list elements are looked up again. After only
        // setEndDates (0x1), 0x1 & 0xe is zero, so the start field is left untouched.
        if ((dirtyFlags & 0xfL) != 0) {
                // A null list leaves endDatesPosition null, so the field below is given null text.
                if ((dirtyFlags & 0xdL) != 0 && endDates != null) {
                    endDatesPosition = getFromList(endDates, position);
                }
                if ((dirtyFlags & 0xeL) != 0 && startDates != null) {
                    startDatesPosition = getFromList(startDates, position);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.etScheduleEndTime, endDatesPosition);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watchers are attached only during a full invalidation pass, not on every
            // variable change. Each watcher calls its matching inverse listener when the text
            // changes.
            TextViewBindingAdapter.setTextWatcher(this.etScheduleEndTime, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etScheduleEndTimeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etScheduleStartTime, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etScheduleStartTimeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.etScheduleStartTime, startDatesPosition);
        }
    }
    @NonNull
    public static ListItemScheduleEditSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScheduleEditSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemScheduleEditSetupBinding)DataBindingUtil.<ListItemScheduleEditSetupBinding>inflate(inflater, net.garvedex.beautychance.R.layout.list_item_schedule_edit_setup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemScheduleEditSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScheduleEditSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root-tag check applies here
        // too.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.list_item_schedule_edit_setup, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemScheduleEditSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScheduleEditSetupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException, quoting the tag it found, if the root tag doesn't name this
        // layout. A null tag also fails this check.
        if (!"layout/list_item_schedule_edit_setup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemScheduleEditSetupBinding(bindingComponent, view);
    }
}
