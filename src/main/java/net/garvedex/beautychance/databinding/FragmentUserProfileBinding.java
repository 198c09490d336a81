/*
 * Binds the fragment_user_profile layout to a User and a ProfileUserContract.EventDelegate. The
 * constructor takes the views out of the inflated tree, builds four click callbacks and marks
 * everything dirty. Setters record which value changed in mDirtyFlags and request a rebind.
 * executeBindings then reads those bits to put the user's name, email and phone into the text
 * fields. Text edited in those fields flows back into the same User through three inverse
 * listeners. Clicks go through _internalCallbackOnClick to whatever delegate is set at click time,
 * and the static inflate and bind methods create instances.
 */
package net.garvedex.beautychance.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserContract;

/**
 * Implements the click Listener so each OnClickListener built in the constructor can call back
 * into _internalCallbackOnClick with its own source id.
 */
public class FragmentUserProfileBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids that have no binding expression to fixed slots 8 to 15 in the array from
        // mapBindings, so the constructor can pick them out by index; slots 0 to 7 hold the root
        // and the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintContainer, 8);
        sViewsWithIds.put(R.id.collapseLayout, 9);
        sViewsWithIds.put(R.id.ivPhoneIcon, 10);
        sViewsWithIds.put(R.id.ivEmailIcon, 11);
        sViewsWithIds.put(R.id.containerAppUser, 12);
        sViewsWithIds.put(R.id.profileProgressBar, 13);
        sViewsWithIds.put(R.id.empty_user_app, 14);
        sViewsWithIds.put(R.id.empty_feed_text, 15);
    }
    // views
    @NonNull
    public final android.widget.Button btnFindMasters;
    @NonNull
    public final android.widget.RelativeLayout collapseLayout;
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintContainer;
    @NonNull
    public final android.support.v7.widget.RecyclerView containerAppUser;
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton editUser;
    @NonNull
    public final android.widget.TextView emptyFeedText;
    @NonNull
    public final android.widget.LinearLayout emptyUserApp;
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton empyPhoto;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imageUserBig;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivEmailIcon;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivPhoneIcon;
    /**
     * Read by executeBindings, by all three inverse listeners and by click case 4; the listeners
     * skip writing when it is null, while case 4 passes it on as is.
     */
    private User mUser;
    private MainActivity mActivity;
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView profileProgressBar;
    @NonNull
    public final android.widget.EditText userEmail;
    @NonNull
    public final android.widget.EditText userName;
    @NonNull
    public final android.widget.TextView userPhone;
    /**
     * Read fresh on every click rather than captured at bind time, so a newly set delegate handles
     * the next click without any view being rebound.
     */
    private ProfileUserContract.EventDelegate mEvent;
    /**
     * Carries text in userName back into mUser through setName, making the name field two-way; it
     * is attached only when executeBindings sees bit 0x10, and when no user is set the text is
     * read and dropped.
     */
    private android.databinding.InverseBindingListener userNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.name
            //         is user.setName((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
            // localize variables for thread safety
            // user
            User user = mUser;
            // user != null
            boolean userNameJavaLangObjectNull = false;



            userNameJavaLangObjectNull = (user) != (null);
            if (userNameJavaLangObjectNull) {




                user.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the name listener, reading userEmail and writing through User.setEmail.
     */
    private android.databinding.InverseBindingListener userEmailandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.email
            //         is user.setEmail((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userEmail);
            // localize variables for thread safety
            // user
            User user = mUser;
            // user != null
            boolean userEmailJavaLangObjectNull = false;



            userEmailJavaLangObjectNull = (user) != (null);
            if (userEmailJavaLangObjectNull) {




                user.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for the userPhone TextView, writing through User.setPhone_number; a TextWatcher
     * fires on any text change, so text set by executeBindings also reaches this listener.
     */
    private android.databinding.InverseBindingListener userPhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.phone_number
            //         is user.setPhone_number((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(userPhone);
            // localize variables for thread safety
            // user
            User user = mUser;
            // user != null
            boolean userPhoneNumberJavaLangObjectNull = false;



            userPhoneNumberJavaLangObjectNull = (user) != (null);
            if (userPhoneNumberJavaLangObjectNull) {




                user.setPhone_number(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private boolean mIsMe;
    // callbacks
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback46;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mDirtyFlags starts at -1 with every bit set, and the invalidateAll call at the end of this
     * constructor replaces it with 0x10; bit 0x2 later marks a new event and 0x4 a new user.
     */
    public FragmentUserProfileBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 16-slot array with the root at index 0, the tagged views at 1 to 7 and the ids
        // from sViewsWithIds at 8 to 15; each cast below depends on its slot matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);


        this.btnFindMasters = (android.widget.Button) bindings[7];
        // Each view bound by index 1 to 7 has its tag cleared once it is captured here, while the
        // root's tag is replaced through setRootTag.
        this.btnFindMasters.setTag(null);
        this.collapseLayout = (android.widget.RelativeLayout) bindings[9];
        this.constraintContainer = (android.support.constraint.ConstraintLayout) bindings[8];
        this.containerAppUser = (android.support.v7.widget.RecyclerView) bindings[12];
        this.editUser = (android.support.v7.widget.AppCompatImageButton) bindings[3];
        this.editUser.setTag(null);
        this.emptyFeedText = (android.widget.TextView) bindings[15];
        this.emptyUserApp = (android.widget.LinearLayout) bindings[14];
        this.empyPhoto = (android.support.v7.widget.AppCompatImageButton) bindings[2];
        this.empyPhoto.setTag(null);
        this.imageUserBig = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.imageUserBig.setTag(null);
        this.ivEmailIcon = (android.support.v7.widget.AppCompatImageView) bindings[11];
        this.ivPhoneIcon = (android.support.v7.widget.AppCompatImageView) bindings[10];
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.profileProgressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[13];
        this.userEmail = (android.widget.EditText) bindings[6];
        this.userEmail.setTag(null);
        this.userName = (android.widget.EditText) bindings[4];
        this.userName.setTag(null);
        this.userPhone = (android.widget.TextView) bindings[5];
        this.userPhone.setTag(null);
        // Stores this binding on the root so it can be found from that view; the four listeners
        // below pass their number as sourceId, so 1 to 4 must match the switch cases in
        // _internalCallbackOnClick.
        setRootTag(root);
        // listeners
        mCallback43 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback44 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback45 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback46 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Schedules a first full pass so listeners, watchers and texts are applied even if no
        // setter is ever called.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs because 0x10 alone already makes executeBindings run both of its
     * blocks: 0x10 & 0x14 is 0x10 and 0x10 & 0x10 is 0x10, both nonzero.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter or invalidateAll means executeBindings has not yet consumed
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a value by its numeric variable id to the matching setter and returns false for
     * ids this layout does not declare, so a caller setting variables generically can tell which
     * ones applied.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setActivity((MainActivity) variable);
            }
            else if (11 == variableId) {
                setEvent((ProfileUserContract.EventDelegate) variable);
            }
            else if (39 == variableId) {
                setUser((User) variable);
            }
            else if (21 == variableId) {
                setIsMe((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setActivity(@Nullable MainActivity Activity) {
        this.mActivity = Activity;
    }
    @Nullable
    public MainActivity getActivity() {
        return mActivity;
    }

    /**
     * Sets bit 0x2 and notifies observers of BR.event before requesting the rebind; the click
     * handlers read mEvent directly, so no view has to be rewritten for this bit.
     */
    public void setEvent(@Nullable ProfileUserContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public ProfileUserContract.EventDelegate getEvent() {
        return mEvent;
    }

    /**
     * Sets bit 0x4 so the next pass refreshes the three text fields; with flags at 0x4 the check
     * against 0x10 fails, so listeners and watchers are not attached again.
     */
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
    }
    public boolean getIsMe() {
        return mIsMe;
    }


    /**
     * The constructor passes 0 observable fields to the superclass, so no field change can dirty
     * this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so a setter that runs during this
        // pass sets fresh bits for another pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = null;
        ProfileUserContract.EventDelegate event = mEvent;
        User user = mUser;
        java.lang.String userEmail = null;
        java.lang.String userPhoneNumber = null;

        // Mask 0x14 covers the user bit 0x4 and the full-invalidation bit 0x10, so either one
        // rereads the values; a null user leaves all three strings null and null is passed to the
        // fields.
        if ((dirtyFlags & 0x14L) != 0) {


                // read user.name, user.email and user.phone_number
                if (user != null) {
                    userName = user.getName();
                    userEmail = user.getEmail();
                    userPhoneNumber = user.getPhone_number();
                }
        }
        // Click listeners and text watchers are attached only on a full invalidation; the callback
        // and listener fields are never reassigned in this class, so one wiring lasts for the life
        // of the binding.
        if ((dirtyFlags & 0x10L) != 0) {
            // event callbacks
            this.btnFindMasters.setOnClickListener(mCallback46);
            this.editUser.setOnClickListener(mCallback45);
            this.empyPhoto.setOnClickListener(mCallback44);
            this.imageUserBig.setOnClickListener(mCallback43);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userEmailandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userPhoneandroidTextAttrChanged);
        }
        // Runs after the watchers are attached, so on the first pass setting the text also fires
        // the inverse listeners, which write the values just read back into the same User.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userEmail, userEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userPhone, userPhoneNumber);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {



        // Each case reads mEvent at click time and does nothing while no delegate is set; a
        // sourceId outside 1 to 4 matches no case and is ignored.
        switch(sourceId) {
            // Ids 1 and 2, from imageUserBig and empyPhoto, both lead to onUserImageClick.
            case 1: {
                // event
                ProfileUserContract.EventDelegate event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onUserImageClick();
                }
                break;
            }
            case 2: {
                // event
                ProfileUserContract.EventDelegate event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onUserImageClick();
                }
                break;
            }
            case 3: {
                // event
                ProfileUserContract.EventDelegate event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onEditClick();
                }
                break;
            }
            // Only the delegate is null-checked here, so findMasters receives mUser as it stands,
            // null if no user was bound.
            case 4: {
                // user
                User user = mUser;
                // event
                ProfileUserContract.EventDelegate event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {



                    event.findMasters(user);
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent; the four-argument overload lets DataBindingUtil
     * inflate and bind in one step and optionally attach the view to root.
     */
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentUserProfileBinding)android.databinding.DataBindingUtil.<FragmentUserProfileBinding>inflate(inflater, net.garvedex.beautychance.R.layout.fragment_user_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then goes through bind so the root tag check
     * still applies.
     */
    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.fragment_user_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUserProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's marker, so binding the wrong layout fails at
     * once with a RuntimeException instead of a cast failure in the constructor.
     */
    @NonNull
    public static FragmentUserProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_user_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserProfileBinding(bindingComponent, view);
    }
}
