/*
 * Binds the add-appointment dialog layout: it finds the dialog's views, holds the variables a
 * caller sets (studio flag, event delegate, dialog type, appointment), and pushes values derived
 * from them into view text and visibility. Each of these setters ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears those bits and recomputes only the
 * views that depend on the changed bits. Clicks on the add, date, time and action buttons reach
 * _internalCallbackOnClick through numbered listeners, which forwards them to the current event
 * delegate. Instances are created through the static inflate and bind methods.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppMasterContract;

/**
 * Implements the click-listener callback interface so that each of the seven listeners built in
 * the constructor, each tagged with its own source id, calls back into _internalCallbackOnClick on
 * this object.
 */
public class DialogAddAppointmentMasterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expressions to their slots in the array that
     * mapBindings fills. Slots 14 to 27 are these views, while slots 0 to 13 hold the root and the
     * views located through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of what changed since the last executeBindings: 0x1 studio flag, 0x2 event, 0x8
     * dialog type, 0x10 appointment, 0x20 full rebind. Bits from 0x40 upward are used only inside
     * executeBindings to record branch results. Every read and write of this field happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final AppCompatImageButton addContactBtn;
    @NonNull
    public final AppCompatImageButton addUserBtn;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnOk;
    @NonNull
    public final LinearLayout buttonsRoot;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final EditText date;
    @NonNull
    public final View delimiter0;
    @NonNull
    public final View delimiter1;
    @NonNull
    public final ProgressBar dialogProgressBar;
    @NonNull
    public final EditText endDate;
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final Spinner mastersSpinner;
    private AppointmentItem mAppointment;
    private Integer mDialogType;
    private AddNewAppMasterContract.EventDelegate mEvent;
    private boolean mIsStudio;
    private User mMaster;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final Spinner spinnerMasters;
    @NonNull
    public final EditText startDate;
    @NonNull
    public final TextInputLayout tiDate;
    @NonNull
    public final TextInputLayout tiDescription;
    @NonNull
    public final TextInputLayout tiEndDate;
    @NonNull
    public final TextInputLayout tiStartDate;
    @NonNull
    public final TextInputLayout tiUserName;
    @NonNull
    public final TextInputLayout tiUserPhone;
    @NonNull
    public final LinearLayout timeRoot;
    @NonNull
    public final CircleImageView userImage;
    @NonNull
    public final EditText userName;
    @NonNull
    public final TextView userNameLabel;
    @NonNull
    public final EditText userPhone;
    /**
     * These listeners are built once and attached only on a full rebind. They read mEvent,
     * mAppointment and mDialogType at click time, not at bind time, so later setter calls reach
     * them without reattaching.
     */
    private final View.OnClickListener endTimeChoseClickListener;
    private final View.OnClickListener dateChoseClickListener;
    private final View.OnClickListener rejectButtonClickListener;
    private final View.OnClickListener startTimeChoseClickListener;
    private final View.OnClickListener confirmButtonClickListener;
    private final View.OnClickListener addContactClickListener;
    private final View.OnClickListener addUserClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 14);
        sViewsWithIds.put(R.id.userImage, 15);
        sViewsWithIds.put(R.id.tiUserName, 16);
        sViewsWithIds.put(R.id.tiUserPhone, 17);
        sViewsWithIds.put(R.id.mastersSpinner, 18);
        sViewsWithIds.put(R.id.spinner, 19);
        sViewsWithIds.put(R.id.delimiter1, 20);
        sViewsWithIds.put(R.id.tiDescription, 21);
        sViewsWithIds.put(R.id.time_root, 22);
        sViewsWithIds.put(R.id.tiDate, 23);
        sViewsWithIds.put(R.id.tiStartDate, 24);
        sViewsWithIds.put(R.id.tiEndDate, 25);
        sViewsWithIds.put(R.id.buttons_root, 26);
        sViewsWithIds.put(R.id.dialog_progress_bar, 27);
    }

    public DialogAddAppointmentMasterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 28 slots: slots 0 to 13 are found by their binding
        // tags and slots 14 to 27 by the ids in sViewsWithIds. The casts below depend on this slot
        // numbering matching the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.addContactBtn = (AppCompatImageButton) bindings[4];
        // Clears the binding marker that mapBindings used to locate this view; views found by id
        // only, such as container or delimiter1, are left untouched.
        this.addContactBtn.setTag(null);
        this.addUserBtn = (AppCompatImageButton) bindings[3];
        this.addUserBtn.setTag(null);
        this.btnCancel = (Button) bindings[12];
        this.btnCancel.setTag(null);
        this.btnOk = (Button) bindings[13];
        this.btnOk.setTag(null);
        this.buttonsRoot = (LinearLayout) bindings[26];
        this.container = (ConstraintLayout) bindings[14];
        this.date = (EditText) bindings[9];
        this.date.setTag(null);
        this.delimiter0 = (View) bindings[7];
        this.delimiter0.setTag(null);
        this.delimiter1 = (View) bindings[20];
        this.dialogProgressBar = (ProgressBar) bindings[27];
        this.endDate = (EditText) bindings[11];
        this.endDate.setTag(null);
        this.etDescription = (EditText) bindings[8];
        this.etDescription.setTag(null);
        this.mastersSpinner = (Spinner) bindings[18];
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.spinner = (Spinner) bindings[19];
        this.spinnerMasters = (Spinner) bindings[6];
        this.spinnerMasters.setTag(null);
        this.startDate = (EditText) bindings[10];
        this.startDate.setTag(null);
        this.tiDate = (TextInputLayout) bindings[23];
        this.tiDescription = (TextInputLayout) bindings[21];
        this.tiEndDate = (TextInputLayout) bindings[25];
        this.tiStartDate = (TextInputLayout) bindings[24];
        this.tiUserName = (TextInputLayout) bindings[16];
        this.tiUserPhone = (TextInputLayout) bindings[17];
        this.timeRoot = (LinearLayout) bindings[22];
        this.userImage = (CircleImageView) bindings[15];
        this.userName = (EditText) bindings[1];
        this.userName.setTag(null);
        this.userNameLabel = (TextView) bindings[2];
        this.userNameLabel.setTag(null);
        this.userPhone = (EditText) bindings[5];
        this.userPhone.setTag(null);
        // Links the root view back to this binding so that the binding can be retrieved from the
        // view later.
        setRootTag(root);
        // The source ids 1 to 7 are the case labels in _internalCallbackOnClick. Changing an id
        // here without changing the switch would route the click to a different delegate method,
        // for example 6 calls onRejectButtonClick and 7 calls onConfirmButtonClick.
        this.endTimeChoseClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.dateChoseClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.rejectButtonClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.startTimeChoseClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.confirmButtonClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.addContactClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.addUserClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the listeners and fills
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Only bit 0x20 is set, yet it forces a complete pass. Every block in
                    // executeBindings tests a mask that contains 0x20, for example 0x20 & 0x30 and
                    // 0x20 & 0x21 are both nonzero.
                    mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do; the check is made under the
            // same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.isStudio :
                // The cast result is unboxed into the boolean parameter, so passing null for
                // BR.isStudio throws a NullPointerException.
                setIsStudio((Boolean) variable);
                break;
            case BR.event :
                setEvent((AddNewAppMasterContract.EventDelegate) variable);
                break;
            case BR.master :
                setMaster((User) variable);
                break;
            case BR.dialogType :
                setDialogType((Integer) variable);
                break;
            case BR.appointment :
                setAppointment((AppointmentItem) variable);
                break;
            default :
                variableSet = false;
                break;
        }

        return variableSet;
    }

    /**
     * Bit 0x1 drives only the visibility of delimiter0 and spinnerMasters in executeBindings.
     */
    public void setIsStudio(boolean isStudio) {
        this.mIsStudio = isStudio;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isStudio);
        super.requestRebind();
    }
    public boolean getIsStudio() {
        return mIsStudio;
    }
    /**
     * No view content depends on the delegate. Because the click listeners read mEvent when they
     * fire, the next click goes to the new delegate.
     */
    public void setEvent(AddNewAppMasterContract.EventDelegate event) {
        this.mEvent = event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    public AddNewAppMasterContract.EventDelegate getEvent() {
        return mEvent;
    }
    public void setMaster(User master) {
        this.mMaster = master;
    }
    public User getMaster() {
        return mMaster;
    }
    /**
     * Bit 0x8 recomputes the button texts and the visibility of the add buttons, the name field
     * and the name label. A null type is unboxed to 0 there, which matches neither type 1 nor type
     * 2.
     */
    public void setDialogType(Integer dialogType) {
        this.mDialogType = dialogType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dialogType);
        super.requestRebind();
    }
    public Integer getDialogType() {
        return mDialogType;
    }
    /**
     * Bit 0x10 recomputes the name, phone and description texts and the visibility of the ok
     * button. Because the cancel button's visibility depends on both the type and the approve
     * state, it is also recomputed.
     */
    public void setAppointment(AppointmentItem appointment) {
        this.mAppointment = appointment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.appointment);
        super.requestRebind();
    }
    public AppointmentItem getAppointment() {
        return mAppointment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during the
        // rest of this method sets fresh bits and triggers another pass, so its change is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String cancelButtonText = null;
        String appointmentTitle = null;
        boolean appointmentTitleIsNull = false;
        String userPhoneText = null;
        boolean appointmentDescriptionIsNull = false;
        String okButtonText = null;
        String userNameText = null;
        String appointmentClientName = null;
        int okVisibility = 0;
        String descriptionText = null;
        boolean appointmentApproveIsZero = false;
        boolean isDialogType2 = false;
        int dialogType1Visibility = 0;
        int isStudioVisibility = 0;
        boolean isStudio = mIsStudio;
        String appointmentClientPhoneNumber = null;
        User appointmentClient = null;
        AddNewAppMasterContract.EventDelegate event = mEvent;
        String appointmentDescription = null;
        boolean appointmentPhoneNumberIsNull = false;
        Integer dialogType = mDialogType;
        String appointmentPhoneNumber = null;
        int buttonRejectVisibility = 0;
        AppointmentItem appointment = mAppointment;
        Integer appointmentApprove = null;
        int dialogType2Visibility = 0;

        // bits 0x1..0x20 mark changed variables; higher bits record branch results for the passes below
        if ((dirtyFlags & 0x21L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if (isStudio) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // GONE rather than INVISIBLE, so a non-studio layout gives up the space of the masters
            // spinner and its delimiter.
            isStudioVisibility = isStudio ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // safeUnbox turns a null type into 0. In that case isDialogType2 and the later
            // isDialogType1 are both false.
            int dialogTypeValue = DynamicUtil.safeUnbox(dialogType);
            isDialogType2 = dialogTypeValue == 2;

            if ((dirtyFlags & 0x38L) != 0) {
                if (isDialogType2) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }

            // The button texts and type-1/type-2 visibilities depend only on the type, so they are
            // skipped when only the appointment (0x10) changed.
            if ((dirtyFlags & 0x28L) != 0) {
                if (isDialogType2) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dialogType2Visibility = isDialogType2 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                boolean isDialogType1 = dialogTypeValue == 1;
                if ((dirtyFlags & 0x28L) != 0) {
                    if (isDialogType1) {
                        dirtyFlags = dirtyFlags | 0x80L | 0x800L | 0x80000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x40L | 0x400L | 0x40000L;
                    }
                }
                // Example: type 1 gives the cancel and ok strings and shows the add buttons and
                // the name field. Type 2 or null gives the reject and confirm strings and hides
                // them; type 2 also shows the name label.
                cancelButtonText = (btnCancel.getResources()).getString(isDialogType1 ? R.string.cancel : R.string.reject);
                okButtonText = (btnOk.getResources()).getString(isDialogType1 ? R.string.ok : R.string.confirm);
                dialogType1Visibility = isDialogType1 ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // With no appointment, every field stays null and approve unboxes to 0. The ok button
            // then stays visible and the name and phone fall back to the client, which is also
            // null here.
            if (appointment != null) {
                appointmentTitle = appointment.getTitle();
                appointmentDescription = appointment.getDescription();
                appointmentPhoneNumber = appointment.getClientPhoneNumber();
                appointmentApprove = appointment.getApprove();
            }
            appointmentTitleIsNull = appointmentTitle == null;
            appointmentDescriptionIsNull = appointmentDescription == null;
            appointmentPhoneNumberIsNull = appointmentPhoneNumber == null;
            int approveValue = DynamicUtil.safeUnbox(appointmentApprove);

            if ((dirtyFlags & 0x30L) != 0) {
                if (appointmentTitleIsNull) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (appointmentDescriptionIsNull) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (appointmentPhoneNumberIsNull) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Only an approve value of exactly 1 hides the ok button; 0, null or any other value
            // leaves it visible.
            boolean isApproved = approveValue == 1;
            if ((dirtyFlags & 0x30L) != 0) {
                if (isApproved) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            okVisibility = isApproved ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            descriptionText = appointmentDescription;
        }
        // The client is looked up only when it is needed. That happens when the title (0x2000) or
        // phone (0x200) is missing, or when the type is 2 (0x800000), in which case approve is
        // read again.
        if ((dirtyFlags & 0x802200L) != 0) {
            if ((dirtyFlags & 0x2200L) != 0) {
                if (appointment != null) {
                    appointmentClient = appointment.getClient();
                }
                // The client's name is read only when the appointment's own title is null, and the
                // client's phone only when the appointment's phone is null.
                if ((dirtyFlags & 0x2000L) != 0 && appointmentClient != null) {
                    appointmentClientName = appointmentClient.getName();
                }
                if ((dirtyFlags & 0x200L) != 0 && appointmentClient != null) {
                    appointmentClientPhoneNumber = appointmentClient.getPhone_number();
                }
            }
            // appointmentApproveIsZero is computed only for type 2. For other types it keeps its
            // initial value false, which matches its only use at the hideRejectButton line below.
            if ((dirtyFlags & 0x800000L) != 0) {
                if (appointment != null) {
                    appointmentApprove = appointment.getApprove();
                }
                appointmentApproveIsZero = DynamicUtil.safeUnbox(appointmentApprove) == 0;
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // fall back to the client's data when the appointment has none of its own
            userPhoneText = appointmentPhoneNumberIsNull ? appointmentClientPhoneNumber : appointmentPhoneNumber;
            // Example: title "Haircut" shows "Haircut". A null title shows the client's name, or
            // nothing if there is no client either. The same text fills both userName and
            // userNameLabel.
            userNameText = appointmentTitleIsNull ? appointmentClientName : appointmentTitle;
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: type 2 with approve 0 hides the cancel/reject button. Type 2 with approve 1
            // shows it, and type 1 always shows it.
            boolean hideRejectButton = isDialogType2 ? appointmentApproveIsZero : false;
            if ((dirtyFlags & 0x38L) != 0) {
                if (hideRejectButton) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            buttonRejectVisibility = hideRejectButton ? View.GONE : View.VISIBLE;
        }
        // Listeners are attached only on a full rebind (0x20), the pass that the constructor's
        // invalidateAll triggers.
        if ((dirtyFlags & 0x20L) != 0) {
            this.addContactBtn.setOnClickListener(addContactClickListener);
            this.addUserBtn.setOnClickListener(addUserClickListener);
            this.btnCancel.setOnClickListener(rejectButtonClickListener);
            this.btnOk.setOnClickListener(confirmButtonClickListener);
            this.date.setOnClickListener(dateChoseClickListener);
            this.endDate.setOnClickListener(endTimeChoseClickListener);
            this.startDate.setOnClickListener(startTimeChoseClickListener);
        }

        // These views change only with the type or on a full rebind, matching the values computed
        // under mask 0x28.
        if ((dirtyFlags & 0x28L) != 0) {
            this.addContactBtn.setVisibility(dialogType1Visibility);
            this.addUserBtn.setVisibility(dialogType1Visibility);
            TextViewBindingAdapter.setText(this.btnCancel, cancelButtonText);
            TextViewBindingAdapter.setText(this.btnOk, okButtonText);
            this.userName.setVisibility(dialogType1Visibility);
            // userName and userNameLabel show the same text. Type 1 shows the editable field, type
            // 2 shows the label, and any other type hides both.
            this.userNameLabel.setVisibility(dialogType2Visibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.btnCancel.setVisibility(buttonRejectVisibility);
        }

        // Under mask 0x30 the description box shows the appointment's own description as it is.
        // Unlike the name and phone, it has no fallback to the client.
        if ((dirtyFlags & 0x30L) != 0) {
            this.btnOk.setVisibility(okVisibility);
            TextViewBindingAdapter.setText(this.etDescription, descriptionText);
            TextViewBindingAdapter.setText(this.userName, userNameText);
            TextViewBindingAdapter.setText(this.userNameLabel, userNameText);
            TextViewBindingAdapter.setText(this.userPhone, userPhoneText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The masters spinner and its delimiter appear together only when the studio flag is
            // true.
            this.delimiter0.setVisibility(isStudioVisibility);
            this.spinnerMasters.setVisibility(isStudioVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor. An id outside 1 to 7
        // is ignored.
        switch(sourceId) {
            case 1: {
                AppointmentItem appointment = mAppointment;
                AddNewAppMasterContract.EventDelegate event = mEvent;
                boolean eventNotNull = event != null;
                // If no event delegate has been set, the click does nothing. The same null check
                // guards every case below.
                if (eventNotNull) {
                    event.onAddUserBtnClick(appointment);
                }
                break;
            }
            case 2: {
                AppointmentItem appointment = mAppointment;
                AddNewAppMasterContract.EventDelegate event = mEvent;
                boolean eventNotNull = event != null;
                if (eventNotNull) {
                    event.onAddContactBtnClick(appointment);
                }
                break;
            }
            case 3: {
                AddNewAppMasterContract.EventDelegate event = mEvent;
                boolean eventNotNull = event != null;
                if (eventNotNull) {
                    event.onDateChoseClick();
                }
                break;
            }
            case 4: {
                AddNewAppMasterContract.EventDelegate event = mEvent;
                boolean eventNotNull = event != null;
                if (eventNotNull) {
                    event.onStartTimeChoseClick();
                }
                break;
            }
            case 5: {
                AddNewAppMasterContract.EventDelegate event = mEvent;
                boolean eventNotNull = event != null;
                if (eventNotNull) {
                    event.onEndTimeChoseClick();
                }
                break;
            }
            case 6: {
                AppointmentItem appointment = mAppointment;
                Integer dialogType = mDialogType;
                AddNewAppMasterContract.EventDelegate event = mEvent;
                boolean eventNotNull = event != null;
                if (eventNotNull) {
                    // The reject click passes both the appointment and the dialog type as they are
                    // at click time, so the delegate can tell which dialog was showing.
                    event.onRejectButtonClick(appointment, dialogType);
                }
                break;
            }
            case 7: {
                AddNewAppMasterContract.EventDelegate event = mEvent;
                boolean eventNotNull = event != null;
                if (eventNotNull) {
                    event.onConfirmButtonClick();
                }
                break;
            }
            default:
                break;
        }
    }
    @NonNull
    public static DialogAddAppointmentMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddAppointmentMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogAddAppointmentMasterBinding)DataBindingUtil.<DialogAddAppointmentMasterBinding>inflate(inflater, R.layout.dialog_add_appointment_master, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogAddAppointmentMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddAppointmentMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the layout params of the layout's root are not resolved
        // against a container. bind then checks the root's tag before building the binding.
        return bind(inflater.inflate(R.layout.dialog_add_appointment_master, null, false), bindingComponent);
    }
    @NonNull
    public static DialogAddAppointmentMasterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAddAppointmentMasterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag. Passing any other view fails
        // here with a RuntimeException that shows the tag the view actually carries.
        if (!"layout/dialog_add_appointment_master_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAddAppointmentMasterBinding(bindingComponent, view);
    }
}
