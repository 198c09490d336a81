/*
 * Binds one contact row: the person's name and phone number, a master icon shown only when the
 * person's role is MASTER, and two clickable areas. Setting event or master sets a dirty bit and
 * requests a rebind. executeBindings then copies and clears the bits under the object lock and
 * refreshes only the covered views. Clicks on the card or the call button both go through
 * _internalCallbackOnClick, which reads the current event and master at click time and forwards to
 * the delegate.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsContract.EventDelegate;

public class ListItemContactsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only userImage has an id and no binding expression, so it takes slot 5 after the five
        // bound views.
        sViewsWithIds.put(R.id.userImage, 5);
    }
    // views
    public final CardView cardView;
    public final TextView contactsItemName;
    public final TextView contactsItemPhone;
    public final FloatingActionButton fabCall;
    public final ImageView isMasterImage;
    public final CircleImageView userImage;
    // variables
    private EventDelegate mEvent;
    /**
     * This variable alone feeds the name, phone and icon visibility, and both click paths read it.
     */
    private User mMaster;
    // listeners
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ListItemContactsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot layout after mapping: 0 cardView, 1 isMasterImage, 2 contactsItemName, 3
        // contactsItemPhone, 4 fabCall, 5 userImage.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Clears the tag that mapBindings used to locate this bound view.
        this.cardView.setTag(null);
        this.contactsItemName = (TextView) bindings[2];
        this.contactsItemName.setTag(null);
        this.contactsItemPhone = (TextView) bindings[3];
        this.contactsItemPhone.setTag(null);
        this.fabCall = (FloatingActionButton) bindings[4];
        this.fabCall.setTag(null);
        this.isMasterImage = (ImageView) bindings[1];
        this.isMasterImage.setTag(null);
        this.userImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 let the shared click entry point tell the card from the call button.
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is event, 0x2 is master and 0x4 is a full rebind. The value is assigned,
                // replacing any pending bits, and the 0x6 mask used later treats a full rebind
                // like a master change.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1L counts as pending, so a fresh binding reports work until its first
            // pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than event or master, leaving both fields untouched.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.event :
                setEvent((EventDelegate) variable);
                return true;
            case BR.master :
                setMaster((User) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which no view update tests; the click paths read mEvent directly when a click
     * happens.
     */
    public void setEvent(@Nullable EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    public @Nullable EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Bit 0x2 triggers a refresh of the name, phone and master icon on the next pass.
     */
    public void setMaster(@Nullable User Master) {
        this.mMaster = Master;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.master);
        super.requestRebind();
    }
    public @Nullable User getMaster() {
        return mMaster;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed in one locked step, so a setter that runs mid-pass queues
        // its bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // event
        EventDelegate Event = mEvent;
        // master.phone_number
        java.lang.String masterPhoneNumber = null;
        // master
        User Master = mMaster;
        // master.name
        java.lang.String masterName = null;
        // master.role
        Role masterRole = null;
        // master.role == Role.MASTER
        boolean masterRoleRoleMASTER = false;
        // master.role == Role.MASTER ? View.VISIBLE : View.GONE
        int viewVISIBLEViewGONE = 0;

        // Runs when the master changed (0x2) or on a full rebind (0x4). With a null master, the
        // name, phone and role stay null, the role check is false, and the icon gets 8 (GONE); a
        // user whose role is MASTER gets 0 (VISIBLE).
        if ((dirtyFlags & 0x6L) != 0) {
            if (Master != null) {
                // read master.name
                masterName = Master.getName();
                // read master.role
                masterRole = Master.getRole();
                // read master.phone_number
                masterPhoneNumber = Master.getPhone_number();
            }

                // read master.role == Role.MASTER
                masterRoleRoleMASTER = (masterRole) == (Role.MASTER);

            if ((dirtyFlags & 0x6L) != 0) {
                // Records in the local flags which visibility branch was taken.
                if(masterRoleRoleMASTER) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read master.role == Role.MASTER ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = ((masterRoleRoleMASTER) ? (0) : (8));
        }
        // batch finished

        if ((dirtyFlags & 0x4L) != 0) {
            // Click listeners are attached only on a full rebind, so a master change alone does
            // not reattach them.
            this.cardView.setOnClickListener(mCallback5);
            this.fabCall.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null name or phone is passed through as-is, as happens when no master is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactsItemName, masterName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactsItemPhone, masterPhoneNumber);
            this.isMasterImage.setVisibility(viewVISIBLEViewGONE);
        }
    }
    // callback impls: 1 is the card click, 2 is the call button
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // event
                EventDelegate Event = mEvent;
                // master
                User Master = mMaster;
                // event != null
                boolean eventJavaLangObjectNull = false;



                // The card click forwards the current master, even when it is null; only a missing
                // delegate skips the call.
                eventJavaLangObjectNull = (Event) != (null);
                if (eventJavaLangObjectNull) {





                    Event.onItemClick(Master);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // event
                EventDelegate Event = mEvent;
                // master != null
                boolean masterJavaLangObjectNull = false;
                // master.phone_number
                java.lang.String masterPhoneNumber = null;
                // master
                User Master = mMaster;
                // event != null
                boolean eventJavaLangObjectNull = false;



                eventJavaLangObjectNull = (Event) != (null);
                // The call button needs both a delegate and a master; the phone number itself is
                // passed on even when it is null.
                if (eventJavaLangObjectNull) {



                    masterJavaLangObjectNull = (Master) != (null);
                    if (masterJavaLangObjectNull) {

                        masterPhoneNumber = Master.getPhone_number();



                        Event.onCallClick(masterPhoneNumber);
                    }
                }
                break;
            }
        }
    }
    @NonNull
    public static ListItemContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the overload below builds the binding through
        // DataBindingUtil for this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemContactsBinding)DataBindingUtil.<ListItemContactsBinding>inflate(inflater, R.layout.list_item_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.list_item_contacts, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemContactsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemContactsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the expected root tag, and binding it throws
        // instead of mapping the wrong views.
        if (!"layout/list_item_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemContactsBinding(bindingComponent, view);
    }
}
