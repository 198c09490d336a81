/*
 * Binds the fragment_master_app_mine layout, holding typed references to its views and wiring the
 * find-masters button to an event delegate. A caller gets an instance from inflate or bind. The
 * constructor maps the indexed views, then invalidateAll marks everything dirty and schedules a
 * rebind. executeBindings then consumes the dirty flags and attaches the one click listener.
 * Clicks come back through _internalCallbackOnClick, which forwards them to whatever delegate
 * mEvent holds at that moment.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

/**
 * Implements the click Listener so the shared OnClickListener built in the constructor can call
 * back into _internalCallbackOnClick with its source id.
 */
public class FragmentMasterAppMineBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    /**
     * This layout has no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view resource ids to slots in the constructor's bindings array; slots 0 and 1 (root
        // and button) are not listed here and are read directly from bindings[0] and bindings[1].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swiperefresh, 2);
        sViewsWithIds.put(R.id.containerAppMineList, 3);
        sViewsWithIds.put(R.id.appointmentsProgressBar, 4);
        sViewsWithIds.put(R.id.empty_master_work_appointments, 5);
        sViewsWithIds.put(R.id.empty_master_mine_appointments_text, 6);
    }
    // views
    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView appointmentsProgressBar;
    @NonNull
    public final android.widget.Button btnFindMasters;
    @NonNull
    public final android.support.v7.widget.RecyclerView containerAppMineList;
    @NonNull
    public final android.widget.TextView emptyMasterMineAppointmentsText;
    @NonNull
    public final android.widget.LinearLayout emptyMasterWorkAppointments;
    /**
     * The root FrameLayout is kept private; the constructor only clears its tag.
     */
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swiperefresh;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentMasterMineContract.EventDelegate mEvent;
    /**
     * Only stored by setAppointment and returned by getAppointment; setting it raises no dirty bit
     * and requests no rebind.
     */
    @Nullable
    private net.garvedex.beautychance.data.db.profile.AppointmentItem mAppointment;
    // listeners
    private final android.view.View.OnClickListener mCallback74;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Expects a root whose tag is this layout's tag, as bind checks before calling here.
     */
    public FragmentMasterAppMineBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 is the number of slots, one for each indexed view 0 to 6, which the casts below
        // rely on.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appointmentsProgressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[4];
        this.btnFindMasters = (android.widget.Button) bindings[1];
        // Clears the marker tag from each bound view once it has been mapped.
        this.btnFindMasters.setTag(null);
        this.containerAppMineList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.emptyMasterMineAppointmentsText = (android.widget.TextView) bindings[6];
        this.emptyMasterWorkAppointments = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swiperefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback74 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs last so mCallback74 already exists when the scheduled rebind attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, which also wipes the all-ones start
                // value and leaves only the bit executeBindings treats as a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, including the all-ones value a fresh
     * instance holds.
     */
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
        // Returns false for any id other than the two handled, telling the caller this layout has
        // no such variable.
        boolean variableSet = true;
        if (11 == variableId) {
            setEvent((net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentMasterMineContract.EventDelegate) variable);
        }
        else if (2 == variableId) {
            setAppointment((net.garvedex.beautychance.data.db.profile.AppointmentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x4, so a new delegate
     * needs no listener change; the click handler reads mEvent when the click happens.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentMasterMineContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentMasterMineContract.EventDelegate getEvent() {
        return mEvent;
    }
    public void setAppointment(@Nullable net.garvedex.beautychance.data.db.profile.AppointmentItem Appointment) {
        this.mAppointment = Appointment;
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.AppointmentItem getAppointment() {
        return mAppointment;
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so bits set by a concurrent setter are
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentMasterMineContract.EventDelegate Event = mEvent;

        // Bit 0x4 comes only from invalidateAll, so the listener is attached after construction
        // and again only on another full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnFindMasters.setOnClickListener(mCallback74);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Event
        net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentMasterMineContract.EventDelegate Event = mEvent;
        // Event != null
        boolean EventJavaLangObjectNull = false;



        // mEvent is copied into a local before the null check so a concurrent setEvent(null)
        // cannot clear it between check and call; a click with no delegate is dropped.
        EventJavaLangObjectNull = (Event) != (null);
        if (EventJavaLangObjectNull) {




            // sourceId is not examined because mCallback74, with id 1, is the only listener routed
            // here.
            Event.findMasters();
        }
    }
    @NonNull
    public static FragmentMasterAppMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMasterAppMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching the view to root
        // only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentMasterAppMineBinding>inflate(inflater, net.garvedex.beautychance.R.layout.fragment_master_app_mine, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMasterAppMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMasterAppMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the tag check applies.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.fragment_master_app_mine, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMasterAppMineBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMasterAppMineBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Fails for any view whose tag is not this layout's tag, e.g. a view inflated from another
        // layout; a null tag also fails because equals is called on the literal.
        if (!"layout/fragment_master_app_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMasterAppMineBinding(bindingComponent, view);
    }
}
