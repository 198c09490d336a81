/*
 * Binds the delete-confirmation dialog layout to an event handler and a master user. It routes
 * clicks on the "no" and "yes" views to that handler. Setters store a value, OR a dirty bit under
 * the object's lock and request a rebind. executeBindings attaches the two click listeners on a
 * full invalidation and writes nothing else to the views. On a click, _internalCallbackOnClick
 * reads the current handler and master at that moment, so later changes take effect without
 * another binding pass.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

public class DialogConfirmDeleteBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is located by id, in slot 3. Slots 0 to 2 are found by their binding
        // tags.
        sViewsWithIds.put(R.id.confirm_delete_title, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView confirmDeleteNo;
    @NonNull
    public final android.widget.TextView confirmDeleteTitle;
    @NonNull
    public final android.widget.TextView confirmDeleteYes;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeleteContract.EventDelegate mEventHandler;
    private net.garvedex.beautychance.data.db.profile.User mMaster;
    // listeners
    private OnClickListener mCallback5;
    private OnClickListener mCallback6;

    private long mDirtyFlags = -1L;
    public DialogConfirmDeleteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Allocates four slots, 0 to 3. Slot 0 is the root RelativeLayout, 1 is the "no" view and
        // 2 is the "yes" view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.confirmDeleteNo = (android.widget.TextView) bindings[1];
        this.confirmDeleteNo.setTag(null);
        this.confirmDeleteTitle = (android.widget.TextView) bindings[3];
        this.confirmDeleteYes = (android.widget.TextView) bindings[2];
        this.confirmDeleteYes.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for "everything", and it is the only bit executeBindings tests.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a generic variable id to the typed setter. A wrong value type throws
        // ClassCastException, and an unknown id returns false.
        switch (variableId) {
            case BR.master :
                setMaster((net.garvedex.beautychance.data.db.profile.User) variable);
                break;
            case BR.eventHandler :
                setEventHandler((net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeleteContract.EventDelegate) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeleteContract.EventDelegate EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 marks the handler. It changes no view, because the handler is read at click
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeleteContract.EventDelegate getEventHandler() {
        return mEventHandler;
    }
    public void setMaster(@Nullable net.garvedex.beautychance.data.db.profile.User Master) {
        this.mMaster = Master;
        synchronized(this) {
            // Bit 0x2 marks the master. It changes no view either, because the master is read only
            // when "yes" is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.master);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.User getMaster() {
        return mMaster;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
                net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeleteContract.EventDelegate eventHandler = mEventHandler;
                net.garvedex.beautychance.data.db.profile.User master = mMaster;
        // Listeners are set once per full invalidation. Changes to the handler or the master alone
        // (bits 0x1 and 0x2) cause no view writes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.confirmDeleteNo.setOnClickListener(mCallback5);
            this.confirmDeleteYes.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // master
        net.garvedex.beautychance.data.db.profile.User master = mMaster;
        // eventHandler
        net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeleteContract.EventDelegate eventHandler = mEventHandler;



        // Works from the handler and master copied into locals above, so one click sees a single
        // consistent pair even if a setter runs at the same time.
        switch(sourceId) {
            case 1: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // "No" passes nothing to the handler. A null handler means the click is
                    // ignored.
                    eventHandler.onNoClicked();
                }
                break;
            }
            case 2: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // Passes the master as it is at click time, and that may be null if setMaster
                    // was never called. Only the handler is checked for null.
                    eventHandler.onYesClicked(master);
                }
                break;
            }
        }
    }
    @NonNull
    public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DialogConfirmDeleteBinding)DataBindingUtil.<DialogConfirmDeleteBinding>inflate(inflater, R.layout.dialog_confirm_delete, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_confirm_delete, null, false), bindingComponent);
    }
    @NonNull
    public static DialogConfirmDeleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogConfirmDeleteBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal keeps a null tag from throwing here. Any view whose root
        // tag differs, including null, ends in a RuntimeException.
        if (!"layout/dialog_confirm_delete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogConfirmDeleteBinding(bindingComponent, view);
    }
}
