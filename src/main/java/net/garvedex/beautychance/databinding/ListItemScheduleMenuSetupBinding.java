/*
 * Wraps the list_item_schedule_menu_setup layout, whose root view is a CheckableButton exposed as
 * scheduleMenuItem. It declares no variables, so setVariable rejects every id, and executeBindings
 * only consumes the pending dirty bit without touching any view. The inflate overloads inflate the
 * layout and bind it either through DataBindingUtil or through bind, which checks the root tag
 * before building the binding.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.common.CheckableButton;

public class ListItemScheduleMenuSetupBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No extra views are mapped by id, so mapBindings fills only the root slot.
        sViewsWithIds = null;
    }

    @NonNull
    public final CheckableButton scheduleMenuItem;
    private long mDirtyFlags = -1;

    public ListItemScheduleMenuSetupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: index 0 is the root, cast to CheckableButton. A root of any other type fails
        // here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.scheduleMenuItem = (CheckableButton) bindings[0];
        this.scheduleMenuItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag. Its only effect is to keep hasPendingBindings true until
                // the next executeBindings.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are declared, so every call returns false whatever the id or value.
        boolean variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is all this pass does, so afterwards hasPendingBindings returns
        // false. No view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ListItemScheduleMenuSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScheduleMenuSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemScheduleMenuSetupBinding)DataBindingUtil.<ListItemScheduleMenuSetupBinding>inflate(inflater, net.garvedex.beautychance.R.layout.list_item_schedule_menu_setup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemScheduleMenuSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScheduleMenuSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.list_item_schedule_menu_setup, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemScheduleMenuSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScheduleMenuSetupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException, quoting the tag it found, unless the root tag names this
        // layout. A null tag fails too.
        if (!"layout/list_item_schedule_menu_setup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemScheduleMenuSetupBinding(bindingComponent, view);
    }
}
