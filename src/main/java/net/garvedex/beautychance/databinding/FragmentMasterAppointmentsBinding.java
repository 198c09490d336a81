/*
 * Binds the fragment_master_appointments layout, keeping typed view references and routing taps on
 * the add button to an appointments event delegate. A caller gets an instance through inflate or
 * bind. The constructor looks up the indexed views, clears their tags, builds one click listener
 * and calls invalidateAll. The rebind that follows attaches that listener to the button. The
 * listener's clicks return through _internalCallbackOnClick, which calls addAppointment on the
 * delegate held in mEvent at click time.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

/**
 * Acting as the click Listener lets mCallback100 report clicks here with its source id rather than
 * needing a separate handler object.
 */
public class FragmentMasterAppointmentsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    /**
     * Passed as null to mapBindings because no included layouts exist.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Resource-id-to-slot table for mapBindings; slot 0 (root) and slot 1 (add button) are not
        // listed and are read by index in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swiperefresh, 2);
        sViewsWithIds.put(R.id.containerAppointmentList, 3);
        sViewsWithIds.put(R.id.appointmentsProgressBar, 4);
        sViewsWithIds.put(R.id.empty_master_mine_appointments, 5);
        sViewsWithIds.put(R.id.empty_master_mine_appointments_text, 6);
    }
    // views
    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView appointmentsProgressBar;
    @NonNull
    public final android.support.v7.widget.RecyclerView containerAppointmentList;
    @NonNull
    public final android.widget.LinearLayout emptyMasterMineAppointments;
    @NonNull
    public final android.widget.TextView emptyMasterMineAppointmentsText;
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton mastersFragmentAddMaster;
    /**
     * Private root FrameLayout; the constructor only clears its tag.
     */
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swiperefresh;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsContract.EventDelegate mEvent;
    /**
     * Held only for getAppointment; setAppointment marks no dirty bit and schedules no rebind.
     */
    @Nullable
    private net.garvedex.beautychance.data.db.profile.AppointmentItem mAppointment;
    // listeners
    private final android.view.View.OnClickListener mCallback100;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The root must carry this layout's tag, which bind verifies before reaching here.
     */
    public FragmentMasterAppointmentsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indexes 0 through 6, matching the casts that follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appointmentsProgressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[4];
        this.containerAppointmentList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.emptyMasterMineAppointments = (android.widget.LinearLayout) bindings[5];
        this.emptyMasterMineAppointmentsText = (android.widget.TextView) bindings[6];
        this.mastersFragmentAddMaster = (android.support.v7.widget.AppCompatImageButton) bindings[1];
        // Removes the marker tag once the view has been picked up.
        this.mastersFragmentAddMaster.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swiperefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        // Records this binding on the root so it can be looked up from that view afterwards.
        setRootTag(root);
        // listeners
        mCallback100 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called after mCallback100 is created so the rebind it schedules has a listener to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, discarding the initial all-ones value and keeping only
                // the full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones value before the constructor's
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the two handled yields false so the caller can tell the variable is
        // not part of this layout.
        boolean variableSet = true;
        if (11 == variableId) {
            setEvent((net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsContract.EventDelegate) variable);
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
     * Marks bit 0x1 and schedules a rebind, yet executeBindings only checks 0x4; swapping the
     * delegate therefore leaves the listener untouched, and later clicks reach the new delegate
     * through mEvent.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsContract.EventDelegate getEvent() {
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
     * No observable fields are registered, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags as one step under the lock, so a setter running at the
            // same time leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsContract.EventDelegate Event = mEvent;

        // Only a full invalidation sets 0x4, so the listener is attached once after construction
        // unless invalidateAll runs again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mastersFragmentAddMaster.setOnClickListener(mCallback100);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Event
        net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsContract.EventDelegate Event = mEvent;
        // Event != null
        boolean EventJavaLangObjectNull = false;



        // Reads mEvent once into a local so the null check and the call see the same object; with
        // no delegate the tap is ignored.
        EventJavaLangObjectNull = (Event) != (null);
        if (EventJavaLangObjectNull) {




            // sourceId is not checked because mCallback100, with id 1, is the only listener using
            // this callback.
            Event.addAppointment();
        }
    }
    @NonNull
    public static FragmentMasterAppointmentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default DataBindingComponent is substituted when none is given.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMasterAppointmentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, adding the view to root
        // only if attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentMasterAppointmentsBinding>inflate(inflater, net.garvedex.beautychance.R.layout.fragment_master_appointments, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMasterAppointmentsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMasterAppointmentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then routes through bind so the layout tag is verified.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.fragment_master_appointments, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMasterAppointmentsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMasterAppointmentsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view with any other tag, including null, e.g. one inflated from a different
        // layout.
        if (!"layout/fragment_master_appointments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMasterAppointmentsBinding(bindingComponent, view);
    }
}
