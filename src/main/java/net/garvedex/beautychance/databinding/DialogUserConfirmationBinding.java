/*
 * Binds the appointment-confirmation dialog layout to an AppointmentItem and a
 * ConfirmUserContract.EventDelegate. Each setter stores its variable, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock,
 * copies the appointment's master name, price title and description into the text views, and hides
 * the reject button and the price row where needed. Three click listeners share one dispatcher,
 * which forwards the current appointment to the event delegate. Text watchers copy edits in the
 * three text views back into the appointment.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserContract;

public class DialogUserConfirmationBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnOk;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final LinearLayout buttonsRoot;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView date;
    @NonNull
    public final View delimiter1;
    @NonNull
    public final View delimiter2;
    @NonNull
    public final View delimiter3;
    @NonNull
    public final View delimiter4;
    @NonNull
    public final View delimiter5;
    @NonNull
    public final TextView description;
    @NonNull
    public final ProgressBar dialogProgressBar;
    @NonNull
    public final TextView endTime;
    /**
     * Every displayed text and visibility comes from this object, and it is passed to each click
     * handler; the inverse listeners below write edited text back into it.
     */
    @Nullable
    private AppointmentItem mAppointment;
    /**
     * Runs when the description view's text changes once executeBindings has attached the watcher,
     * and stores the new text as the appointment's description; with no appointment set, the edit
     * is dropped.
     */
    private InverseBindingListener descriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String result = TextViewBindingAdapter.getTextString(description);
            AppointmentItem appointment = mAppointment;
            boolean bindingNonNull = appointment != null;
            if (bindingNonNull) {
                appointment.setDescription(result);
            }
        }
    };
    /**
     * Only setMaster writes this field; executeBindings reads the master's name through the
     * appointment, not from here.
     */
    @Nullable
    private User mMaster;
    /**
     * Writes name edits into the appointment's master, so both the appointment and its master must
     * be non-null for an edit to be kept.
     */
    private InverseBindingListener userNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String result = TextViewBindingAdapter.getTextString(userName);
            AppointmentItem appointment = mAppointment;
            boolean bindingNonNull = appointment != null;
            if (bindingNonNull) {
                User master = appointment.getMaster();
                boolean masterNonNull = master != null;
                if (masterNonNull) {
                    master.setName(result);
                }
            }
        }
    };
    /**
     * Copies workType text into the appointment's price title, the same value executeBindings
     * shows in that view.
     */
    private InverseBindingListener workTypeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String result = TextViewBindingAdapter.getTextString(workType);
            AppointmentItem appointment = mAppointment;
            boolean bindingNonNull = appointment != null;
            if (bindingNonNull) {
                appointment.setPriceTitle(result);
            }
        }
    };
    /**
     * Read when a click happens rather than at bind time, so a replaced delegate receives the very
     * next click without waiting for a rebind.
     */
    @Nullable
    private ConfirmUserContract.EventDelegate mEvent;
    /**
     * Pending-work bits: 0x1 event changed, 0x4 appointment changed, 0x8 full refresh that also
     * attaches listeners; after construction, setters and executeBindings touch it only inside
     * synchronized (this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootContainer;
    @NonNull
    public final TextView startTime;
    @NonNull
    public final CircleImageView userImage;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView workType;
    /**
     * Created once in the constructor with source ids 3, 1 and 2; each listener routes its id into
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackConfirm;
    @Nullable
    private final android.view.View.OnClickListener mCallbackMaster;
    @Nullable
    private final android.view.View.OnClickListener mCallbackReject;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.delimiter2, 9);
        sViewsWithIds.put(R.id.date, 10);
        sViewsWithIds.put(R.id.delimiter3, 11);
        sViewsWithIds.put(R.id.startTime, 12);
        sViewsWithIds.put(R.id.delimiter4, 13);
        sViewsWithIds.put(R.id.endTime, 14);
        sViewsWithIds.put(R.id.delimiter5, 15);
        sViewsWithIds.put(R.id.buttons_root, 16);
        sViewsWithIds.put(R.id.dialog_progress_bar, 17);
    }

    /**
     * Fills the 18 view slots from the inflated tree and clears the tags used to locate tagged
     * views, then calls invalidateAll so the first executeBindings both attaches listeners and
     * fills content.
     */
    public DialogUserConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 is the highest slot index, 17, plus one; this count has to grow if a slot is added.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnOk = (Button) bindings[7];
        this.btnOk.setTag(null);
        this.btnReject = (Button) bindings[6];
        this.btnReject.setTag(null);
        this.buttonsRoot = (LinearLayout) bindings[16];
        this.container = (ConstraintLayout) bindings[8];
        this.date = (TextView) bindings[10];
        this.delimiter1 = (View) bindings[4];
        this.delimiter1.setTag(null);
        this.delimiter2 = (View) bindings[9];
        this.delimiter3 = (View) bindings[11];
        this.delimiter4 = (View) bindings[13];
        this.delimiter5 = (View) bindings[15];
        this.description = (TextView) bindings[5];
        this.description.setTag(null);
        this.dialogProgressBar = (ProgressBar) bindings[17];
        this.endTime = (TextView) bindings[14];
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.startTime = (TextView) bindings[12];
        this.userImage = (CircleImageView) bindings[1];
        this.userImage.setTag(null);
        this.userName = (TextView) bindings[2];
        this.userName.setTag(null);
        this.workType = (TextView) bindings[3];
        this.workType.setTag(null);
        setRootTag(root);
        // These ids must match the cases in _internalCallbackOnClick: 1 is the user image, 2 the
        // reject button, 3 the confirm button.
        this.mCallbackConfirm = new OnClickListener(this, 3);
        this.mCallbackMaster = new OnClickListener(this, 1);
        this.mCallbackReject = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x8 alone makes executeBindings run both the listener block
            // and, through the 0xc mask, the content block.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        switch (variableId) {
            case BR.event:
                setEvent((ConfirmUserContract.EventDelegate) variable);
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

    /**
     * No block in executeBindings tests bit 0x1; the new delegate takes effect because the click
     * dispatcher reads mEvent at click time.
     */
    public void setEvent(@Nullable ConfirmUserContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Nullable
    public ConfirmUserContract.EventDelegate getEvent() {
        return mEvent;
    }

    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind, so calling it alone
     * changes nothing on screen.
     */
    public void setMaster(@Nullable User Master) {
        this.mMaster = Master;
    }

    @Nullable
    public User getMaster() {
        return mMaster;
    }

    /**
     * Bit 0x4 falls inside the 0xc mask, so the next executeBindings recomputes every
     * appointment-driven text and visibility.
     */
    public void setAppointment(@Nullable AppointmentItem Appointment) {
        this.mAppointment = Appointment;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.appointment);
        super.requestRebind();
    }

    @Nullable
    public AppointmentItem getAppointment() {
        return mAppointment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local observable fields, so there is never a field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a setter called during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appointmentPriceTitle = null;
        java.lang.String appointmentMasterName = null;
        int rejectVisibility = 0;
        int priceTitleVisibility = 0;
        net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserContract.EventDelegate event = mEvent;
        java.lang.String appointmentDescription = null;
        net.garvedex.beautychance.data.db.profile.AppointmentItem appointment = mAppointment;
        java.lang.Integer appointmentApprove = null;
        java.lang.Boolean priceTitleAppointmentPriceTitleNull = null;
        int appointmentApprove0 = 0;
        boolean approveAppointmentApprove00 = false;
        net.garvedex.beautychance.data.db.profile.User appointmentMaster = null;

        // 0xc is 0x4 | 0x8, so content is recomputed after an appointment change or a full
        // refresh. With a null appointment every value read stays null: the texts are cleared, and
        // the null price title and the unboxed approve value of 0 hide both the price row and the
        // reject button.
        if ((dirtyFlags & 0xcL) != 0) {

            if (appointment != null) {
                // read appointment.priceTitle
                appointmentPriceTitle = appointment.getPriceTitle();
                // read appointment.description
                appointmentDescription = appointment.getDescription();
                // read appointment.approve
                appointmentApprove = appointment.getApprove();
                // read appointment.master
                appointmentMaster = appointment.getMaster();
            }


            // read appointment.priceTitle == null
            priceTitleAppointmentPriceTitleNull = (appointmentPriceTitle) == (null);
            // read DynamicUtil.safeUnbox(appointment.approve)
            appointmentApprove0 = DynamicUtil.safeUnbox(appointmentApprove);
            // read DynamicUtil.safeUnbox(appointment.approve) == 0
            approveAppointmentApprove00 = (appointmentApprove0) == (0);
            // These bits record the chosen branch only in the local copy, because mDirtyFlags was
            // already cleared. For example, a null price title takes the 0x20 branch and gives
            // priceTitleVisibility 8 (GONE), while any non-null title gives 0 (VISIBLE).
            if ((dirtyFlags & 0xcL) != 0) {
                if (priceTitleAppointmentPriceTitleNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: approve null unboxes to 0 and takes the 0x80 branch, so rejectVisibility
            // becomes 8 and the reject button is hidden; approve 2 takes 0x40 and leaves it
            // visible.
            if ((dirtyFlags & 0xcL) != 0) {
                if (approveAppointmentApprove00) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // With no master, the name stays null and userName is cleared.
            if (appointmentMaster != null) {
                // read appointment.master.name
                appointmentMasterName = appointmentMaster.getName();
            }


            // read appointment.priceTitle == null ? View.GONE : View.VISIBLE
            priceTitleVisibility = ((priceTitleAppointmentPriceTitleNull) ? (8) : (0));
            // read appointment.approve == 0 ? View.GONE : View.VISIBLE
            rejectVisibility = ((approveAppointmentApprove00) ? (8) : (0));
        }
        // Listeners and watchers are attached only on a full refresh. Because the watchers are
        // attached in this block before the texts are set below, a text change made by setText can
        // call an inverse listener, which writes the same value back into the appointment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnOk.setOnClickListener(mCallbackConfirm);
            this.btnReject.setOnClickListener(mCallbackReject);
            TextViewBindingAdapter.setTextWatcher(this.description, null, null, null, descriptionandroidTextAttrChanged);
            this.userImage.setOnClickListener(mCallbackMaster);
            TextViewBindingAdapter.setTextWatcher(this.userName, null, null, null, userNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.workType, null, null, null, workTypeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // delimiter1 shares the price title's visibility, so the divider disappears together
            // with workType.
            this.btnReject.setVisibility(rejectVisibility);
            this.delimiter1.setVisibility(priceTitleVisibility);
            TextViewBindingAdapter.setText(this.description, appointmentDescription);
            TextViewBindingAdapter.setText(this.userName, appointmentMasterName);
            TextViewBindingAdapter.setText(this.workType, appointmentPriceTitle);
            this.workType.setVisibility(priceTitleVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            // Source id 1: a click on the user image.
            case 1: {
                net.garvedex.beautychance.data.db.profile.AppointmentItem appointment = mAppointment;

                net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserContract.EventDelegate event = mEvent;
                boolean bindingNonNull = event != null;
                boolean eventNonNull = bindingNonNull;
                if (eventNonNull) {

                    event.onMasterClick(appointment);
                }
                return;
            }
            // Source id 2: the reject button.
            case 2: {
                net.garvedex.beautychance.data.db.profile.AppointmentItem appointment = mAppointment;

                net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserContract.EventDelegate event = mEvent;
                boolean bindingNonNull = event != null;
                boolean eventNonNull = bindingNonNull;
                if (eventNonNull) {

                    event.onRejectButtonClick(appointment);
                }
                return;
            }
            // Source id 3: the confirm button.
            case 3: {
                net.garvedex.beautychance.data.db.profile.AppointmentItem appointment = mAppointment;

                net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserContract.EventDelegate event = mEvent;
                boolean bindingNonNull = event != null;
                boolean eventNonNull = bindingNonNull;
                if (eventNonNull) {

                    event.onConfirmButtonClick(appointment);
                }
                return;
            }
        }
    }

    @NonNull
    public static DialogUserConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUserConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogUserConfirmationBinding) DataBindingUtil.<DialogUserConfirmationBinding>inflate(inflater, net.garvedex.beautychance.R.layout.dialog_user_confirmation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogUserConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUserConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then relies on bind to check the root tag.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.dialog_user_confirmation, null, false), bindingComponent);
    }

    @NonNull
    public static DialogUserConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUserConfirmationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout the view was inflated from; any other view is rejected
        // with an exception rather than cast into these slots.
        if (!"layout/dialog_user_confirmation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUserConfirmationBinding(bindingComponent, view);
    }
}
