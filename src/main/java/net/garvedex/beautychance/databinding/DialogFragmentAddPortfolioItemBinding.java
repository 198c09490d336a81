/*
 * Binds the add-or-edit portfolio item dialog layout to a PortfolioItem, an event delegate, a
 * dialog type and a user id. Each setter ORs its bit into a dirty-flag mask and requests a rebind.
 * executeBindings then takes and clears that mask and refreshes only the views that depend on the
 * flagged values, and attaches click listeners and text watchers only when the full-refresh bit is
 * set. The text watchers copy edits back into the current item, and the four click listeners
 * funnel through _internalCallbackOnClick, which uses the source id to pick a delegate call. The
 * static inflate and bind methods create instances, and bind rejects a root view whose tag does
 * not match this layout.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

public class DialogFragmentAddPortfolioItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * No included layouts, so mapBindings is passed null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 7 to 15 of the bindings array, so
     * the constructor can fetch them by index; slots 0 to 6 hold the views that carry binding
     * expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.title_dialog, 8);
        sViewsWithIds.put(R.id.photo_container, 9);
        sViewsWithIds.put(R.id.background_image, 10);
        sViewsWithIds.put(R.id.textView3, 11);
        sViewsWithIds.put(R.id.tiTags, 12);
        sViewsWithIds.put(R.id.tiDescription, 13);
        sViewsWithIds.put(R.id.buttons_root, 14);
        sViewsWithIds.put(R.id.add_portfolio_progress_bar, 15);
    }
    // views
    public final android.widget.ProgressBar addPortfolioProgressBar;
    public final android.view.View background;
    public final android.support.v7.widget.AppCompatImageView backgroundImage;
    public final android.widget.Button btnCancel;
    public final android.widget.Button btnOk;
    public final android.widget.LinearLayout buttonsRoot;
    public final android.widget.RelativeLayout container;
    public final android.widget.EditText etDescription;
    public final android.widget.EditText etTags;
    /**
     * The layout root is held privately; callers reach it through the base class root view.
     */
    private final android.widget.ScrollView rootScrollView;
    public final android.support.constraint.ConstraintLayout photoContainer;
    public final de.hdodenhof.circleimageview.CircleImageView profileEmptyLogo;
    public final android.widget.TextView textView3;
    public final android.support.design.widget.TextInputLayout tiDescription;
    public final android.support.design.widget.TextInputLayout tiTags;
    public final android.widget.TextView titleDialog;
    // variables
    private net.garvedex.beautychance.data.db.profile.PortfolioItem mPortfolioitem;
    /**
     * Dirty bits: 0x1 is the item, 0x2 the event, 0x4 the dialog type and 0x8 the user id, while
     * 0x10 forces a full refresh. Event and user id changes update no view, because they are only
     * read when a click arrives.
     */
    private net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemContract.EventDelegate mEvent;
    /**
     * Null is allowed and is unboxed to 0 during binding, which selects the change label.
     */
    private java.lang.Integer mDialogType;
    private long mUserId;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etDescriptionTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of portfolioitem.description
            //         is portfolioitem.setDescription((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etDescription);
            // localize variables for thread safety
            // portfolioitem
            net.garvedex.beautychance.data.db.profile.PortfolioItem portfolioitem = mPortfolioitem;
            // portfolioitem != null
            boolean portfolioitemJavaLangObjectNull = false;
            // portfolioitem
            portfolioitemJavaLangObjectNull = (portfolioitem) != (null);
            // With no item set, typed text is dropped rather than stored anywhere.
            if (portfolioitemJavaLangObjectNull) {
                portfolioitem.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the description watcher, but for the tags field and
     * PortfolioItem.setTags.
     */
    private android.databinding.InverseBindingListener etTagsTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of portfolioitem.tags
            //         is portfolioitem.setTags((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etTags);
            // localize variables for thread safety
            // portfolioitem
            net.garvedex.beautychance.data.db.profile.PortfolioItem portfolioitem = mPortfolioitem;
            // portfolioitem != null
            boolean portfolioitemJavaLangObjectNull = false;
            // portfolioitem
            portfolioitemJavaLangObjectNull = (portfolioitem) != (null);
            if (portfolioitemJavaLangObjectNull) {
                portfolioitem.setTags(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The dirty mask starts with every bit set, and the invalidateAll call at the end narrows it
     * to 0x10, so the first binding pass refreshes everything.
     */
    public DialogFragmentAddPortfolioItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots: the tagged views fill 0 to 6 and the id-mapped views fill 7 to 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.addPortfolioProgressBar = ((android.widget.ProgressBar) bindings[15]);
        this.background = ((android.view.View) bindings[1]);
        // Clearing the tag on each bound view removes the marker that mapBindings used to find it.
        this.background.setTag(null);
        this.backgroundImage = ((android.support.v7.widget.AppCompatImageView) bindings[10]);
        this.btnCancel = ((android.widget.Button) bindings[5]);
        this.btnCancel.setTag(null);
        this.btnOk = ((android.widget.Button) bindings[6]);
        this.btnOk.setTag(null);
        this.buttonsRoot = ((android.widget.LinearLayout) bindings[14]);
        this.container = ((android.widget.RelativeLayout) bindings[7]);
        this.etDescription = ((android.widget.EditText) bindings[4]);
        this.etDescription.setTag(null);
        this.etTags = ((android.widget.EditText) bindings[3]);
        this.etTags.setTag(null);
        this.rootScrollView = ((android.widget.ScrollView) bindings[0]);
        this.rootScrollView.setTag(null);
        this.photoContainer = ((android.support.constraint.ConstraintLayout) bindings[9]);
        this.profileEmptyLogo = ((de.hdodenhof.circleimageview.CircleImageView) bindings[2]);
        this.profileEmptyLogo.setTag(null);
        this.textView3 = ((android.widget.TextView) bindings[11]);
        this.tiDescription = ((android.support.design.widget.TextInputLayout) bindings[13]);
        this.tiTags = ((android.support.design.widget.TextInputLayout) bindings[12]);
        this.titleDialog = ((android.widget.TextView) bindings[8]);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Must run after the callbacks exist, because the first binding pass attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so only the full-refresh bit remains, which is enough
                // because executeBindings treats 0x10 as covering both the item and the
                // dialog-type branches.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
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
     * Routes a variable id from the binding framework to its setter. Ids 29, 11, 9 and 40 map to
     * item, event, dialog type and user id, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setPortfolioitem((net.garvedex.beautychance.data.db.profile.PortfolioItem) variable);
        }
        else if (11 == variableId) {
            setEvent((net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemContract.EventDelegate) variable);
        }
        else if (9 == variableId) {
            setDialogType((java.lang.Integer) variable);
        }
        else if (40 == variableId) {
            // Unboxes the argument, so the value must be a Long; a null here would throw.
            setUserId((long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the whole item. Because onFieldChange always returns false, edits made inside the
     * item elsewhere do not reach the views until this is called again.
     */
    public void setPortfolioitem(@Nullable net.garvedex.beautychance.data.db.profile.PortfolioItem Portfolioitem) {
        this.mPortfolioitem = Portfolioitem;
        synchronized(this) {
            // The OR under the lock keeps bits set concurrently by other setters, which
            // executeBindings clears in one batch.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.portfolioitem);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.PortfolioItem getPortfolioitem() {
        return mPortfolioitem;
    }
    /**
     * Flags bit 0x2, but no view depends on the event, so the rebind refreshes nothing visible.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Flags bit 0x4, which only affects the OK button label.
     */
    public void setDialogType(@Nullable java.lang.Integer DialogType) {
        this.mDialogType = DialogType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dialogType);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Integer getDialogType() {
        return mDialogType;
    }
    /**
     * Flags bit 0x8, and the value is only read when OK is clicked.
     */
    public void setUserId(long UserId) {
        this.mUserId = UserId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.userId);
        super.requestRebind();
    }
    public long getUserId() {
        return mUserId;
    }

    /**
     * Nothing observable is registered (the constructor passes zero local fields), so no field
     * change ever schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes to the views. Each branch below runs when its own bit or 0x10 is
     * set, so a full refresh covers every branch.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so setters that run during the pass
            // flag a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String portfolioitemDescription = null;
        // portfolioitem
        net.garvedex.beautychance.data.db.profile.PortfolioItem portfolioitem = mPortfolioitem;
        // portfolioitem.avatar == null
        boolean portfolioitemAvatarJavaLangObjectNull = false;
        java.lang.String portfolioitemAvatar = null;
        net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemContract.EventDelegate event = mEvent;
        // dialogType == 1 ? save : change
        java.lang.String dialogTypeIntOneBtnOkText = null;
        long userId = mUserId;
        int portfolioitemAvatarViewVISIBLEViewGONE = 0;
        java.lang.String portfolioitemTags = null;
        java.lang.Integer dialogType = mDialogType;
        // dialogType == 1
        boolean dialogTypeIntOne = false;
        // unbox dialogType
        int dialogTypeInt = 0;

        // Mask 0x11 is the item bit or the full-refresh bit. A null item leaves description, tags
        // and avatar null.
        if ((dirtyFlags & 0x11L) != 0) {
            if (portfolioitem != null) {
                // read portfolioitem.description
                portfolioitemDescription = portfolioitem.getDescription();
                // read portfolioitem.avatar
                portfolioitemAvatar = portfolioitem.getAvatar();
                // read portfolioitem.tags
                portfolioitemTags = portfolioitem.getTags();
            }


            // read portfolioitem.avatar == null
            portfolioitemAvatarJavaLangObjectNull = (portfolioitemAvatar) == (null);
            // The 0x40 and 0x20 branch bits are set only in the local copy and are never stored
            // back into mDirtyFlags.
            if ((dirtyFlags & 0x11L) != 0) {
                if (portfolioitemAvatarJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read portfolioitem.avatar == null ? View.VISIBLE : View.GONE
                portfolioitemAvatarViewVISIBLEViewGONE = ((portfolioitemAvatarJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // safeUnbox turns a null dialog type into 0. For example, null or 2 gives the change
            // label and 1 gives the save label.
            dialogTypeInt = android.databinding.DynamicUtil.safeUnbox(dialogType);
            // read dialogType == 1
            dialogTypeIntOne = (dialogTypeInt) == (1);
            // As with the avatar branch, 0x100 and 0x80 stay in the local mask only.
            if ((dirtyFlags & 0x14L) != 0) {
                if (dialogTypeIntOne) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read dialogType == 1 ? (btnOk.getResources().getString(R.string.save)) : (btnOk.getResources().getString(R.string.change))
                dialogTypeIntOneBtnOkText = ((dialogTypeIntOne) ? (btnOk.getResources().getString(R.string.save)) : (btnOk.getResources().getString(R.string.change)));
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only under 0x10, so listeners and watchers are attached on the first pass and
            // after any invalidateAll, and are not attached again on ordinary setter rebinds.
            this.background.setOnClickListener(mCallback5);
            this.btnCancel.setOnClickListener(mCallback6);
            this.btnOk.setOnClickListener(mCallback8);
            // Only the after-change hook is passed, so the inverse listener pushes the field's
            // text back into the item.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDescription, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDescriptionTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTags, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTagsTextAttrChanged);
            this.profileEmptyLogo.setOnClickListener(mCallback7);
        }
        // A missing avatar shows both the background and the empty-logo placeholder; for example,
        // an avatar value of "a.jpg" makes both GONE.
        if ((dirtyFlags & 0x11L) != 0) {
            this.background.setVisibility(portfolioitemAvatarViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDescription, portfolioitemDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTags, portfolioitemTags);
            this.profileEmptyLogo.setVisibility(portfolioitemAvatarViewVISIBLEViewGONE);
        }
        // The label is looked up from the button's own resources when mask 0x14 (dialog type or
        // full refresh) is set.
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnOk, dialogTypeIntOneBtnOkText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads the current field values at click time, so a delegate set after binding
        // is still used; while the event is null, clicks do nothing.
        switch(sourceId) {
            // Source 1 is the background view, which opens image choosing just like the empty
            // logo.
            case 1: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemContract.EventDelegate event = mEvent;
                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    // event
                    event.onChoseImageClick();
                }
                break;
            }
            // Source 2 is the empty-logo image.
            case 2: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemContract.EventDelegate event = mEvent;
                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    // event
                    event.onChoseImageClick();
                }
                break;
            }
            // Source 3 is the cancel button.
            case 3: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemContract.EventDelegate event = mEvent;
                // event != null
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    // event
                    event.onCancelButtonClick();
                }
                break;
            }
            // Source 4 is the OK button. It passes the clicked view together with the item, dialog
            // type and user id as they stand at the moment of the click.
            case 4: {
                // userId
                long userId = mUserId;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // portfolioitem
                net.garvedex.beautychance.data.db.profile.PortfolioItem portfolioitem = mPortfolioitem;
                // dialogType
                java.lang.Integer dialogType = mDialogType;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemContract.EventDelegate event = mEvent;
                // event != null
                eventJavaLangObjectNull = (event) != (null);
                // The item and dialog type may be null when they reach onSaveClick; they are not
                // checked here.
                if (eventJavaLangObjectNull) {






                    // event
                    event.onSaveClick(callbackArg_0, portfolioitem, dialogType, userId);
                }
                break;
            }
        }
    }


    /**
     * Uses the default binding component for the container-aware inflate.
     */
    @NonNull
    public static DialogFragmentAddPortfolioItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentAddPortfolioItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for the inflated root.
        return android.databinding.DataBindingUtil.<DialogFragmentAddPortfolioItemBinding>inflate(inflater, net.garvedex.beautychance.R.layout.dialog_fragment_add_portfolio_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogFragmentAddPortfolioItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then binds the resulting root directly.
     */
    @NonNull
    public static DialogFragmentAddPortfolioItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.dialog_fragment_add_portfolio_item, null, false), bindingComponent);
    }
    @NonNull
    public static DialogFragmentAddPortfolioItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Precondition: the view must be this layout's root, identified by the tag checked below.
     */
    @NonNull
    public static DialogFragmentAddPortfolioItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws, which stops a binding from being built over an
        // unrelated view.
        if (!"layout/dialog_fragment_add_portfolio_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentAddPortfolioItemBinding(bindingComponent, view);
    }
}
