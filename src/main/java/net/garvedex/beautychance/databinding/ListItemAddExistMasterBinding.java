/*
 * Binds a card for one master, held as a User: it shows the name and the services title in two
 * text views, writes edits of either view back into that User, and passes card taps to
 * AddExistMasterContract.EventDelegate.onItemClick. The setters store their value, set a dirty bit
 * (0x1 for event, 0x2 for master) and request a rebind. invalidateAll sets the full-bind bit 0x4.
 * executeBindings refreshes the texts when 0x2 or 0x4 is set, and attaches the click listener and
 * both text watchers only on 0x4. Instances come from the static inflate and bind factories, which
 * check the root view's layout tag.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterContract;

public class ListItemAddExistMasterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image and the rating bar have no binding expressions and are mapped by ID to slots 3
        // and 4.
        sViewsWithIds.put(R.id.userImage, 3);
        sViewsWithIds.put(R.id.ratingBar, 4);
    }

    public final TextView nameUser;
    /**
     * The root card is kept private because it exists only to carry the click listener.
     */
    private final android.support.v7.widget.CardView mboundView0;
    private final View.OnClickListener masterClickListener;
    public final RatingBar ratingBar;
    public final TextView textFeedback;
    public final CircleImageView userImage;
    // variables
    private User mMaster;
    private AddExistMasterContract.EventDelegate mEvent;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameUserInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of master.name
            //         is master.setName((java.lang.String) callbackArg_0)
            String nameUserText = TextViewBindingAdapter.getTextString(nameUser);
            // localize variables for thread safety
            // master != null
            boolean masterJavaLangObjectNull = false;
            // master
            User master = mMaster;


            masterJavaLangObjectNull = (master) != (null);
            if (masterJavaLangObjectNull) {


                master.setName(((java.lang.String) (nameUserText)));
            }
        }
    };
    /**
     * Writes the second text view's content back into the master's servicesTitle, not into a
     * feedback field; a null master makes it a no-op.
     */
    private InverseBindingListener textFeedbackInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of master.servicesTitle
            //         is master.setServicesTitle((java.lang.String) callbackArg_0)
            String textFeedbackText = TextViewBindingAdapter.getTextString(textFeedback);
            // localize variables for thread safety
            // master != null
            boolean masterJavaLangObjectNull = false;
            // master
            User master = mMaster;


            masterJavaLangObjectNull = (master) != (null);
            if (masterJavaLangObjectNull) {


                master.setServicesTitle(((java.lang.String) (textFeedbackText)));
            }
        }
    };
    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemAddExistMasterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 5 slots: the root card in slot 0, the two bound text views in slots 1 and 2, and
        // the ID-mapped views in slots 3 and 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameUser = (android.widget.TextView) bindings[1];
        this.nameUser.setTag(null);
        this.ratingBar = (android.widget.RatingBar) bindings[4];
        this.textFeedback = (android.widget.TextView) bindings[2];
        this.textFeedback.setTag(null);
        this.userImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        setRootTag(root);
        // listeners
        masterClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 is enough for a full pass, since 0x4 satisfies both the 0x6 text test
            // and the 0x4 listener test.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Returns false for an id that this layout does not declare.
        if (11 == variableId) {
            setEvent((AddExistMasterContract.EventDelegate) variable);
        } else if (24 == variableId) {
            setMaster((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(AddExistMasterContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized (this) {
            // executeBindings never tests bit 0x1 on its own; a new event is used at the next tap
            // because the click callback reads mEvent then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    public AddExistMasterContract.EventDelegate getEvent() {
        return mEvent;
    }

    public void setMaster(User Master) {
        this.mMaster = Master;
        synchronized (this) {
            // Bit 0x2 is one of the two bits in the 0x6 mask, so the next pass refreshes both
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.master);
        super.requestRebind();
    }

    public User getMaster() {
        return mMaster;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the lock so that bits set by a concurrent setter survive to the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field event
        AddExistMasterContract.EventDelegate eventVariable = mEvent;
        // field master
        User masterVariable = mMaster;
        // field master.name
        java.lang.String masterName = null;
        // field master.servicesTitle
        java.lang.String masterServicesTitle = null;


        // 0x6 is the master bit 0x2 or the full-bind bit 0x4: after setMaster, 0x2 & 0x6 = 0x2 and
        // the texts refresh; after setEvent alone, 0x1 & 0x6 = 0 and nothing is read.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null master leaves both strings null, and they are passed to setText as null.
            if (masterVariable != null) {
                // read master.name
                masterName = masterVariable.getName();
                // read master.servicesTitle
                masterServicesTitle = masterVariable.getServicesTitle();
            }
        }

        // Here the watchers are attached before the texts are set below, the reverse of the feed
        // card's order, so the first fill runs with the inverse listeners already in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(masterClickListener);
            TextViewBindingAdapter.setTextWatcher(this.nameUser, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, nameUserInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.textFeedback, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, textFeedbackInverseListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.nameUser, masterName);
            TextViewBindingAdapter.setText(this.textFeedback, masterServicesTitle);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // master
        User master = mMaster;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        AddExistMasterContract.EventDelegate event = mEvent;



        // A tap with no event set is ignored; the master is passed even if it is null.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {


            event.onItemClick(master);
        }
    }

    public static ListItemAddExistMasterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListItemAddExistMasterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListItemAddExistMasterBinding>inflate(inflater, net.garvedex.beautychance.R.layout.list_item_add_exist_master, root, attachToRoot, bindingComponent);
    }

    public static ListItemAddExistMasterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListItemAddExistMasterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind verifies the layout tag.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.list_item_add_exist_master, null, false), bindingComponent);
    }

    public static ListItemAddExistMasterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListItemAddExistMasterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for list_item_add_exist_master is accepted; any other tag, or none,
        // throws.
        if (!"layout/list_item_add_exist_master_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemAddExistMasterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): master
        flag 2 (0x4L): null
    flag mapping end*/
}
