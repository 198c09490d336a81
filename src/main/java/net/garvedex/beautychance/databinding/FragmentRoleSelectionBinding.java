/*
 * Turns the role-choice layout's two buttons into calls on a delegate. The constructor maps the
 * root and both buttons, creates two click relays numbered 1 and 2, and schedules a full pass.
 * That pass attaches the relays to the buttons. Each click comes back through
 * _internalCallbackOnClick, which reads the delegate current at that moment. Dirty bits, guarded
 * by the binding's own lock, record what changed: 0x2 marks a full pass and 0x1 a new delegate.
 * The static inflate and bind methods build the binding, and bind insists that the view's tag
 * names this layout.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

/**
 * Binding for fragment_role_selection. The master button calls onRoleSelected(true) and the
 * client button onRoleSelected(false) on the event delegate.
 */
public class FragmentRoleSelectionBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.Button btnClient;
    @NonNull
    public final android.widget.Button btnMaster;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionContract.EventDelegate mEvent;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRoleSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root LinearLayout, slot 1 the master button and slot 2 the client
        // button. The count 3 must cover the highest index used below, or the casts fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnClient = (android.widget.Button) bindings[2];
        // Each mapped view's tag is cleared once it has been read. Because the root's tag is
        // cleared as well, a later call to bind on the same root fails its tag check.
        this.btnClient.setTag(null);
        this.btnMaster = (android.widget.Button) bindings[1];
        this.btnMaster.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // This call comes after the relays exist, because the full pass it schedules attaches
        // mCallback1 and mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here rather than ORed, so a pending 0x1 is replaced.
                // Nothing is lost, because the 0x2 pass is the only one that does any work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until the first pass has run, and again after
            // any setEvent or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.event is accepted; any other id returns false, so the caller learns that this
        // layout did not take the variable.
        switch(variableId) {
            case BR.event :
                setEvent((net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionContract.EventDelegate) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The clicks read mEvent when they fire, so a new delegate takes effect without
     * reattaching the listeners.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Only bit 0x1 is set here, so the pass that follows leaves the listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionContract.EventDelegate getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs after this
            // point sets its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, 0x2 & 0x2 is non-zero, and both relays
        // get attached. After setEvent alone the flags are 0x1, 0x1 & 0x2 is 0, and the pass
        // leaves the buttons untouched.
        net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionContract.EventDelegate event = mEvent;
        // batch finished
        // The listeners are set only on a full pass.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.btnClient.setOnClickListener(mCallback2);
            // mCallback1 goes on the master button and mCallback2 on the client button. Swapping
            // them would swap the true and false passed to onRoleSelected.
            this.btnMaster.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each relay in the constructor; any other value falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionContract.EventDelegate event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onRoleSelected(true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionContract.EventDelegate event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onRoleSelected(false);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentRoleSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRoleSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which also attaches the result to root when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentRoleSelectionBinding>inflate(inflater, R.layout.fragment_role_selection, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRoleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRoleSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through the same tag
        // check as bind. With no parent, the root's XML layout parameters are not resolved against
        // any container.
        return bind(inflater.inflate(R.layout.fragment_role_selection, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRoleSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRoleSelectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails this check and throws.
        if (!"layout/fragment_role_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRoleSelectionBinding(bindingComponent, view);
    }
}
