/*
 * Builds the phone variant of the studio schedule binding. The public constructor maps the root
 * and five widgets found by id. The private constructor casts them into the superclass fields in
 * its parameter order, passing null for the two widgets this variant lacks. Only the event
 * delegate can be set, and a pass just clears the single dirty bit.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.R;

/**
 * Binding for the default (phone) layout variant: a tab strip of masters over the calendar and the
 * week view. navigationRecyclerView and weekViewStudio stay null.
 */
public class FragmentScheduleStudioBindingImpl extends FragmentScheduleStudioBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view carries an expression, so every slot after the root comes from its id.
        sViewsWithIds = new android.util.SparseIntArray();
        // The private constructor reads these slots in superclass parameter order, not slot order.
        // calendarView is bindings[2] yet is passed first. These indices differ from the sw600dp
        // variant's.
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.calendarView, 2);
        sViewsWithIds.put(R.id.weekView, 3);
        sViewsWithIds.put(R.id.emptyContainer, 4);
        sViewsWithIds.put(R.id.scheduleProgressBar, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentScheduleStudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Mapping is done inside the argument to this(...) because the superclass constructor,
        // which needs the mapped views, must be the first call. The 6 slots cover the root plus
        // indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentScheduleStudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is tracked, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
                , (net.garvedex.beautychance.presentation.common.collapse_calendar.widget.CollapsibleCalendar) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.support.v7.widget.RecyclerView) null
                , (android.widget.ProgressBar) bindings[5]
                , (android.support.design.widget.TabLayout) bindings[1]
                , (com.alamkanak.weekview.WeekView) bindings[3]
                , (com.alamkanak.weekview.WeekView) null
        );
        // Slot 0 is the root. Only its tag is cleared, because the other views were found by id.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Java runs mDirtyFlags' all-ones initializer after super returns and before this line, so
        // invalidateAll leaves exactly 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // An id of 11 routes to setEvent; any other id is refused with false.
        if (11 == variableId) {
            setEvent((net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioContract.EventDelegate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only. It sets no dirty bit and requests no rebind.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioContract.EventDelegate Event) {
        // mEvent is declared in the superclass, so its getEvent returns this value.
        this.mEvent = Event;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so hasPendingBindings turns false
            // once a pass has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
