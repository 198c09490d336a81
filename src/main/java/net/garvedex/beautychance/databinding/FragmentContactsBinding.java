/*
 * Connects the fragment_contacts layout to an event delegate, a user and a chooseMode flag. Text
 * typed into editText is forwarded to the delegate, and the empty-list message is chosen from the
 * user's role. The event and user setters set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and recomputes the message when the
 * user bit or the full-refresh bit is present. The text watcher is installed on the full refresh
 * only, and it reads mEvent on every change.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnTextChanged;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsContract;

public class FragmentContactsBinding extends ViewDataBinding implements OnTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Stays null because this layout passes no included layouts to mapBindings.
        sIncludes = null;
        // Maps view ids to slots 3 to 10 of the mapBindings array. Slots 0 to 2 are the views
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.imageView6, 5);
        sViewsWithIds.put(R.id.delimiter1, 6);
        sViewsWithIds.put(R.id.swiperefresh, 7);
        sViewsWithIds.put(R.id.contacts_recycler_view, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.empty_contacts, 10);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView contactsRecyclerView;
    @NonNull
    public final android.support.constraint.ConstraintLayout container;
    @NonNull
    public final android.view.View delimiter1;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.LinearLayout emptyContacts;
    @NonNull
    public final android.widget.TextView emptyMasterMineAppointmentsText;
    @NonNull
    public final android.widget.ImageView imageView6;
    @NonNull
    public final android.support.v4.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView progressBar;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swiperefresh;
    // variables
    @Nullable
    private ContactsContract.EventDelegate mEvent;
    @Nullable
    private User mUser;
    /**
     * Stored and returned by getChooseMode only; nothing in executeBindings or the callback reads
     * it.
     */
    private boolean mChooseMode;
    // listeners
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallbackOnFind;
    /**
     * Bits are 0x1 event, 0x2 user and 0x8 full refresh, and no bit exists for chooseMode. The
     * initial -1 is replaced with 0x8 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentContactsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 11 view slots under root; each cast below relies on its slot holding the stated
        // view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.contactsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[8];
        this.container = (android.support.constraint.ConstraintLayout) bindings[4];
        this.delimiter1 = (android.view.View) bindings[6];
        this.editText = (android.widget.EditText) bindings[1];
        this.editText.setTag(null);
        this.emptyContacts = (android.widget.LinearLayout) bindings[10];
        this.emptyMasterMineAppointmentsText = (android.widget.TextView) bindings[2];
        this.emptyMasterMineAppointmentsText.setTag(null);
        this.imageView6 = (android.widget.ImageView) bindings[5];
        this.nestedScrollView = (android.support.v4.widget.NestedScrollView) bindings[3];
        this.progressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[9];
        this.swiperefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[7];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackOnFind = new OnTextChanged(this, 1);
        // Marks a full refresh, so the first pass installs the text watcher and sets the message
        // for a null user.
        invalidateAll();
    }

    /**
     * Sets only 0x8. Both masks tested in executeBindings (0xa and 0x8) contain that bit, so every
     * update still runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any setter that sets a bit, or from invalidateAll, until executeBindings clears
     * the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Dispatches on the numeric id to the typed setter; an unknown id returns false. The
     * chooseMode branch unboxes, so a null value throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setEvent((net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsContract.EventDelegate) variable);
        }
        else if (39 == variableId) {
            setUser((net.garvedex.beautychance.data.db.profile.User) variable);
        }
        else if (7 == variableId) {
            setChooseMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 lies inside no mask, so no view changes. The watcher still picks up the new delegate
     * because it reads mEvent on each change.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Bit 0x2 lies inside mask 0xa, so the next pass recomputes the empty-list message.
     */
    public void setUser(@Nullable net.garvedex.beautychance.data.db.profile.User user) {
        this.mUser = user;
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
     * Sets no dirty bit, sends no notification and requests no rebind, so calling it changes no
     * view.
     */
    public void setChooseMode(boolean chooseMode) {
        this.mChooseMode = chooseMode;
    }
    public boolean getChooseMode() {
        return mChooseMode;
    }

    /**
     * Returns false because no observed fields are registered, so changes inside a User object
     * never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs mid-pass
        // schedules a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // user != null
        boolean userJavaLangObjectNull = false;
        // user
        net.garvedex.beautychance.data.db.profile.User user = mUser;
        // user.getRole()
        net.garvedex.beautychance.data.db.profile.Role userRole = null;
        // user != null && user.getRole() == Role.USER ? emptyMasterMineAppointmentsText.getResources().getString(R.string.empty_contacts_user) : emptyMasterMineAppointmentsText.getResources().getString(R.string.empty_contacts_master)
        java.lang.String userRoleUSEREmptyMasterMineAppointmentsTextResourcesGetStringRStringEmptyContactsUserEmptyMasterMineAppointmentsTextResourcesGetStringRStringEmptyContactsMaster = null;
        // user.getRole() == Role.USER
        boolean userRoleUSER = false;


        // Mask 0xa covers the user bit and full refresh. A non-null user sets local bit 0x80,
        // which gates the role lookup below.
        if ((dirtyFlags & 0xaL) != 0) {


                // read user != null
                userJavaLangObjectNull = (user) != (null);
                if((dirtyFlags & 0xaL) != 0) {
                    if(userJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

        }
        // Runs only when user is non-null, so otherwise userRole stays null and userRoleUSER stays
        // false.
        if ((dirtyFlags & 0x80L) != 0) {

                if (user != null) {
                    // read user.getRole()
                    userRole = user.getRole();
                }


                // read user.getRole() == Role.USER
                userRoleUSER = (userRole) == (net.garvedex.beautychance.data.db.profile.Role.USER);
        }
        // Example: a user whose getRole() returns Role.USER gets empty_contacts_user. A null user,
        // or any other role, gets empty_contacts_master. Both strings come from
        // emptyMasterMineAppointmentsText's resources.
        if ((dirtyFlags & 0xaL) != 0) {

                // read user != null ? user.getRole() == Role.USER : false
                boolean userJavaLangObjectNullUserRoleUSER = ((userJavaLangObjectNull) ? (userRoleUSER) : (false));
                if((dirtyFlags & 0xaL) != 0) {
                    if(userJavaLangObjectNullUserRoleUSER) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                if(userJavaLangObjectNullUserRoleUSER) {
                    userRoleUSEREmptyMasterMineAppointmentsTextResourcesGetStringRStringEmptyContactsUserEmptyMasterMineAppointmentsTextResourcesGetStringRStringEmptyContactsMaster = emptyMasterMineAppointmentsText.getResources().getString(R.string.empty_contacts_user);
                }
                else {
                    userRoleUSEREmptyMasterMineAppointmentsTextResourcesGetStringRStringEmptyContactsUserEmptyMasterMineAppointmentsTextResourcesGetStringRStringEmptyContactsMaster = emptyMasterMineAppointmentsText.getResources().getString(R.string.empty_contacts_master);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyMasterMineAppointmentsText, userRoleUSEREmptyMasterMineAppointmentsTextResourcesGetStringRStringEmptyContactsUserEmptyMasterMineAppointmentsTextResourcesGetStringRStringEmptyContactsMaster);
        }
        // Installs only the on-text-changed handler; the before-change, after-change and
        // inverse-binding hooks are passed as null.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallbackOnFind, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // event
        net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsContract.EventDelegate event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;

        // Reads mEvent on each change, so a delegate set after the watcher was installed still
        // receives text. Only the text reaches onFind; the start, before and count arguments are
        // dropped, and a null delegate makes typing do nothing.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {
            event.onFind(callbackArg_0);
        }
    }
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentContactsBinding>inflate(inflater, net.garvedex.beautychance.R.layout.fragment_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params apply, and then runs bind's tag check.
     */
    @NonNull
    public static FragmentContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.fragment_contacts, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentContactsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals the expected layout tag string. Any other tag,
     * including null, throws RuntimeException before the constructor runs.
     */
    @NonNull
    public static FragmentContactsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new  FragmentContactsBinding(bindingComponent, view);
    }
}
