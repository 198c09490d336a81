/*
 * Connects the add-appointment dialog layout to four variables (event delegate, appointment,
 * dialog type and master) and pushes derived values into its views. Each setter stores a value
 * and, for three of them, ORs a bit into mDirtyFlags before requesting a rebind. executeBindings
 * then reads and clears those bits under the object's lock and recomputes only the view properties
 * that depend on the dirty ones. The send button's label comes from the dialog type, and the
 * description field's text comes from the appointment's phone number. Four click listeners, each
 * with its own source id, route into _internalCallbackOnClick, which forwards the click to
 * whatever event delegate is current.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

public class DialogAddAppointmentUserBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slots 6 to 16 are
        // found by id, while slots 0 to 5 are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.userImage, 7);
        sViewsWithIds.put(R.id.dialog_progress_bar, 8);
        sViewsWithIds.put(R.id.spinner, 9);
        sViewsWithIds.put(R.id.delimiter4, 10);
        sViewsWithIds.put(R.id.userName, 11);
        sViewsWithIds.put(R.id.tiDescription, 12);
        sViewsWithIds.put(R.id.delimiter1, 13);
        sViewsWithIds.put(R.id.delimiter2, 14);
        sViewsWithIds.put(R.id.imageView3, 15);
        sViewsWithIds.put(R.id.imageView4, 16);
    }
    // views
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnSend;
    @NonNull
    public final android.support.constraint.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final View delimiter1;
    @NonNull
    public final View delimiter2;
    @NonNull
    public final View delimiter4;
    @NonNull
    public final android.widget.ProgressBar dialogProgressBar;
    @NonNull
    public final android.widget.EditText etDescription;
    @NonNull
    public final android.widget.ImageView imageView3;
    @NonNull
    public final android.widget.ImageView imageView4;
    @NonNull
    public final android.widget.Spinner spinner;
    @NonNull
    public final android.support.design.widget.TextInputLayout tiDescription;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView userImage;
    @NonNull
    public final android.widget.TextView userName;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    private net.garvedex.beautychance.data.db.profile.AppointmentItem mAppointment;
    private net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserContract.EventDelegate mEvent;
    private net.garvedex.beautychance.data.db.profile.User mMaster;
    private Integer mDialogType;
    // listeners
    private OnClickListener mCallback3;
    private OnClickListener mCallback1;
    private OnClickListener mCallback2;
    private OnClickListener mCallback4;

    private long mDirtyFlags = -1L;
    public DialogAddAppointmentUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Allocates 17 slots, matching the highest index (16) plus one. A view missing from the
        // layout would leave its slot null, and the cast below would assign null to a @NonNull
        // field.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnCancel = (android.widget.Button) bindings[2];
        // Only the views that take bound values or listeners (slots 0 to 5) have their locating
        // tag cleared. The views found by id keep their tags.
        this.btnCancel.setTag(null);
        this.btnSend = (android.widget.Button) bindings[1];
        this.btnSend.setTag(null);
        this.container = (android.support.constraint.ConstraintLayout) bindings[6];
        this.date = (android.widget.TextView) bindings[4];
        this.date.setTag(null);
        this.delimiter1 = (View) bindings[13];
        this.delimiter2 = (View) bindings[14];
        this.delimiter4 = (View) bindings[10];
        this.dialogProgressBar = (android.widget.ProgressBar) bindings[8];
        this.etDescription = (android.widget.EditText) bindings[3];
        this.etDescription.setTag(null);
        this.imageView3 = (android.widget.ImageView) bindings[15];
        this.imageView4 = (android.widget.ImageView) bindings[16];
        // The root ConstraintLayout is kept privately. The public container field is a different
        // view, found by id in slot 6.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinner = (android.widget.Spinner) bindings[9];
        this.tiDescription = (android.support.design.widget.TextInputLayout) bindings[12];
        this.time = (android.widget.TextView) bindings[5];
        this.time.setTag(null);
        this.userImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[7];
        this.userName = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        mCallback1 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 4);
        // Forces the first pass to run every branch of executeBindings, including the one-time
        // listener setup that is gated on bit 0x10.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 stands for "everything". It lies inside both the 0x14 and 0x18 masks, so a
                // full invalidation recomputes the button label, the description text and the
                // listeners.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a generic variable id to the typed setter. The cast throws ClassCastException
        // if the value has the wrong type, and an unknown id returns false.
        switch (variableId) {
            case BR.event :
                setEvent((net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserContract.EventDelegate) variable);
                break;
            case BR.appointment :
                setAppointment((net.garvedex.beautychance.data.db.profile.AppointmentItem) variable);
                break;
            case BR.dialogType :
                setDialogType((Integer) variable);
                break;
            case BR.master :
                setMaster((net.garvedex.beautychance.data.db.profile.User) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x1 marks the event delegate. No mask in executeBindings tests it, because
            // clicks read mEvent when they happen rather than when the views are bound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserContract.EventDelegate getEvent() {
        return mEvent;
    }
    public void setMaster(@Nullable net.garvedex.beautychance.data.db.profile.User Master) {
        this.mMaster = Master;
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.User getMaster() {
        return mMaster;
    }
    public void setDialogType(@Nullable Integer DialogType) {
        this.mDialogType = DialogType;
        synchronized(this) {
            // Bit 0x4 marks the dialog type. The 0x14 mask picks it up and recomputes the send
            // button text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dialogType);
        super.requestRebind();
    }
    @Nullable
    public Integer getDialogType() {
        return mDialogType;
    }
    public void setAppointment(@Nullable net.garvedex.beautychance.data.db.profile.AppointmentItem Appointment) {
        this.mAppointment = Appointment;
        synchronized(this) {
            // Bit 0x8 marks the appointment. The 0x18 mask picks it up and recomputes the phone
            // text shown in etDescription.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.appointment);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.AppointmentItem getAppointment() {
        return mAppointment;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
                // Copies the fields into locals once, so one pass works from a single consistent
                // snapshot even if a setter runs concurrently.
                net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserContract.EventDelegate event = mEvent;
                java.lang.Integer dialogType = mDialogType;
                java.lang.String btnSendAndroidStringChange = null;
                java.lang.String appointmentClientPhoneNumberDialogTypeClientPhoneNumberClientPhoneNumber = null;
                net.garvedex.beautychance.data.db.profile.User client = null;
                java.lang.String clientPhoneNumber = null;
                boolean androidDatabindingViewDataBindingSafeUnboxDialogType0 = false;
                net.garvedex.beautychance.data.db.profile.AppointmentItem appointment = mAppointment;
                boolean dialogTypeClientPhoneNumberDialogTypeClientPhoneNumberNull = false;
                java.lang.String dialogTypeClientPhoneNumber1 = null;
                int androidDatabindingViewDataBindingSafeUnboxDialogType = 0;

        if ((dirtyFlags & 0x14L) != 0) {



                // read DynamicUtil.safeUnbox(dialogType)
                androidDatabindingViewDataBindingSafeUnboxDialogType = DynamicUtil.safeUnbox(dialogType);
                // read (DynamicUtil.safeUnbox(dialogType)) == (1)
                androidDatabindingViewDataBindingSafeUnboxDialogType0 = (androidDatabindingViewDataBindingSafeUnboxDialogType) == (1);
            // Records which branch of the ternary was taken: 0x100 when the type equals 1, 0x80
            // otherwise. These are local bits only and are never written back to mDirtyFlags.
            if((dirtyFlags & 0x14L) != 0) {
                // safeUnbox turns a null dialogType into 0. So null or 2 gives the "change" label,
                // and only 1 gives the "send" label.
                if(androidDatabindingViewDataBindingSafeUnboxDialogType0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read DynamicUtil.safeUnbox(dialogType) == 1 ? btnSend.getResources().getString(R.string.send) : btnSend.getResources().getString(R.string.change)
            btnSendAndroidStringChange = androidDatabindingViewDataBindingSafeUnboxDialogType0 ? btnSend.getResources().getString(R.string.send) : btnSend.getResources().getString(R.string.change);
        }
        // Chooses the phone number. For example, an appointment whose clientPhoneNumber is
        // non-null shows that value. One whose clientPhoneNumber is null falls back to
        // client.phone_number. A null appointment, or a null client, shows null text.
        if ((dirtyFlags & 0x18L) != 0) {



                // A null appointment leaves the number null, which routes the pass into the
                // fallback branch below.
                if (appointment != null) {
                    // read appointment.clientPhoneNumber
                    appointmentClientPhoneNumberDialogTypeClientPhoneNumberClientPhoneNumber = appointment.getClientPhoneNumber();
                }
                // read appointment.clientPhoneNumber == null
                dialogTypeClientPhoneNumberDialogTypeClientPhoneNumberNull = (appointmentClientPhoneNumberDialogTypeClientPhoneNumberClientPhoneNumber) == (null);
            if((dirtyFlags & 0x18L) != 0) {
                // 0x40 means the direct number is null and the client's number must be read. 0x20
                // means the direct number is used as it is.
                if(dialogTypeClientPhoneNumberDialogTypeClientPhoneNumberNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // This branch runs only when the local 0x40 bit was just set, so the client is read only
        // when the fallback is actually needed.
        if ((dirtyFlags & 0x40L) != 0) {



                if (appointment != null) {
                    // read appointment.client
                    client = appointment.getClient();
                }


                // read appointment.client.phone_number
                clientPhoneNumber = (client) != (null) ? client.getPhone_number() : (null);
        }
        // Has to come after both reads above, because it picks between the direct number and the
        // client's number using the null test recorded earlier.
        if ((dirtyFlags & 0x18L) != 0) {

                // read appointment.clientPhoneNumber == null ? appointment.client.phone_number : appointment.clientPhoneNumber
                dialogTypeClientPhoneNumber1 = dialogTypeClientPhoneNumberDialogTypeClientPhoneNumberNull ? clientPhoneNumber : appointmentClientPhoneNumberDialogTypeClientPhoneNumberClientPhoneNumber;
        }
        // The view writes are kept behind the same masks as the computations, so a change to only
        // the event delegate (0x1) touches no views.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSend, btnSendAndroidStringChange);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Binds the chosen phone number into etDescription. Null text is passed to
            // TextViewBindingAdapter.setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDescription, dialogTypeClientPhoneNumber1);
        }
        // Listeners are attached only on a full invalidation. They call back into this object, so
        // replacing the delegate later needs no rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnCancel.setOnClickListener(mCallback2);
            this.btnSend.setOnClickListener(mCallback3);
            this.date.setOnClickListener(mCallback1);
            this.time.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserContract.EventDelegate event = mEvent;



        // The source id identifies the clicked view: 1 is send, 2 is cancel, 3 is date and 4 is
        // start time. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // event
                eventJavaLangObjectNull = (event) != (null);
                // While no delegate has been set, clicks are silently ignored, because each case
                // checks for null before calling it.
                if (eventJavaLangObjectNull) {



                    event.onSendButtonClick();
                }
                break;
            }
            case 2: {
                // event
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {



                    event.onCancelButtonClick();
                }
                break;
            }
            case 3: {
                // event
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {



                    event.onDateChoseClick();
                }
                break;
            }
            case 4: {
                // event
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {



                    event.onStartTimeChoseClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static DialogAddAppointmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddAppointmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches to the given parent when attachToRoot
        // is true and returns this binding type.
        return (DialogAddAppointmentUserBinding)DataBindingUtil.<DialogAddAppointmentUserBinding>inflate(inflater, R.layout.dialog_add_appointment_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogAddAppointmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddAppointmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.dialog_add_appointment_user, null, false), bindingComponent);
    }
    @NonNull
    public static DialogAddAppointmentUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddAppointmentUserBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose root tag differs, including null, ends in a RuntimeException rather than
        // a partly mapped binding.
        if (!"layout/dialog_add_appointment_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAddAppointmentUserBinding(bindingComponent, view);
    }
}
