/*
 * Wraps a layout inflated from fragment_notifications whose only mapped view is its
 * ConstraintLayout root. No view ids are registered and no variables are declared. As a result,
 * setVariable rejects every id and executeBindings does nothing beyond clearing the dirty flags.
 * Instances come from the static inflate and bind methods, which confirm the root's layout tag
 * before construction.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.R;

public class FragmentNotificationsBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null table means no view is looked up by id. Only the root in slot 0 is mapped, hence
        // the count of 1 passed to mapBindings below.
        sViewsWithIds = null;
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentNotificationsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared after mapping; setRootTag then links the root back to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this layout uses, and this method is the only place
                // that sets it after construction.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // No variables exist for this layout, so every id is reported as not set and the value
            // is ignored.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Reading and clearing under one lock means hasPendingBindings returns false after this
        // pass until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentNotificationsBinding>inflate(inflater, R.layout.fragment_notifications, root, attachToRoot, bindingComponent);
    }
    public static FragmentNotificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNotificationsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the tag and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_notifications, null, false), bindingComponent);
    }
    public static FragmentNotificationsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNotificationsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from fragment_notifications, including one with no tag, by
        // throwing a RuntimeException.
        if (!"layout/fragment_notifications_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotificationsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
