/*
 * Exposes the schedule screen's widgets as public fields for the screen code to drive directly.
 * The constructor maps the root and four widgets found by id, then schedules one pass. No view
 * carries a binding expression, so executeBindings only clears the dirty flags. The single dirty
 * bit, 0x1, is set only by invalidateAll. The static inflate and bind methods build the binding,
 * and bind checks that the view's tag names this layout.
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
 * Binding for fragment_schedule: the collapsible month calendar over the week view, with an
 * empty view and a progress bar. The event, isMe and user variables are stored only.
 */
public class FragmentScheduleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendarView, 1);
        sViewsWithIds.put(R.id.weekView, 2);
        sViewsWithIds.put(R.id.emptyContainer, 3);
        sViewsWithIds.put(R.id.scheduleProgressBar, 4);
    }
    // views
    @NonNull
    public final net.garvedex.beautychance.presentation.common.collapse_calendar.widget.CollapsibleCalendar calendarView;
    @NonNull
    public final android.widget.LinearLayout emptyContainer;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar scheduleProgressBar;
    @NonNull
    public final com.alamkanak.weekview.WeekView weekView;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleContract.EventDelegate mEvent;
    private boolean mIsMe;
    @Nullable
    private net.garvedex.beautychance.data.db.profile.User mUser;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count: the root plus the four views found by id. It must cover index 4,
        // the highest slot read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.calendarView = (net.garvedex.beautychance.presentation.common.collapse_calendar.widget.CollapsibleCalendar) bindings[1];
        // Only the root's tag is cleared below. The other views are found by id rather than by
        // tag, so their tags are left as they are.
        this.emptyContainer = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scheduleProgressBar = (android.widget.ProgressBar) bindings[4];
        this.weekView = (com.alamkanak.weekview.WeekView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use, and the pass it schedules reads no variable.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for event, isMe and user, and false for any other id, leaving the fields
        // unchanged.
        boolean variableSet = true;
        switch(variableId) {
            // A null Boolean for id 21 throws NullPointerException when unboxed.
            case BR.event :
                setEvent((net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleContract.EventDelegate) variable);
                break;
            case BR.isMe :
                setIsMe((Boolean) variable);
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
     * The setters store values only. They set no dirty bit and request no rebind.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleContract.EventDelegate Event) {
        this.mEvent = Event;
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * mIsMe is a primitive, so it starts as false and can never hold null.
     */
    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
    }
    public boolean getIsMe() {
        return mIsMe;
    }
    public void setUser(@Nullable net.garvedex.beautychance.data.db.profile.User User) {
        this.mUser = User;
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock means hasPendingBindings reports false once a pass
            // has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which also attaches the result to root when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentScheduleBinding>inflate(inflater, R.layout.fragment_schedule, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.fragment_schedule, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentScheduleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentScheduleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails this check, and a RuntimeException names the
        // tag that was found.
        if (!"layout/fragment_schedule_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentScheduleBinding(bindingComponent, view);
    }
}
