/*
 * Binds the profile setup screen to three inputs: a User, an event delegate and a fromStudio flag.
 * The constructor looks up every view once. Each setter records a dirty bit and schedules a
 * rebind. executeBindings then copies the user's name, email, services title and address into the
 * text fields, and hides the email and location inputs when fromStudio is true. On its first pass
 * it also installs the click listeners and text watchers. Typing flows back into the same User
 * through the inverse listeners, and clicks reach the delegate through _internalCallbackOnClick.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.common.hinted_spinner.HintedSpinner;

/**
 * Implements OnClickListener.Listener so that all eight click listeners call back into this one
 * instance, each carrying its own source id.
 */
public class FragmentProfileSetupBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings only has to resolve views in this layout itself.
        sIncludes = null;
        // Maps view ids to slots 15 to 36 of the bindings array that the constructor reads. The
        // slots below 15 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileSetupScrollRoot, 15);
        sViewsWithIds.put(R.id.container, 16);
        sViewsWithIds.put(R.id.profile_setup_progress_bar, 17);
        sViewsWithIds.put(R.id.background_image, 18);
        sViewsWithIds.put(R.id.profileEmptyLogo, 19);
        sViewsWithIds.put(R.id.textView3, 20);
        sViewsWithIds.put(R.id.tiName, 21);
        sViewsWithIds.put(R.id.location_root, 22);
        sViewsWithIds.put(R.id.spec_icon, 23);
        sViewsWithIds.put(R.id.spec_text, 24);
        sViewsWithIds.put(R.id.delimiter1, 25);
        sViewsWithIds.put(R.id.tiAction, 26);
        sViewsWithIds.put(R.id.date_root, 27);
        sViewsWithIds.put(R.id.schedule_title, 28);
        sViewsWithIds.put(R.id.checkable_schedule_menu_root, 29);
        sViewsWithIds.put(R.id.checkable_schedule_edit_root, 30);
        sViewsWithIds.put(R.id.hintedSpinner, 31);
        sViewsWithIds.put(R.id.delimiter2, 32);
        sViewsWithIds.put(R.id.time_root, 33);
        sViewsWithIds.put(R.id.tiDate, 34);
        sViewsWithIds.put(R.id.tiStartDate, 35);
        sViewsWithIds.put(R.id.tiEndDate, 36);
    }
    // views
    @NonNull
    public final View background;
    @NonNull
    public final AppCompatImageView backgroundImage;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final RecyclerView checkableScheduleEditRoot;
    @NonNull
    public final RecyclerView checkableScheduleMenuRoot;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final EditText date;
    @NonNull
    public final ConstraintLayout dateRoot;
    @NonNull
    public final View delimiter1;
    @NonNull
    public final View delimiter2;
    @NonNull
    public final EditText endDate;
    @NonNull
    public final EditText etAction;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etName;
    @NonNull
    public final HintedSpinner hintedSpinner;
    @NonNull
    public final EditText location;
    @NonNull
    public final ConstraintLayout locationRoot;
    /**
     * Root of the layout, taken from slot 0. It is only used to clear its tag.
     */
    @Nullable
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final AppCompatImageView profileEmptyLogo;
    @NonNull
    public final CircleImageView profileLogo;
    @NonNull
    public final ProgressBar profileSetupProgressBar;
    @NonNull
    public final ScrollView profileSetupScrollRoot;
    @NonNull
    public final TextView scheduleTitle;
    @NonNull
    public final ImageView specIcon;
    @NonNull
    public final TextView specText;
    @NonNull
    public final EditText startDate;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextInputLayout tiAction;
    @NonNull
    public final TextInputLayout tiDate;
    @NonNull
    public final TextInputLayout tiEmail;
    @NonNull
    public final TextInputLayout tiEndDate;
    @NonNull
    public final TextInputLayout tiLocation;
    @NonNull
    public final TextInputLayout tiName;
    @NonNull
    public final TextInputLayout tiStartDate;
    @NonNull
    public final ConstraintLayout tiWorkType;
    @NonNull
    public final LinearLayout timeRoot;
    @NonNull
    public final TextView tvAddress;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate mEvent;
    /**
     * User whose fields are shown and edited. It may be null, in which case the text fields are
     * emptied and edits are not stored.
     */
    @Nullable
    private net.garvedex.beautychance.data.db.profile.User mUser;
    /**
     * When true, the email and location inputs are hidden.
     */
    private boolean mFromStudio;
    /**
     * Runs after each change to etAction's text and writes the text into user.servicesTitle. The
     * user is read when the change happens, so with no user set the typed text stays only in the
     * view.
     */
    private InverseBindingListener etActionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.servicesTitle
            //         is user.setServicesTitle((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etAction);
            // localize variables for thread safety
            // user
            net.garvedex.beautychance.data.db.profile.User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;

            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setServicesTitle(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same write-back as for etAction, but from etEmail into user.email.
     */
    private InverseBindingListener etEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.email
            //         is user.setEmail((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etEmail);
            // localize variables for thread safety
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            net.garvedex.beautychance.data.db.profile.User user = mUser;

            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same write-back, from etName into user.name.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.name
            //         is user.setName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // user
            net.garvedex.beautychance.data.db.profile.User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;

            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same write-back, from the tvAddress TextView into user.address.
     */
    private InverseBindingListener tvAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.address
            //         is user.setAddress((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvAddress);
            // localize variables for thread safety
            // user
            net.garvedex.beautychance.data.db.profile.User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;

            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {

                user.setAddress(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flags: 0x1 event, 0x2 user, 0x4 fromStudio, 0x8 listeners
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback15;
    /**
     * Source ids, traced through the constructor and executeBindings: 1 is the background, 2
     * profileLogo, 3 location, 4 tiWorkType, 5 btnSave, 6 date, 7 startDate and 8 endDate.
     * Callback13 to Callback20 carry ids 1 to 8 in that order.
     */
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback18;

    /**
     * Passes 0 to super because no observable fields are tracked. Views are resolved once here and
     * kept in final fields.
     */
    public FragmentProfileSetupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 37 slots, indices 0 to 36. Index 36, for example, is tiEndDate, as
        // sViewsWithIds maps it.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.background = (View) bindings[1];
        // Clears the layout tag that was used to find this view, freeing the tag for other uses.
        // The same is done for each tagged view below.
        this.background.setTag(null);
        this.backgroundImage = (AppCompatImageView) bindings[18];
        this.btnSave = (Button) bindings[11];
        this.btnSave.setTag(null);
        this.checkableScheduleEditRoot = (RecyclerView) bindings[30];
        this.checkableScheduleMenuRoot = (RecyclerView) bindings[29];
        this.container = (ConstraintLayout) bindings[16];
        this.date = (EditText) bindings[12];
        this.date.setTag(null);
        this.dateRoot = (ConstraintLayout) bindings[27];
        this.delimiter1 = (View) bindings[25];
        this.delimiter2 = (View) bindings[32];
        this.endDate = (EditText) bindings[14];
        this.endDate.setTag(null);
        this.etAction = (EditText) bindings[9];
        this.etAction.setTag(null);
        this.etEmail = (EditText) bindings[4];
        this.etEmail.setTag(null);
        this.etName = (EditText) bindings[5];
        this.etName.setTag(null);
        this.hintedSpinner = (HintedSpinner) bindings[31];
        this.location = (EditText) bindings[7];
        this.location.setTag(null);
        this.locationRoot = (ConstraintLayout) bindings[22];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileEmptyLogo = (AppCompatImageView) bindings[19];
        this.profileLogo = (CircleImageView) bindings[2];
        this.profileLogo.setTag(null);
        this.profileSetupProgressBar = (ProgressBar) bindings[17];
        this.profileSetupScrollRoot = (ScrollView) bindings[15];
        this.scheduleTitle = (TextView) bindings[28];
        this.specIcon = (ImageView) bindings[23];
        this.specText = (TextView) bindings[24];
        this.startDate = (EditText) bindings[13];
        this.startDate.setTag(null);
        this.textView3 = (TextView) bindings[20];
        this.tiAction = (TextInputLayout) bindings[26];
        this.tiDate = (TextInputLayout) bindings[34];
        this.tiEmail = (TextInputLayout) bindings[3];
        this.tiEmail.setTag(null);
        this.tiEndDate = (TextInputLayout) bindings[36];
        this.tiLocation = (TextInputLayout) bindings[6];
        this.tiLocation.setTag(null);
        this.tiName = (TextInputLayout) bindings[21];
        this.tiStartDate = (TextInputLayout) bindings[35];
        this.tiWorkType = (ConstraintLayout) bindings[8];
        this.tiWorkType.setTag(null);
        this.timeRoot = (LinearLayout) bindings[33];
        this.tvAddress = (TextView) bindings[10];
        this.tvAddress.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        mCallback16 = new OnClickListener(this, 4);
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        mCallback19 = new OnClickListener(this, 7);
        mCallback17 = new OnClickListener(this, 5);
        mCallback20 = new OnClickListener(this, 8);
        mCallback18 = new OnClickListener(this, 6);
        // Queues the first full bind, which installs the listeners and fills in the fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with exactly 0x8. That bit belongs to both the 0xa and 0xc
        // masks as well as to the listener check, so every branch of executeBindings runs on the
        // next pass.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set. executeBindings resets the flags to 0 as it starts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, leaving them unhandled.
        boolean variableSet = true;
        switch (variableId) {
            case BR.event :
                setEvent((net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate) variable);
                break;
            case BR.user :
                setUser((net.garvedex.beautychance.data.db.profile.User) variable);
                break;
            case BR.fromStudio :
                // Unboxed into a boolean, so a null value here fails.
                setFromStudio((Boolean) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The delegate is read again on each click, so a new one takes effect on the next click
     * without needing the views to be rebound.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Sets bit 0x2. The next pass copies the four text properties of the user into the fields,
     * even when the same User object is set again.
     */
    public void setUser(@Nullable net.garvedex.beautychance.data.db.profile.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.User getUser() {
        return mUser;
    }
    /**
     * Sets bit 0x4. The next pass recomputes the visibility of the email and location inputs.
     */
    public void setFromStudio(boolean FromStudio) {
        this.mFromStudio = FromStudio;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fromStudio);
        super.requestRebind();
    }
    public boolean getFromStudio() {
        return mFromStudio;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. A setter that runs during this pass sets
        // fresh bits, so its change is bound on the following pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // user.servicesTitle
        java.lang.String userServicesTitle = null;
        // user.name
        java.lang.String userName = null;
        // event
        net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate event = mEvent;
        // tiEmail visibility
        int tiEmailVisibility = 0;
        // fromStudio
        boolean fromStudio = mFromStudio;
        // user
        net.garvedex.beautychance.data.db.profile.User user = mUser;
        // user.email
        java.lang.String userEmail = null;
        // tiLocation visibility
        int tiLocationVisibility = 0;
        // user.address
        java.lang.String userAddress = null;

        // Runs on 0x4 (fromStudio) or 0x8 (full bind). For example, setFromStudio(true) gives
        // flags 0x4, and 0x4 & 0xc = 0x4, so both inputs become GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(fromStudio) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                // read fromStudio ? View.GONE : View.VISIBLE
                tiEmailVisibility = ((fromStudio) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // read fromStudio ? View.GONE : View.VISIBLE
                tiLocationVisibility = ((fromStudio) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs on 0x2 (user) or 0x8. With a null user the four strings stay null, and the setText
        // calls below empty the fields.
        if ((dirtyFlags & 0xaL) != 0) {
            if(user != null) {
                    // read user.servicesTitle
                    userServicesTitle = user.getServicesTitle();
                    // read user.name
                    userName = user.getName();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.address
                    userAddress = user.getAddress();
            }
        }
        // Only on a full bind, meaning the first pass or invalidateAll. The listeners are
        // installed once and then read the current variables when they fire.
        if ((dirtyFlags & 0x8L) != 0) {

            this.background.setOnClickListener(mCallback13);
            this.btnSave.setOnClickListener(mCallback17);
            this.date.setOnClickListener(mCallback18);
            this.endDate.setOnClickListener(mCallback20);
            // The watcher reports only after the text has changed, through the inverse listener.
            // The before and on change hooks are not used.
            TextViewBindingAdapter.setTextWatcher(this.etAction, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etActionandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            this.location.setOnClickListener(mCallback15);
            this.profileLogo.setOnClickListener(mCallback14);
            this.startDate.setOnClickListener(mCallback19);
            this.tiWorkType.setOnClickListener(mCallback16);
            TextViewBindingAdapter.setTextWatcher(this.tvAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvAddressandroidTextAttrChanged);
        }
        // Runs after the watchers are installed in the same pass. Text set here therefore fires
        // the inverse listeners, which write the same values back into the user.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.etAction, userServicesTitle);
            TextViewBindingAdapter.setText(this.etEmail, userEmail);
            TextViewBindingAdapter.setText(this.etName, userName);
            TextViewBindingAdapter.setText(this.tvAddress, userAddress);
        }
        // Uses the visibilities computed above. Both inputs follow the same fromStudio rule.
        if ((dirtyFlags & 0xcL) != 0) {

            this.tiEmail.setVisibility(tiEmailVisibility);
            this.tiLocation.setVisibility(tiLocationVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate event = mEvent;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.updateImage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate event = mEvent;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.updateImage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate event = mEvent;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.selectAddress();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate event = mEvent;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onSpinnerClick();
                }
                break;
            }
            // The Save button passes the current user, which may be null, together with
            // fromStudio. Any typing has already been written into that user by the inverse
            // listeners.
            case 5: {
                // localize variables for thread safety
                // fromStudio
                boolean fromStudio = mFromStudio;
                // user
                net.garvedex.beautychance.data.db.profile.User user = mUser;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate event = mEvent;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.updateProfile(user, fromStudio);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate event = mEvent;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onDateChoseClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate event = mEvent;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onStartTimeChoseClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract.EventDelegate event = mEvent;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onEndTimeChoseClick();
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component.
     */
    public static FragmentProfileSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout into the given parent and builds the binding from the inflated view.
        return (FragmentProfileSetupBinding)DataBindingUtil.<FragmentProfileSetupBinding>inflate(inflater, net.garvedex.beautychance.R.layout.fragment_profile_setup, root, attachToRoot, bindingComponent);
    }
    public static FragmentProfileSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.fragment_profile_setup, null, false), bindingComponent);
    }
    public static FragmentProfileSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileSetupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view is rejected with a
        // RuntimeException rather than bound to the wrong views.
        if (!"layout/fragment_profile_setup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileSetupBinding(bindingComponent, view);
    }
}
