/*
 * Binds the work-type selection dialog layout to a WorkTypeContract.EventDelegate and exposes its
 * apply button, recycler view and heading text view. The constructor locates four views and
 * invalidates everything, so the first executeBindings attaches the single click listener to
 * btnApply. Clicks reach _internalCallbackOnClick, which calls onContinueClick on whichever
 * delegate is set at that moment.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeContract;

public class DialogWorktypeSelectionBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * textView6 and recyclerView are found by id in slots 2 and 3; btnApply and the root container
     * are found by tag in slots 1 and 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnApply;
    @Nullable
    private net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeContract.EventDelegate mEvent;
    /**
     * 0x1 marks an event change and 0x2 a full refresh; only 0x2 makes executeBindings do
     * anything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView6;
    @Nullable
    private final android.view.View.OnClickListener mCallbackApply;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView6, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public DialogWorktypeSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 slots, indexes 0 to 3, matching the highest id-mapped slot plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnApply = (Button) bindings[1];
        this.btnApply.setTag(null);
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.textView6 = (TextView) bindings[2];
        setRootTag(root);
        // Id 1 is the only callback, so the dispatcher below never checks sourceId.
        this.mCallbackApply = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving exactly the full-refresh bit.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.event:
                setEvent((WorkTypeContract.EventDelegate) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Requests a rebind, but executeBindings does nothing for bit 0x1 alone; the delegate takes
     * effect because clicks read mEvent directly.
     */
    public void setEvent(@Nullable WorkTypeContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Nullable
    public WorkTypeContract.EventDelegate getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered with the superclass, so there is never a field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags in one locked step, so bits set by a concurrent
            // setter survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeContract.EventDelegate event = mEvent;
        // Runs only on a full refresh, since the listener instance never changes after
        // construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnApply.setOnClickListener(mCallbackApply);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Ignores sourceId and view; a click with no delegate set does nothing.
        net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeContract.EventDelegate event = mEvent;
        boolean bindingNonNull = event != null;
        boolean eventNonNull = bindingNonNull;
        if (eventNonNull) {
            event.onContinueClick();
        }
    }

    @NonNull
    public static DialogWorktypeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWorktypeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogWorktypeSelectionBinding) DataBindingUtil.<DialogWorktypeSelectionBinding>inflate(inflater, net.garvedex.beautychance.R.layout.dialog_worktype_selection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogWorktypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWorktypeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.dialog_worktype_selection, null, false), bindingComponent);
    }

    @NonNull
    public static DialogWorktypeSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWorktypeSelectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not name this layout, rather than casting unrelated
        // views into these slots.
        if (!"layout/dialog_worktype_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWorktypeSelectionBinding(bindingComponent, view);
    }
}
