/*
 * Binds a profile layout to five variables (a studio id, an event delegate, a user and two
 * booleans) and copies their values into the views, while edits in four text fields are written
 * back into the bound user. Each setter stores its value, sets that variable's bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose mask matches. The eight click listeners made in the constructor carry source ids 1
 * to 8 and all lead into _internalCallbackOnClick, which forwards to the event delegate only when
 * it is non-null. Instances come from the static inflate and bind factories, which require the
 * root view to carry the layout's tag.
 */
package net.garvedex.beautychance.databinding;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

/**
 * Implements the click Listener so that each OnClickListener built in the constructor calls back
 * into _internalCallbackOnClick with its own source id.
 */
public class FragmentProfileBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no included bindings
     * to fill.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings returns, for views that are found by id
     * and have no bound expression. The constructor casts these same slot numbers, so a slot here
     * must match the cast there: R.id.calendar_icon goes to slot 33 and is read back as
     * calendarIcon.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 12 are left for the bound views that the constructor reads from bindings[0]
        // to bindings[12]; the id-only views start at 13.
        sViewsWithIds.put(R.id.profileScrollViewRoot, 13);
        sViewsWithIds.put(R.id.constraintContainer, 14);
        sViewsWithIds.put(R.id.profileProgressBar, 15);
        sViewsWithIds.put(R.id.delimiter1, 16);
        sViewsWithIds.put(R.id.hintedSpinner, 17);
        sViewsWithIds.put(R.id.delimiter5, 18);
        sViewsWithIds.put(R.id.time_root, 19);
        sViewsWithIds.put(R.id.tiDate, 20);
        sViewsWithIds.put(R.id.tiStartDate, 21);
        sViewsWithIds.put(R.id.tiEndDate, 22);
        sViewsWithIds.put(R.id.date_root, 23);
        sViewsWithIds.put(R.id.schedule_title, 24);
        sViewsWithIds.put(R.id.edit_schedule_menu_root, 25);
        sViewsWithIds.put(R.id.edit_schedule_edit_root, 26);
        sViewsWithIds.put(R.id.checkable_schedule_edit_root, 27);
        sViewsWithIds.put(R.id.master_phone_icon, 28);
        sViewsWithIds.put(R.id.master_icon, 29);
        sViewsWithIds.put(R.id.delimiter2, 30);
        sViewsWithIds.put(R.id.master_location_icon, 31);
        sViewsWithIds.put(R.id.delimiter3, 32);
        sViewsWithIds.put(R.id.calendar_icon, 33);
    }
    // views
    public final android.support.v7.widget.AppCompatImageButton addFeed;
    /**
     * Every view field is assigned once in the constructor from the bindings array and never
     * reassigned, so callers can hold on to these references.
     */
    public final android.widget.Button btnMasters;
    public final android.widget.ImageView calendarIcon;
    public final android.widget.CheckBox cbIsVisible;
    public final android.support.v7.widget.RecyclerView checkableScheduleEditRoot;
    public final android.support.constraint.ConstraintLayout constraintContainer;
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.EditText date;
    public final android.support.constraint.ConstraintLayout dateRoot;
    public final android.view.View delimiter1;
    public final android.view.View delimiter2;
    public final android.view.View delimiter3;
    public final android.view.View delimiter5;
    public final android.support.v7.widget.RecyclerView editScheduleEditRoot;
    public final android.support.v7.widget.RecyclerView editScheduleMenuRoot;
    public final android.widget.EditText endDate;
    public final android.support.design.widget.FloatingActionButton fabCall;
    public final net.garvedex.beautychance.presentation.common.hinted_spinner.HintedSpinner hintedSpinner;
    public final android.widget.ImageView masterIcon;
    public final android.widget.ImageView masterLocationIcon;
    public final android.widget.ImageView masterPhoneIcon;
    public final android.widget.ProgressBar profileProgressBar;
    public final android.widget.ScrollView profileScrollViewRoot;
    public final android.widget.TextView scheduleTitle;
    public final android.widget.EditText startDate;
    public final android.support.design.widget.TextInputLayout tiDate;
    public final android.support.design.widget.TextInputLayout tiEndDate;
    public final android.support.design.widget.TextInputLayout tiStartDate;
    public final android.widget.LinearLayout timeRoot;
    public final android.widget.TextView userAddres;
    /**
     * Called when the text of userAddres changes, through the watcher that executeBindings
     * installs. It reads the current text and stores it as the user's address.
     */
    private android.databinding.InverseBindingListener userAddresandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.address
            //         is user.setAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userAddres);
            // user
            net.garvedex.beautychance.data.db.profile.User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;



            // When no user is bound, the edit is dropped and stored nowhere.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    public final android.widget.TextView userAddress;
    /**
     * Does the same for userAddress and writes to the same address property as the listener above.
     * This binding registers nothing on the user, so an edit in one of the two fields reaches the
     * other only after a later setUser or invalidateAll rebinds.
     */
    private android.databinding.InverseBindingListener userAddressandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.address
            //         is user.setAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userAddress);
            // user
            net.garvedex.beautychance.data.db.profile.User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    public final android.support.v7.widget.AppCompatImageView userAddressMap;
    public final android.widget.EditText userPhone;
    /**
     * Writes phone text edits into the user's phone number. It does nothing while mUser is null.
     */
    private android.databinding.InverseBindingListener userPhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.phone_number
            //         is user.setPhone_number((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userPhone);
            // user
            net.garvedex.beautychance.data.db.profile.User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setPhone_number(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    public final android.widget.EditText userRole;
    /**
     * The userRole field edits the user's servicesTitle, not the user's role, matching what
     * executeBindings displays in it.
     */
    private android.databinding.InverseBindingListener userRoleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.servicesTitle
            //         is user.setServicesTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userRole);
            // user
            net.garvedex.beautychance.data.db.profile.User user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setServicesTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // variables
    private long mStudioId;
    /**
     * Each bound variable owns one dirty bit: studioId 0x1, event 0x2, user 0x4, changeStudio 0x8
     * and isMe 0x10. Bit 0x20 stands for a full rebind.
     */
    private net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate mEvent;
    private net.garvedex.beautychance.data.db.profile.User mUser;
    private boolean mChangeStudio;
    private boolean mIsMe;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * The source id given to each listener in the constructor decides which delegate call it
     * makes. 1 is userAddressMap, 2 is date, 3 is startDate, 4 is endDate, 5 is userAddres, 6 is
     * btnMasters, 7 is addFeed and 8 is fabCall.
     */
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;

    public FragmentProfileBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The final argument 0 means no observable fields are tracked, which is why onFieldChange
        // always returns false and changes inside the user never trigger a rebind by themselves.
        super(bindingComponent, root, 0);
        // Fills a 34-slot array (indexes 0 to 33). Views with a bound expression are found through
        // their layout tags, and the views in sViewsWithIds are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.addFeed = (android.support.v7.widget.AppCompatImageButton) bindings[11];
        // Views found through a layout tag have that tag cleared once they are stored. Views found
        // only by id keep theirs.
        this.addFeed.setTag(null);
        this.btnMasters = (android.widget.Button) bindings[10];
        this.btnMasters.setTag(null);
        this.calendarIcon = (android.widget.ImageView) bindings[33];
        this.cbIsVisible = (android.widget.CheckBox) bindings[9];
        this.cbIsVisible.setTag(null);
        this.checkableScheduleEditRoot = (android.support.v7.widget.RecyclerView) bindings[27];
        this.constraintContainer = (android.support.constraint.ConstraintLayout) bindings[14];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.date = (android.widget.EditText) bindings[3];
        this.date.setTag(null);
        this.dateRoot = (android.support.constraint.ConstraintLayout) bindings[23];
        this.delimiter1 = (android.view.View) bindings[16];
        this.delimiter2 = (android.view.View) bindings[30];
        this.delimiter3 = (android.view.View) bindings[32];
        this.delimiter5 = (android.view.View) bindings[18];
        this.editScheduleEditRoot = (android.support.v7.widget.RecyclerView) bindings[26];
        this.editScheduleMenuRoot = (android.support.v7.widget.RecyclerView) bindings[25];
        this.endDate = (android.widget.EditText) bindings[5];
        this.endDate.setTag(null);
        this.fabCall = (android.support.design.widget.FloatingActionButton) bindings[12];
        this.fabCall.setTag(null);
        this.hintedSpinner = (net.garvedex.beautychance.presentation.common.hinted_spinner.HintedSpinner) bindings[17];
        this.masterIcon = (android.widget.ImageView) bindings[29];
        this.masterLocationIcon = (android.widget.ImageView) bindings[31];
        this.masterPhoneIcon = (android.widget.ImageView) bindings[28];
        this.profileProgressBar = (android.widget.ProgressBar) bindings[15];
        this.profileScrollViewRoot = (android.widget.ScrollView) bindings[13];
        this.scheduleTitle = (android.widget.TextView) bindings[24];
        this.startDate = (android.widget.EditText) bindings[4];
        this.startDate.setTag(null);
        this.tiDate = (android.support.design.widget.TextInputLayout) bindings[20];
        this.tiEndDate = (android.support.design.widget.TextInputLayout) bindings[22];
        this.tiStartDate = (android.support.design.widget.TextInputLayout) bindings[21];
        this.timeRoot = (android.widget.LinearLayout) bindings[19];
        this.userAddres = (android.widget.TextView) bindings[8];
        this.userAddres.setTag(null);
        this.userAddress = (android.widget.TextView) bindings[6];
        this.userAddress.setTag(null);
        this.userAddressMap = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.userAddressMap.setTag(null);
        this.userPhone = (android.widget.EditText) bindings[1];
        this.userPhone.setTag(null);
        this.userRole = (android.widget.EditText) bindings[7];
        this.userRole.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback27 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback28 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback26 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback21 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback22 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass so every view gets its initial value, listener and text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because every mask tested in
                // executeBindings (0x24, 0x30, 0x28 and 0x20) contains 0x20, so this one bit runs
                // every update block.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including those of studioId or event that update no view, counts as a
            // pending binding until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.changeStudio:
                setChangeStudio((java.lang.Boolean) variable);
                break;
            case BR.event:
                setEvent((net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate) variable);
                break;
            case BR.isMe:
                setIsMe((java.lang.Boolean) variable);
                break;
            case BR.studioId:
                setStudioId((java.lang.Long) variable);
                break;
            case BR.user:
                setUser((net.garvedex.beautychance.data.db.profile.User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    // value setters
    public void setStudioId(long StudioId) {
        // studioId feeds no view. Its bit 0x1 is in no executeBindings mask, so the rebind it
        // requests updates nothing, and the value is only read when btnMasters is clicked.
        this.mStudioId = StudioId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.studioId);
        super.requestRebind();
    }
    public long getStudioId() {
        return mStudioId;
    }
    public void setEvent(net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate Event) {
        // The event delegate's bit 0x2 is also in no mask. Click handling reads mEvent at click
        // time, so a new delegate takes effect at once without changing any view.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    public net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate getEvent() {
        return mEvent;
    }
    public void setUser(net.garvedex.beautychance.data.db.profile.User User) {
        // Bit 0x4 is in mask 0x24, so the next pass rereads the user's services title, visibility,
        // phone, role and address and refreshes the dependent views.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public net.garvedex.beautychance.data.db.profile.User getUser() {
        return mUser;
    }
    public void setChangeStudio(boolean ChangeStudio) {
        // Bit 0x8 matches mask 0x28, which updates only the visibility of btnMasters.
        this.mChangeStudio = ChangeStudio;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.changeStudio);
        super.requestRebind();
    }
    public boolean getChangeStudio() {
        return mChangeStudio;
    }
    public void setIsMe(boolean IsMe) {
        // Bit 0x10 matches mask 0x30, which updates the visibility of addFeed, cbIsVisible and
        // fabCall.
        this.mIsMe = IsMe;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isMe);
        super.requestRebind();
    }
    public boolean getIsMe() {
        return mIsMe;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so no field change can ever mark this binding
        // dirty.
        return false;
    }

    // binding methods
    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock. A setter that runs during this pass
        // therefore sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals so that one pass uses a single consistent set of
        // values.
        long studioId = mStudioId;
        net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate event = mEvent;
        net.garvedex.beautychance.data.db.profile.User user = mUser;
        boolean changeStudio = mChangeStudio;
        boolean isMe = mIsMe;
        java.lang.String userServicesTitle = null;
        // user.isVisible
        boolean userIsVisible = false;
        // user.phone_number
        java.lang.String userPhoneNumber = null;
        // user.role
        net.garvedex.beautychance.data.db.profile.Role userRole = null;
        // user.address
        java.lang.String userAddress = null;
        // user.role == Role.MASTER
        boolean userRoleRoleMASTER = false;
        // isMe ? View.VISIBLE : View.GONE
        int isMeViewVISIBLEViewGONE = 0;
        // !user.isVisible
        boolean userNotVisible = false;
        // changeStudio ? View.VISIBLE : View.GONE
        int changeStudioViewVISIBLEViewGONE = 0;
        // isMe ? View.GONE : View.VISIBLE
        int isMeViewGONEViewVISIBLE = 0;
        // user.role == Role.MASTER ? View.VISIBLE : View.INVISIBLE
        int userRoleRoleMASTERViewVISIBLEViewINVISIBLE = 0;

        // Runs when the user changed or a full rebind is pending. With a null user the defaults
        // remain: null texts, userIsVisible false, so the checkbox ends up checked, and a null
        // role, which is not MASTER, so the map icon becomes INVISIBLE.
        if ((dirtyFlags & 0x24L) != 0) {



            // The getters are called only on a non-null user, so a null user never causes an
            // exception here.
            if (user != null) {
                // read user.servicesTitle
                userServicesTitle = user.getServicesTitle();
                // read user.isVisible
                userIsVisible = user.getIsVisible();
                // read user.phone_number
                userPhoneNumber = user.getPhone_number();
                // read user.role
                userRole = user.getRole();
                // read user.address
                userAddress = user.getAddress();
            }


            // read !user.isVisible
            userNotVisible = !userIsVisible;
            // read user.role == Role.MASTER
            userRoleRoleMASTER = (userRole) == (net.garvedex.beautychance.data.db.profile.Role.MASTER);
            if((dirtyFlags & 0x24L) != 0) {
                if(userRoleRoleMASTER) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read user.role == Role.MASTER ? View.VISIBLE : View.INVISIBLE
            userRoleRoleMASTERViewVISIBLEViewINVISIBLE = ((userRoleRoleMASTER) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // isMe drives two opposite visibilities. With isMe true, addFeed and cbIsVisible are
        // VISIBLE and fabCall is GONE; with isMe false it is the other way round.
        if ((dirtyFlags & 0x30L) != 0) {
            if((dirtyFlags & 0x30L) != 0) {
                if(isMe) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(isMe) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


            // read isMe ? View.VISIBLE : View.GONE
            isMeViewVISIBLEViewGONE = ((isMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read isMe ? View.GONE : View.VISIBLE
            isMeViewGONEViewVISIBLE = ((isMe) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // With changeStudio false, btnMasters is GONE and takes no space; with changeStudio true,
        // it is shown.
        if ((dirtyFlags & 0x28L) != 0) {
            if((dirtyFlags & 0x28L) != 0) {
                if(changeStudio) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read changeStudio ? View.VISIBLE : View.GONE
            changeStudioViewVISIBLEViewGONE = ((changeStudio) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The texts and checkbox are set before the watchers below are added. On the first pass,
        // with flags 0x20, the initial values therefore do not flow back into the user.
        if ((dirtyFlags & 0x24L) != 0) {

            // The checkbox shows the inverse of the user's visibility: a user whose isVisible is
            // true leaves it unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbIsVisible, userNotVisible);
            // userAddres and userAddress both display the same address value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userAddres, userAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userAddress, userAddress);
            this.userAddressMap.setVisibility(userRoleRoleMASTERViewVISIBLEViewINVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userPhone, userPhoneNumber);
            // The userRole field shows the services title and not the role.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userRole, userServicesTitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The same computed value drives both addFeed and cbIsVisible, so those two are always
            // shown or hidden together.
            this.addFeed.setVisibility(isMeViewVISIBLEViewGONE);
            this.cbIsVisible.setVisibility(isMeViewVISIBLEViewGONE);
            this.fabCall.setVisibility(isMeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.btnMasters.setVisibility(changeStudioViewVISIBLEViewGONE);
        }
        // Listeners and text watchers change only on a full rebind, such as the one scheduled by
        // the constructor. The listener objects are final, so installing them once is enough.
        if ((dirtyFlags & 0x20L) != 0) {

            this.addFeed.setOnClickListener(mCallback27);
            this.btnMasters.setOnClickListener(mCallback26);
            this.date.setOnClickListener(mCallback22);
            this.endDate.setOnClickListener(mCallback24);
            this.fabCall.setOnClickListener(mCallback28);
            this.startDate.setOnClickListener(mCallback23);
            this.userAddres.setOnClickListener(mCallback25);
            // Only the after-change slot gets a handler: the InverseBindingListener for this
            // field, which copies each text change into the user.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userAddres, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userAddresandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userAddressandroidTextAttrChanged);
            // The map icon keeps this click listener while it is INVISIBLE, but an invisible view
            // cannot be clicked.
            this.userAddressMap.setOnClickListener(mCallback21);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userPhoneandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userRole, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userRoleandroidTextAttrChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number fixed when the listener was built, and the clicked view is not
        // used. Each case reads the fields at click time and does nothing while no event delegate
        // is set.
        switch(sourceId) {
            case 1: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {



                    event.onMapClick();
                }
                break;
            }
            case 2: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {



                    event.onDateChoseClick();
                }
                break;
            }
            case 3: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {



                    event.onStartTimeChoseClick();
                }
                break;
            }
            case 4: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {



                    event.onEndTimeChoseClick();
                }
                break;
            }
            case 5: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {



                    event.selectAddress();
                }
                break;
            }
            // Passes studioId, isMe and the user exactly as they are at click time. Unlike cases 7
            // and 8, this case does not check the user, so it may be null.
            case 6: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // studioId
                long studioId = mStudioId;
                // isMe
                boolean isMe = mIsMe;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate event = mEvent;
                // user
                net.garvedex.beautychance.data.db.profile.User user = mUser;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    event.onMastersBtnClick(studioId, isMe, user);
                }
                break;
            }
            // Fires for addFeed only when both the delegate and the user exist. The delegate
            // receives the user's id instead of the user object.
            case 7: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // user != null
                boolean userJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate event = mEvent;
                // user
                net.garvedex.beautychance.data.db.profile.User user = mUser;


                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    userJavaLangObjectNull = (user) != (null);
                    if (userJavaLangObjectNull) {


                        // read user.id
                        long userId = user.getId();
                        event.onFloatActionButtonClick(userId);
                    }
                }
                break;
            }
            // Fires for fabCall only when both the delegate and the user exist, and passes the
            // user's current phone number as the value to call.
            case 8: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // user != null
                boolean userJavaLangObjectNull = false;
                // user
                net.garvedex.beautychance.data.db.profile.User user = mUser;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract.EventDelegate event = mEvent;


                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    userJavaLangObjectNull = (user) != (null);
                    if (userJavaLangObjectNull) {


                        // read user.phone_number
                        java.lang.String userPhoneNumber = user.getPhone_number();
                        event.onCallClick(userPhoneNumber);
                    }
                }
                break;
            }
        }
    }

    /**
     * Uses the default DataBindingComponent, so any binding adapters that need a component come
     * from the global default.
     */
    public static FragmentProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_profile under the given parent and returns
        // the matching binding class.
        return android.databinding.DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }
    public static FragmentProfileBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout parameters that depend on a parent are not resolved
        // for the root. bind then checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
    }
    public static FragmentProfileBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProfileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root that does not carry this layout's tag. For example, a view inflated
        // from another layout throws a RuntimeException that shows the tag it found.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the children and schedules the first full binding pass.
        return new FragmentProfileBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): studioId
        flag 1 (0x2L): event
        flag 2 (0x4L): user
        flag 3 (0x8L): changeStudio
        flag 4 (0x10L): isMe
        flag 5 (0x20L): null
        flag 6 (0x40L): user.role == Role.MASTER ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): user.role == Role.MASTER ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): changeStudio ? View.VISIBLE : View.GONE
        flag 9 (0x200L): changeStudio ? View.VISIBLE : View.GONE
        flag 10 (0x400L): isMe ? View.GONE : View.VISIBLE
        flag 11 (0x800L): isMe ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): isMe ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): isMe ? View.VISIBLE : View.GONE
    flag mapping end*/
}
