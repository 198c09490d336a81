/*
 * Binds one appointment row in a master's appointment list to its views, and sends card and
 * call-button clicks to an event delegate. The three variable setters each record a dirty bit and
 * ask for a rebind. executeBindings then recomputes only the view values that those bits affect.
 * It fills the title or client name, the service text and the master name, and sets the call
 * button and the master views to visible or gone. Edits typed into the master-name and service
 * views are written back into the bound appointment through inverse listeners.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsContract;

/**
 * Holds the row's views, its three bound variables and a bitmask of pending changes; it is also
 * the single click listener for both clickable views.
 */
public class ListItemMasterAppointmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * The row includes no other layouts, so nothing is passed to mapBindings for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by their id go into slots 7 to 9 of the bindings array, after the seven tagged
     * views in slots 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.userImage, 7);
        sViewsWithIds.put(R.id.date, 8);
        sViewsWithIds.put(R.id.indicator, 9);
    }
    // views
    public final CardView cardView;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView date;
    public final FloatingActionButton fabCall;
    public final AppCompatImageView indicator;
    public final CircleImageView masterImage;
    public final TextView masterName;
    public final TextView service;
    public final CircleImageView userImage;
    public final TextView userName;
    // variables
    private User mMaster;
    /**
     * Read only when a click arrives, so changing it needs no view refresh.
     */
    private AppointmentsContract.EventDelegate mEvent;
    private AppointmentItem mAppointment;
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * mCallback4 and mCallback5 both forward to _internalCallbackOnClick with source ids 1 and 2,
     * which tell a card click from a call click.
     */
    private final View.OnClickListener mCallback5;
    // writes the edited master name back to the appointment's master
    private InverseBindingListener masterNameTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads what the user typed at the moment of the change, not a cached value.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(masterName);
            AppointmentItem appointment = mAppointment;
            boolean appointmentNotNull = (appointment) != (null);
            // With no appointment or no master bound, the edit is dropped and nothing is stored.
            if (appointmentNotNull) {
                User appointmentMaster = appointment.getMaster();
                boolean appointmentMasterNotNull = (appointmentMaster) != (null);
                if (appointmentMasterNotNull) {
                    appointmentMaster.setName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // writes the edited service text back to the appointment's description
    private InverseBindingListener serviceTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(service);
            AppointmentItem appointment = mAppointment;
            boolean appointmentNotNull = (appointment) != (null);
            if (appointmentNotNull) {
                appointment.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Dirty bits: 0x1 event, 0x2 master, 0x4 appointment, 0x8 everything; bits from 0x10 upward
     * are only set on the local copy inside executeBindings. Starting at -1 means every bit is
     * pending until the constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ListItemMasterAppointmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the 10 views into an array indexed by slot, using the layout's tags for slots 0
        // to 6 and sViewsWithIds for the rest.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        // Clearing the tag on each tagged view leaves tags free for other use; the id-located
        // views in slots 7 to 9 are not cleared and are never updated by executeBindings.
        this.cardView.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.date = (TextView) bindings[8];
        this.fabCall = (FloatingActionButton) bindings[6];
        this.fabCall.setTag(null);
        this.indicator = (AppCompatImageView) bindings[9];
        this.masterImage = (CircleImageView) bindings[4];
        this.masterImage.setTag(null);
        this.masterName = (TextView) bindings[5];
        this.masterName.setTag(null);
        this.service = (TextView) bindings[3];
        this.service.setTag(null);
        this.userImage = (CircleImageView) bindings[7];
        this.userName = (TextView) bindings[2];
        this.userName.setTag(null);
        // Marks the root so a later bind call on the same view can find this binding.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 2);
        // Forces the first pass to attach click listeners and text watchers, which only happens
        // when bit 0x8 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it: 0x8 falls inside both the 0xa and
                // 0xc tests, so one bit refreshes every view.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it immediately.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for an unknown variable id, so a caller can tell the variable does not
        // belong to this layout.
        switch (variableId) {
            case BR.master :
                setMaster((User) variable);
                break;
            case BR.event :
                setEvent((AppointmentsContract.EventDelegate) variable);
                break;
            case BR.appointment :
                setAppointment((AppointmentItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEvent(@Nullable AppointmentsContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        // Only schedules a pass; repeated setter calls before that pass merge into one update.
        super.requestRebind();
    }
    public AppointmentsContract.EventDelegate getEvent() {
        return mEvent;
    }
    public void setMaster(@Nullable User Master) {
        this.mMaster = Master;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.master);
        super.requestRebind();
    }
    public User getMaster() {
        return mMaster;
    }
    public void setAppointment(@Nullable AppointmentItem Appointment) {
        this.mAppointment = Appointment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.appointment);
        super.requestRebind();
    }
    public AppointmentItem getAppointment() {
        return mAppointment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 to super, so there
        // is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them atomically, so the rest of the pass works on
            // a private copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Visibility values below are the platform constants 0 (VISIBLE) and 8 (GONE).
        int masterViewVisibility = 0;
        java.lang.String appointmentTitle = null;
        boolean appointmentTitleNull = false;
        boolean appointmentPhoneNumberIsEmpty = false;
        java.lang.String userNameText = null;
        java.lang.String appointmentClientName = null;
        java.lang.String appointmentMasterName = null;
        boolean appointmentPhoneNumberNotEmpty = false;
        boolean appointmentPhoneNumberShown = false;
        boolean clientPhoneNumberNotNull = false;
        int fabCallVisibility = 0;
        boolean clientPhoneNumberIsEmpty = false;
        java.lang.String appointmentClientPhoneNumber = null;
        User appointmentClient = null;
        User master = mMaster;
        java.lang.Long masterStudioId = null;
        java.lang.String appointmentDescription = null;
        boolean clientPhoneNumberNotEmpty = false;
        boolean clientPhoneNumberShown = false;
        boolean appointmentPhoneNumberNotNull = false;
        java.lang.String phoneNumber = null;
        AppointmentItem appointment = mAppointment;
        User appointmentMaster = null;

        // Runs when the master changed or everything is invalid; the master's studio id alone
        // decides whether the master views show.
        if ((dirtyFlags & 0xaL) != 0) {
                if (master != null) {
                    masterStudioId = master.getStudioId();
                }

                // master views are shown only for masters bound to a studio
                boolean masterStudioIdNotNull = (masterStudioId) != (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(masterStudioIdNotNull) {
                        // These branch bits only mark which side was taken, on the local copy.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                masterViewVisibility = masterStudioIdNotNull ? 0 : 8;
        }
        // Runs when the appointment changed or everything is invalid; a null appointment leaves
        // the title, description, phone and master null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (appointment != null) {
                    appointmentTitle = appointment.getTitle();
                    appointmentDescription = appointment.getDescription();
                    phoneNumber = appointment.getClientPhoneNumber();
                    appointmentMaster = appointment.getMaster();
                }

                // A null title sets 0x200, which later fetches the client's name as a fallback.
                appointmentTitleNull = (appointmentTitle) == (null);
                appointmentPhoneNumberNotNull = (phoneNumber) != (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(appointmentTitleNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(appointmentPhoneNumberNotNull) {
                        // 0x800 means the appointment's own phone is non-null, so its emptiness
                        // needs checking next.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                if (appointmentMaster != null) {
                    appointmentMasterName = appointmentMaster.getName();
                }
        }
        // Example: phone "" is non-null, so this runs, isEmpty gives true and the appointment
        // phone counts as not shown.
        if ((dirtyFlags & 0x800L) != 0) {
                if (phoneNumber != null) {
                    appointmentPhoneNumberIsEmpty = phoneNumber.isEmpty();
                }
                appointmentPhoneNumberNotEmpty = !appointmentPhoneNumberIsEmpty;
        }
        // The client is fetched only when the title is missing, which avoids reading the client
        // for titled rows.
        if ((dirtyFlags & 0x200L) != 0) {
                if (appointment != null) {
                    appointmentClient = appointment.getClient();
                }
                if (appointmentClient != null) {
                    appointmentClientName = appointmentClient.getName();
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {
                // without a title the client's name is shown
                userNameText = appointmentTitleNull ? appointmentClientName : appointmentTitle;
                // A phone counts as shown only when it is non-null and non-empty; a null phone
                // skips the isEmpty check entirely.
                appointmentPhoneNumberShown = appointmentPhoneNumberNotNull ? appointmentPhoneNumberNotEmpty : false;
            if((dirtyFlags & 0xcL) != 0) {
                if(appointmentPhoneNumberShown) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // 0x40 means the appointment's phone is not usable, so the client's phone is tried
        // instead; the client is read again because the title branch may have been skipped.
        if ((dirtyFlags & 0x40L) != 0) {
                if (appointment != null) {
                    appointmentClient = appointment.getClient();
                }
                if (appointmentClient != null) {
                    appointmentClientPhoneNumber = appointmentClient.getPhone_number();
                }

                // A non-null client phone sets 0x8000 so its emptiness is checked; a null one
                // leaves the client phone not shown.
                clientPhoneNumberNotNull = (appointmentClientPhoneNumber) != (null);
            if((dirtyFlags & 0x40L) != 0) {
                if(clientPhoneNumberNotNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Continuing the example, a client phone of "123" is not empty, so clientPhoneNumberShown
        // becomes true.
        if ((dirtyFlags & 0x8000L) != 0) {
                if (appointmentClientPhoneNumber != null) {
                    clientPhoneNumberIsEmpty = appointmentClientPhoneNumber.isEmpty();
                }
                clientPhoneNumberNotEmpty = !clientPhoneNumberIsEmpty;
        }

        if ((dirtyFlags & 0x40L) != 0) {
                // Without 0x40 this stays false, but the appointment phone already decided the
                // result in that case.
                clientPhoneNumberShown = clientPhoneNumberNotNull ? clientPhoneNumberNotEmpty : false;
        }

        if ((dirtyFlags & 0xcL) != 0) {
                // the call button is shown if either the appointment or its client has a phone number
                boolean callVisible = appointmentPhoneNumberShown ? true : clientPhoneNumberShown;
            if((dirtyFlags & 0xcL) != 0) {
                if(callVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // In the example, the empty appointment phone plus the client phone "123" gives
                // callVisible true and visibility 0, so the button shows.
                fabCallVisibility = callVisible ? 0 : 8;
        }
        // Listeners and text watchers are attached only on a full invalidation, so variable
        // changes never add duplicates.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(mCallback4);
            this.fabCall.setOnClickListener(mCallback5);
            // Only the after-change hook is wired, through the inverse listener, so typed edits
            // flow back into the appointment.
            TextViewBindingAdapter.setTextWatcher(this.masterName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, masterNameTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.service, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, serviceTextAttrChanged);
        }
        // Text values are pushed only when the appointment data was recomputed in this pass.
        if ((dirtyFlags & 0xcL) != 0) {
            this.fabCall.setVisibility(fabCallVisibility);
            TextViewBindingAdapter.setText(this.masterName, appointmentMasterName);
            TextViewBindingAdapter.setText(this.service, appointmentDescription);
            TextViewBindingAdapter.setText(this.userName, userNameText);
        }
        // Visibility is applied only when the master data was recomputed; a master-only change
        // leaves the text untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            this.masterImage.setVisibility(masterViewVisibility);
            this.masterName.setVisibility(masterViewVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both branches read the fields at click time, so they always report the item bound now,
        // which may be null.
        switch(sourceId) {
            case 1: {
                AppointmentItem appointment = mAppointment;
                AppointmentsContract.EventDelegate callEvent = mEvent;
                // With no delegate bound, a click does nothing.
                boolean eventJavaLangObjectNull = (callEvent) != (null);
                if (eventJavaLangObjectNull) {
                    // Source 1 is the card, as set up for mCallback4 in the constructor.
                    callEvent.onItemClick(appointment);
                }
                break;
            }
            case 2: {
                AppointmentItem appointment = mAppointment;
                AppointmentsContract.EventDelegate callEvent = mEvent;
                boolean eventJavaLangObjectNull = (callEvent) != (null);
                if (eventJavaLangObjectNull) {
                    // Source 2 is the call button; the delegate receives the appointment, not a
                    // phone number.
                    callEvent.onCallClick(appointment);
                }
                break;
            }
        }
    }

    @NonNull
    public static ListItemMasterAppointmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemMasterAppointmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the row layout into the optional parent and returns the binding created for it.
        return (ListItemMasterAppointmentBinding)android.databinding.DataBindingUtil.<ListItemMasterAppointmentBinding>inflate(inflater, net.garvedex.beautychance.R.layout.list_item_master_appointment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemMasterAppointmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemMasterAppointmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds the new root through the tag check below.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.list_item_master_appointment, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemMasterAppointmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemMasterAppointmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this row layout carries this tag; any other view is rejected
        // with an exception instead of being miscast.
        if (!"layout/list_item_master_appointment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call creates a new binding, which immediately schedules its first full pass.
        return new ListItemMasterAppointmentBinding(bindingComponent, view);
    }
}
