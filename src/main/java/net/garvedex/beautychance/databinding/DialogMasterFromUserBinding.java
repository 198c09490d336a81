/*
 * Connects the dialog_master_from_user layout to an appointment, a master user and an event
 * delegate. The setters store a variable, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits, then writes the appointment's title (or its
 * client's name) and its description into the two text views. Text typed into workType flows back
 * into the appointment's description through an inverse listener. Clicks on the end-time field and
 * the two buttons return through _internalCallbackOnClick, which forwards them with the current
 * appointment to the delegate.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog.MasterConfirmContract;

/**
 * Implements OnClickListener.Listener so that every click listener built in the constructor calls
 * back into this instance, tagged with its numeric source id.
 */
public class DialogMasterFromUserBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id that only needs a field to its slot in the bindings array, slots 6 to
     * 20. Slots 0 to 5 are found by tag instead, which is why the constructor clears the tags on
     * those views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.userImage, 7);
        sViewsWithIds.put(R.id.textName, 8);
        sViewsWithIds.put(R.id.textWorkType, 9);
        sViewsWithIds.put(R.id.textDate, 10);
        sViewsWithIds.put(R.id.date, 11);
        sViewsWithIds.put(R.id.delimiter, 12);
        sViewsWithIds.put(R.id.time_text_root, 13);
        sViewsWithIds.put(R.id.textStartTime, 14);
        sViewsWithIds.put(R.id.textEndTime, 15);
        sViewsWithIds.put(R.id.time_values_root, 16);
        sViewsWithIds.put(R.id.startTime, 17);
        sViewsWithIds.put(R.id.reject_reason, 18);
        sViewsWithIds.put(R.id.buttons_root, 19);
        sViewsWithIds.put(R.id.dialog_progress_bar, 20);
    }

    public final Button btnConfirm;
    public final Button btnReject;
    public final LinearLayout buttonsRoot;
    public final RelativeLayout container;
    public final TextView date;
    public final View delimiter;
    public final ProgressBar dialogProgressBar;
    /**
     * Each callback pairs this binding with a source id that _internalCallbackOnClick switches on:
     * mCallback92 is 1, mCallback93 is 2 and mCallback94 is 3.
     */
    private final View.OnClickListener mCallback94;
    private final View.OnClickListener mCallback92;
    private final View.OnClickListener mCallback93;
    public final EditText endTime;
    private final ScrollView rootScrollView;
    public final EditText rejectReason;
    private MasterConfirmContract.EventDelegate mEvent;
    private AppointmentItem mAppointment;
    public final TextView startTime;
    public final TextView textDate;
    public final TextView textEndTime;
    public final TextView textName;
    public final TextView textStartTime;
    public final TextView textWorkType;
    public final LinearLayout timeTextRoot;
    public final LinearLayout timeValuesRoot;
    public final CircleImageView userImage;
    public final TextView userName;
    public final TextView workType;
    /**
     * Reads the current text of workType on every change and copies it into the appointment's
     * description. When no appointment is set, the edit is not stored anywhere.
     */
    private InverseBindingListener workTypeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String workTypeandroidText = TextViewBindingAdapter.getTextString(workType);
            AppointmentItem appointment = mAppointment;
            boolean appointmentJavaLangObjectNull = false;
            appointmentJavaLangObjectNull = (appointment) != (null);
            if (appointmentJavaLangObjectNull) {
                appointment.setDescription(workTypeandroidText);
            }
        }
    };
    /**
     * Bits: 0x1 marks the event, 0x4 the appointment and 0x8 a full rebind. 0x10 and 0x20 are set
     * inside executeBindings to record which branch of the title choice was taken. Starting at -1
     * sets every bit, so hasPendingBindings reports true even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    private User mMaster;

    public DialogMasterFromUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the root's view tree and fills 21 slots. Tagged views land at their tag index, and
        // the rest land at the index given in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[5];
        this.btnConfirm.setTag(null);
        this.btnReject = (Button) bindings[4];
        this.btnReject.setTag(null);
        this.buttonsRoot = (LinearLayout) bindings[19];
        this.container = (RelativeLayout) bindings[6];
        this.date = (TextView) bindings[11];
        this.delimiter = (View) bindings[12];
        this.dialogProgressBar = (ProgressBar) bindings[20];
        this.endTime = (EditText) bindings[3];
        this.endTime.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.rejectReason = (EditText) bindings[18];
        this.startTime = (TextView) bindings[17];
        this.textDate = (TextView) bindings[10];
        this.textEndTime = (TextView) bindings[15];
        this.textName = (TextView) bindings[8];
        this.textStartTime = (TextView) bindings[14];
        this.textWorkType = (TextView) bindings[9];
        this.timeTextRoot = (LinearLayout) bindings[13];
        this.timeValuesRoot = (LinearLayout) bindings[16];
        this.userImage = (CircleImageView) bindings[7];
        this.userName = (TextView) bindings[1];
        this.userName.setTag(null);
        this.workType = (TextView) bindings[2];
        this.workType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new OnClickListener(this, 3);
        mCallback92 = new OnClickListener(this, 1);
        mCallback93 = new OnClickListener(this, 2);
        // Runs after the three callbacks exist, so the first pass, with only 0x8 set, attaches
        // them to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone reaches every branch of executeBindings:
            // 0xc includes 0x8, and the 0x20 branch is reached through the 0xc block.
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than event, master or appointment, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        switch (variableId) {
            case BR.event:
                setEvent((MasterConfirmContract.EventDelegate) variable);
                break;
            case BR.master:
                setMaster((User) variable);
                break;
            case BR.appointment:
                setAppointment((AppointmentItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(MasterConfirmContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized (this) {
            // No branch of executeBindings tests 0x1. The click handler reads mEvent when a click
            // happens, so a new delegate takes effect on the next click even without a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    public MasterConfirmContract.EventDelegate getEvent() {
        return mEvent;
    }

    public void setMaster(User Master) {
        // Only stores the value: it sets no dirty bit, sends no notification, and executeBindings
        // never reads mMaster.
        this.mMaster = Master;
    }

    public User getMaster() {
        return mMaster;
    }

    public void setAppointment(AppointmentItem Appointment) {
        this.mAppointment = Appointment;
        synchronized (this) {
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
        // This binding tracks no observable fields, so every field-change report is answered with
        // false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter running at the same time either
        // lands before the snapshot or leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appointmentGetTitleJavaLangObjectNullUserNameTextViewAndroidStringAppointmentGetTitleJavaLangObjectNullUserNameTextViewAndroidString = null;
        net.garvedex.beautychance.data.db.profile.AppointmentItem appointment = mAppointment;
        java.lang.String appointmentClientName = null;
        java.lang.String appointmentJavaLangObjectNullAppointmentTitleAppointmentDescription = null;
        boolean appointmentJavaLangObjectNull = false;
        boolean appointmentTitleJavaLangObjectNull = false;
        java.lang.String appointmentJavaLangObjectNullAppointmentTitle = null;
        net.garvedex.beautychance.data.db.profile.User appointmentClient = null;
        net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog.MasterConfirmContract.EventDelegate event = mEvent;

        // 0xc means the appointment changed (0x4) or a full rebind is pending (0x8). Title and
        // description are read only from a non-null appointment; otherwise both stay null.
        if ((dirtyFlags & 0xcL) != 0) {

            appointmentJavaLangObjectNull = (appointment) != (null);
            if (appointmentJavaLangObjectNull) {
                appointmentJavaLangObjectNullAppointmentTitle = appointment.getTitle();
                appointmentJavaLangObjectNullAppointmentTitleAppointmentDescription = appointment.getDescription();
            }
            appointmentTitleJavaLangObjectNull = (appointmentJavaLangObjectNullAppointmentTitle) == (null);
            // the client name is only needed when there is no title
            if (appointmentTitleJavaLangObjectNull) {
                // For example, a null title sets 0x20, so the next block looks up the client's
                // name. A title such as "Haircut" sets 0x10 instead, and the client is never read.
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Appointment and client are checked separately, so a missing appointment or a missing
            // client both leave the name null and clear userName.
            if (appointment != null) {
                appointmentClient = appointment.getClient();
            }
            if (appointmentClient != null) {
                appointmentClientName = appointmentClient.getName();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Picks the client's name when the title is null, and the title otherwise. With title
            // null and client name "Ann", userName shows "Ann"; with title "Nails", it shows
            // "Nails" whatever the client is called.
            appointmentGetTitleJavaLangObjectNullUserNameTextViewAndroidStringAppointmentGetTitleJavaLangObjectNullUserNameTextViewAndroidString = (appointmentTitleJavaLangObjectNull ? (appointmentClientName) : (appointmentJavaLangObjectNullAppointmentTitle));
        }

        // Listeners and the text watcher are attached only on a full rebind. They read mEvent and
        // mAppointment when they fire, so later changes to those fields need no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnConfirm.setOnClickListener(mCallback94);
            this.btnReject.setOnClickListener(mCallback93);
            this.endTime.setOnClickListener(mCallback92);
            // Passes null for the before, on and after hooks, so only the inverse listener reacts
            // to edits in workType.
            TextViewBindingAdapter.setTextWatcher(this.workType, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, workTypeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.userName, appointmentGetTitleJavaLangObjectNullUserNameTextViewAndroidStringAppointmentGetTitleJavaLangObjectNullUserNameTextViewAndroidString);
            TextViewBindingAdapter.setText(this.workType, appointmentJavaLangObjectNullAppointmentTitleAppointmentDescription);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // event != null
        boolean eventJavaLangObjectNull = false;
        // appointment
        net.garvedex.beautychance.data.db.profile.AppointmentItem appointment = mAppointment;
        // event
        net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog.MasterConfirmContract.EventDelegate event = mEvent;

        // Source id 1 comes from the end-time field, 2 from the reject button and 3 from the
        // confirm button. The delegate is skipped when it is null, and the appointment is passed
        // as is, null included.
        switch (sourceId) {
            case 1: {

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onEndTimeClick();
                }
                break;
            }
            case 2: {

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onRejectButtonClick(appointment);
                }
                break;
            }
            case 3: {

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onConfirmButtonClick(appointment);
                }
                break;
            }
        }
    }
    /**
     * Inflates the layout through DataBindingUtil with the default component; root and
     * attachToRoot decide where the view is attached.
     */
    public static DialogMasterFromUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogMasterFromUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogMasterFromUserBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_master_from_user, root, attachToRoot, bindingComponent);
    }
    public static DialogMasterFromUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogMasterFromUserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the result is checked against the
        // layout's root tag.
        return bind(inflater.inflate(R.layout.dialog_master_from_user, null, false), bindingComponent);
    }
    public static DialogMasterFromUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogMasterFromUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view passed in must be the root of this layout, carrying the tag set for it. Any
        // other view, including one with a null tag, throws a RuntimeException that reports the
        // tag it found.
        if (!"layout/dialog_master_from_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogMasterFromUserBinding(bindingComponent, view);
    }

}
