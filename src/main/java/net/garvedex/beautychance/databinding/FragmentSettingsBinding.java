/*
 * Binds the fragment_settings layout and routes taps on its six rows to an event delegate. The
 * constructor takes 25 views out of the tree by index. Six click listeners, each carrying a source
 * id from 1 to 6, send taps into _internalCallbackOnClick, which calls the matching delegate
 * method. The user variable drives visibility: executeBindings shows the purchases row and
 * delimiter1 only when the user's role is MASTER. Setters mark bits in a lock-guarded dirty word
 * and request a rebind; executeBindings snapshots and clears that word, then touches only the
 * views whose bits are set.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.settings.SettingsContract;

public class FragmentSettingsBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views in slots 8 to 24 are found by id through this table. Slots 1 to 7 hold tagged views
     * and slot 0 holds the root, giving the 25 slots asked of mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.purchases_icon, 8);
        sViewsWithIds.put(R.id.purchases_title, 9);
        sViewsWithIds.put(R.id.share_icon, 10);
        sViewsWithIds.put(R.id.share_title, 11);
        sViewsWithIds.put(R.id.delimiter4, 12);
        sViewsWithIds.put(R.id.push_icon, 13);
        sViewsWithIds.put(R.id.push_title, 14);
        sViewsWithIds.put(R.id.push_state, 15);
        sViewsWithIds.put(R.id.delimiter2, 16);
        sViewsWithIds.put(R.id.terms_icon, 17);
        sViewsWithIds.put(R.id.terms_title, 18);
        sViewsWithIds.put(R.id.delimiter56, 19);
        sViewsWithIds.put(R.id.support_icon, 20);
        sViewsWithIds.put(R.id.support_title, 21);
        sViewsWithIds.put(R.id.delimiter6, 22);
        sViewsWithIds.put(R.id.logout_icon, 23);
        sViewsWithIds.put(R.id.logout_title, 24);
    }
    // views
    public final android.view.View delimiter1;
    public final android.view.View delimiter2;
    public final android.view.View delimiter4;
    public final android.view.View delimiter56;
    public final android.view.View delimiter6;
    public final android.support.constraint.ConstraintLayout logoutContainer;
    public final android.widget.ImageView logoutIcon;
    public final android.widget.TextView logoutTitle;
    public final android.support.constraint.ConstraintLayout purchasesContainer;
    public final android.widget.ImageView purchasesIcon;
    public final android.widget.TextView purchasesTitle;
    public final android.support.constraint.ConstraintLayout pushContainer;
    public final android.widget.ImageView pushIcon;
    public final android.widget.TextView pushState;
    public final android.widget.TextView pushTitle;
    public final android.support.constraint.ConstraintLayout shareContainer;
    public final android.widget.ImageView shareIcon;
    public final android.widget.TextView shareTitle;
    public final android.support.constraint.ConstraintLayout supportContainer;
    public final android.widget.ImageView supportIcon;
    public final android.widget.TextView supportTitle;
    public final android.support.constraint.ConstraintLayout termsContainer;
    public final android.widget.ImageView termsIcon;
    public final android.widget.TextView termsTitle;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private SettingsContract.EventDelegate mEvent;
    private User mUser;
    // listeners
    private final android.view.View.OnClickListener mCallback31;
    /**
     * Each listener is created once and reused. Its source id, not its field name, selects the
     * branch in _internalCallbackOnClick; for example, mCallback31 carries 3 and reaches
     * onPushClick.
     */
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback32;

    /**
     * Bit 0x1 marks the event, 0x2 the user and 0x4 a full rebind. Bits 0x8 and 0x10 are set
     * during executeBindings for the non-master and master branches. Starting at -1 keeps the
     * binding pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.delimiter1 = (android.view.View) bindings[2];
        // Each view that carries a binding expression or listener (delimiter1, the root and the
        // six containers) has its mapping tag cleared once it is captured.
        this.delimiter1.setTag(null);
        this.delimiter2 = (android.view.View) bindings[16];
        this.delimiter4 = (android.view.View) bindings[12];
        this.delimiter56 = (android.view.View) bindings[19];
        this.delimiter6 = (android.view.View) bindings[22];
        this.logoutContainer = (android.support.constraint.ConstraintLayout) bindings[7];
        this.logoutContainer.setTag(null);
        this.logoutIcon = (android.widget.ImageView) bindings[23];
        this.logoutTitle = (android.widget.TextView) bindings[24];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.purchasesContainer = (android.support.constraint.ConstraintLayout) bindings[1];
        this.purchasesContainer.setTag(null);
        this.purchasesIcon = (android.widget.ImageView) bindings[8];
        this.purchasesTitle = (android.widget.TextView) bindings[9];
        this.pushContainer = (android.support.constraint.ConstraintLayout) bindings[4];
        this.pushContainer.setTag(null);
        this.pushIcon = (android.widget.ImageView) bindings[13];
        this.pushState = (android.widget.TextView) bindings[15];
        this.pushTitle = (android.widget.TextView) bindings[14];
        this.shareContainer = (android.support.constraint.ConstraintLayout) bindings[3];
        this.shareContainer.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[10];
        this.shareTitle = (android.widget.TextView) bindings[11];
        this.supportContainer = (android.support.constraint.ConstraintLayout) bindings[6];
        this.supportContainer.setTag(null);
        this.supportIcon = (android.widget.ImageView) bindings[20];
        this.supportTitle = (android.widget.TextView) bindings[21];
        this.termsContainer = (android.support.constraint.ConstraintLayout) bindings[5];
        this.termsContainer.setTag(null);
        this.termsIcon = (android.widget.ImageView) bindings[17];
        this.termsTitle = (android.widget.TextView) bindings[18];
        setRootTag(root);
        // listeners
        mCallback31 = new OnClickListener(this, 3);
        // Listeners are built after the views are captured and before invalidateAll, because the
        // first executeBindings pass attaches them.
        mCallback28 = new OnClickListener(this, 1);
        mCallback30 = new OnClickListener(this, 2);
        mCallback35 = new OnClickListener(this, 5);
        mCallback33 = new OnClickListener(this, 6);
        mCallback32 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but that bit falls inside both the 0x6 visibility mask and the
                // 0x4 listener mask, so the next pass redoes everything.
                mDirtyFlags = 0x4L;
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

    /**
     * Dispatches by BR id; unknown ids return false, and a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.event :
                setEvent((SettingsContract.EventDelegate) variable);
                return true;
            case BR.user :
                setUser((User) variable);
                return true;
        }
        return false;
    }

    /**
     * Marks 0x1, but executeBindings tests no mask that contains 0x1, so no view changes. Clicks
     * read mEvent when the tap happens, so the new delegate takes effect on the next tap.
     */
    public void setEvent(SettingsContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    public SettingsContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Marks 0x2, which lies inside the 0x6 mask, so the next pass recomputes visibility from the
     * new user. For example, flags 0x2 give 0x2 & 0x6 = 2, but 0x2 & 0x4 = 0, so the listeners are
     * not reattached.
     */
    public void setUser(User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public User getUser() {
        return mUser;
    }

    /**
     * Always returns false; no observable fields were registered, so nothing triggers a rebind
     * from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the pending bits under the lock, so a setter running meanwhile
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals, so the whole pass works on one consistent delegate and
        // user.
        net.garvedex.beautychance.presentation.main.cabinet.settings.SettingsContract.EventDelegate event = mEvent;
        net.garvedex.beautychance.data.db.profile.User user = mUser;
        int userRoleMasterViewVISIBLEViewGONE = 0;
        boolean userRoleMaster = false;
        net.garvedex.beautychance.data.db.profile.Role userRole = null;

        // Runs on a user change or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null user, or a user with a null role, leaves userRoleMaster false, so the
                // rows become GONE rather than the pass failing.
                if (user != null) {
                    // read user.role
                    userRole = user.getRole();
                }


                if (userRole != null) {
                    // read user.role.MASTER
                    userRoleMaster = userRole == net.garvedex.beautychance.data.db.profile.Role.MASTER;
                }
            // Records the branch taken in the local copy only: 0x10 for master and 0x8 otherwise.
            if((dirtyFlags & 0x6L) != 0) {
                // Example: role MASTER gives View.VISIBLE so both views show; any other role, or
                // none, gives View.GONE and removes them from the layout.
                if(userRoleMaster) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read user.role.MASTER ? View.VISIBLE : View.GONE
                userRoleMasterViewVISIBLEViewGONE = ((userRoleMaster) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.delimiter1.setVisibility(userRoleMasterViewVISIBLEViewGONE);
            // Applies one computed value to both delimiter1 and purchasesContainer, so the two
            // always share visibility.
            this.purchasesContainer.setVisibility(userRoleMasterViewVISIBLEViewGONE);
        }
        // Only a full rebind attaches listeners; since they are fixed objects, a change of user or
        // event never needs to reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.logoutContainer.setOnClickListener(mCallback33);
            this.purchasesContainer.setOnClickListener(mCallback28);
            this.pushContainer.setOnClickListener(mCallback31);
            this.shareContainer.setOnClickListener(mCallback30);
            this.supportContainer.setOnClickListener(mCallback35);
            this.termsContainer.setOnClickListener(mCallback32);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        net.garvedex.beautychance.presentation.main.cabinet.settings.SettingsContract.EventDelegate event = mEvent;


        // Source ids map as 1 purchases, 2 share, 3 push, 4 terms, 5 support and 6 logout. The
        // delegate is read once per tap, and a null delegate makes the tap a no-op. An id outside
        // 1 to 6 matches no case and does nothing.
        switch(sourceId) {
            case 5: {
                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {
                    event.onSupportClick();
                }
                break;
            }
            case 6: {
                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {
                    event.onLogOutClick();
                }
                break;
            }
            case 1: {
                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {
                    event.onPurchasesClick();
                }
                break;
            }
            case 3: {
                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {
                    event.onPushClick();
                }
                break;
            }
            case 4: {
                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {
                    event.onTermsClick();
                }
                break;
            }
            case 2: {
                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {
                    event.onShareClick();
                }
                break;
            }
        }
    }
    /**
     * Inflates the data binding layout.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_settings, null, false), bindingComponent);
    }
    public static FragmentSettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged layout/fragment_settings_0; any other tag, including null,
        // throws a RuntimeException naming it.
        if ("layout/fragment_settings_0".equals(view.getTag())) {
            return new FragmentSettingsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Inflates the data binding layout.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns the binding it creates for
        // the layout.
        return (FragmentSettingsBinding)DataBindingUtil.<FragmentSettingsBinding>inflate(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }

}
