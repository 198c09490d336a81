/*
 * Binds one appointment row of a list: the master's name, the service description, and a date and
 * name color chosen by the appointment's approve value, plus a click on the whole card. Setters
 * store a variable, set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates only the views they cover. Text typed into
 * the name or service view is written back into the bound AppointmentItem by two inverse
 * listeners, and a card click reaches the event handler through _internalCallbackOnClick.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.common.OnAppointmentClickHandler;

public class ListItemAppointmentUserBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only views that have an id but no binding expression are listed here, so mapBindings
        // puts userImage and indicator in slots 4 and 5, after the bound views in slots 0 to 3.
        sViewsWithIds.put(R.id.userImage, 4);
        sViewsWithIds.put(R.id.indicator, 5);
    }
    // views
    public final TextView date;
    public final AppCompatImageView indicator;
    private final CardView rootCard;
    public final TextView service;
    public final CircleImageView userImage;
    public final TextView userName;
    // variables
    private OnAppointmentClickHandler mEvent;
    private User mUser;
    /**
     * This is the only variable that the view updates read: the text and both colors come from it,
     * and the click handler passes it on.
     */
    private AppointmentItem mAppointment;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Two-way path for the service view: its current text is stored as the appointment's
     * description. When no appointment is set, the edit is dropped.
     */
    private android.databinding.InverseBindingListener serviceTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of appointment.description
            //         is appointment.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(service);
            // localize variables for thread safety
            // appointment
            AppointmentItem appointment = mAppointment;
            // appointment != null
            boolean appointmentJavaLangObjectNull = false;
            appointmentJavaLangObjectNull = (appointment) != (null);
            if (appointmentJavaLangObjectNull) {
                appointment.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the edited name into the appointment's master, not into the user variable. Both the
     * appointment and its master must be non-null, or the edit is dropped.
     */
    private android.databinding.InverseBindingListener userNameTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of appointment.master.name
            //         is appointment.getMaster().setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
            // localize variables for thread safety
            // appointment.master
            User appointmentMaster = null;
            // appointment
            AppointmentItem appointment = mAppointment;
            // appointment != null
            boolean appointmentJavaLangObjectNull = false;
            // appointment.master != null
            boolean appointmentMasterJavaLangObjectNull = false;
            appointmentJavaLangObjectNull = (appointment) != (null);
            if (appointmentJavaLangObjectNull) {
                appointmentMaster = appointment.getMaster();

                appointmentMasterJavaLangObjectNull = (appointmentMaster) != (null);
                if (appointmentMasterJavaLangObjectNull) {
                    appointmentMaster.setName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public ListItemAppointmentUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot layout after mapping: 0 rootCard, 1 userName, 2 service, 3 date, 4 userImage, 5
        // indicator; 6 is the array size.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.date = (TextView) bindings[3];
        // Clears the tag that mapBindings used to find this bound view, so the view's tag is free
        // again.
        this.date.setTag(null);
        this.indicator = (android.support.v7.widget.AppCompatImageView) bindings[5];
        this.rootCard = (android.support.v7.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.service = (TextView) bindings[2];
        this.service.setTag(null);
        this.userImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[4];
        this.userName = (TextView) bindings[1];
        this.userName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; without it, no text, color or listener would be set until
        // a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value rather than OR-ing it. Bit 0x1 is event, 0x4 is appointment
                // and 0x8 is a full rebind; executeBindings counts 0x8 as covering every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending, including the initial -1L before the first
            // bind clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the three ids this layout declares, so a caller can tell whether a
     * variable belongs to this binding; an unknown id changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.event :
                setEvent((OnAppointmentClickHandler) variable);
                return true;
            case BR.user :
                setUser((User) variable);
                return true;
            case BR.appointment :
                setAppointment((AppointmentItem) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1, but no view update tests that bit, because the click handler reads mEvent
     * only when a click happens.
     */
    public void setEvent(@Nullable OnAppointmentClickHandler Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    public @Nullable OnAppointmentClickHandler getEvent() {
        return mEvent;
    }
    /**
     * Unlike the other setters, this stores the reference without setting a dirty bit or
     * requesting a rebind.
     */
    public void setUser(@Nullable User User) {
        this.mUser = User;
    }
    public @Nullable User getUser() {
        return mUser;
    }
    /**
     * Bit 0x4 falls under the 0xc mask, so the next pass refreshes both texts and both colors from
     * the new appointment.
     */
    public void setAppointment(@Nullable AppointmentItem Appointment) {
        this.mAppointment = Appointment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.appointment);
        super.requestRebind();
    }
    public @Nullable AppointmentItem getAppointment() {
        return mAppointment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed in one locked step, so a setter that runs during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // event
        OnAppointmentClickHandler Event = mEvent;
        // appointment.description
        java.lang.String appointmentDescription = null;
        // appointment
        AppointmentItem appointment = mAppointment;
        // appointment.approve
        java.lang.Integer appointmentApprove = null;
        // appointment.master.name
        java.lang.String appointmentMasterName = null;
        // appointment.approve == 1 ? @color/semi_transparent_black : @color/black (date)
        int appointmentApprove1AndroidColorSemi_transparent_blackAndroidColorBlack = 0;
        // appointment.master
        User appointmentMaster = null;
        // appointment.approve == 1 ? @color/semi_transparent_black : @color/black (userName)
        int appointmentApprove1AndroidColorSemi_transparent_blackAndroidColorBlack_ = 0;
        // appointment.approve == 1
        boolean appointmentApprove1_ = false;

        // Runs when the appointment changed (0x4) or on a full rebind (0x8). safeUnbox turns a
        // null approve into 0, so with approve 1 both views get semi_transparent_black, and with
        // approve 0, 2 or null they get black.
        if ((dirtyFlags & 0xcL) != 0) {
            if (appointment != null) {
                // read appointment.description
                appointmentDescription = appointment.getDescription();
                // read appointment.approve
                appointmentApprove = appointment.getApprove();
                // read appointment.master
                appointmentMaster = appointment.getMaster();
            }
            // read appointment.approve == 1
            appointmentApprove1_ = DynamicUtil.safeUnbox(appointmentApprove) == 1;
            // When the appointment or its master is null, the name stays null and the name view is
            // set to that null.
            if (appointmentMaster != null) {
                // read appointment.master.name
                appointmentMasterName = appointmentMaster.getName();
            }

            // Records which color branch was taken in the local flags; the color values themselves
            // are computed just below for each view.
            if ((dirtyFlags & 0xcL) != 0) {
                if(appointmentApprove1_) {
                        dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L | 0x40L;
                }
            }
                // read appointment.approve == 1 ? @color/semi_transparent_black : @color/black
                appointmentApprove1AndroidColorSemi_transparent_blackAndroidColorBlack_ = ((appointmentApprove1_) ? (getColorFromResource(userName, R.color.semi_transparent_black)) : (getColorFromResource(userName, R.color.black)));
                // read appointment.approve == 1 ? @color/semi_transparent_black : @color/black
                appointmentApprove1AndroidColorSemi_transparent_blackAndroidColorBlack = ((appointmentApprove1_) ? (getColorFromResource(date, R.color.semi_transparent_black)) : (getColorFromResource(date, R.color.black)));
        }
        // batch finished

        if ((dirtyFlags & 0xcL) != 0) {
            // Both colors and both texts are applied in the same pass, under the same mask they
            // were computed under.
            this.date.setTextColor(appointmentApprove1AndroidColorSemi_transparent_blackAndroidColorBlack);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.service, appointmentDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, appointmentMasterName);
            this.userName.setTextColor(appointmentApprove1AndroidColorSemi_transparent_blackAndroidColorBlack_);
        }
        // Only a full rebind attaches the card listener and the two text watchers, so they are set
        // once per invalidateAll rather than on every appointment change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootCard.setOnClickListener(mCallback2);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.service, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, serviceTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameTextAttrChanged);
        }
    }
    // callback impls
    // callback2
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // appointment
        AppointmentItem appointment = mAppointment;
        // event
        OnAppointmentClickHandler Event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;



        // mAppointment is read at click time, so the handler gets whatever appointment is bound
        // then, even null; only a missing event skips the call.
        eventJavaLangObjectNull = (Event) != (null);
        if (eventJavaLangObjectNull) {




            Event.onItemClick(appointment);
        }
    }

    @NonNull
    public static ListItemAppointmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the overload below inflates through
        // DataBindingUtil, which creates this binding for the layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemAppointmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemAppointmentUserBinding)DataBindingUtil.<ListItemAppointmentUserBinding>inflate(inflater, R.layout.list_item_appointment_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemAppointmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemAppointmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the row's layout params are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.list_item_appointment_user, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemAppointmentUserBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemAppointmentUserBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root view carries this tag after inflation; binding any other view throws
        // before a binding is built.
        if (!"layout/list_item_appointment_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemAppointmentUserBinding(bindingComponent, view);
    }
}
