/*
 * Holds the views of a spinner row for a master: the root ConstraintLayout, the master's image and
 * the master's name. The master variable can be set and read back, but executeBindings only clears
 * the dirty flags. No view is ever filled from the master by this binding.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;

public class ListItemMastersSpinnerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image and the name are found by layout id into slots 1 and 2; slot 0 is the root,
        // found by its tag.
        sViewsWithIds.put(R.id.masterImage, 1);
        sViewsWithIds.put(R.id.masterName, 2);
    }

    @NonNull
    public final CircleImageView masterImage;
    @NonNull
    public final TextView masterName;
    private User mMaster;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with all bits set, so the binding counts as pending until the first pass;
     * invalidateAll then narrows the flags to bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListItemMastersSpinnerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.masterImage = (CircleImageView) bindings[1];
        this.masterName = (TextView) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the two views found by id keep their tags.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ListItemMastersSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemMastersSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemMastersSpinnerBinding>inflate(inflater, net.garvedex.beautychance.R.layout.list_item_masters_spinner, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemMastersSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemMastersSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.list_item_masters_spinner, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemMastersSpinnerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemMastersSpinnerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException, any view whose tag differs from the one this layout's
        // root carries.
        if (!"layout/list_item_masters_spinner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemMastersSpinnerBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
        // Only BR.master is accepted; every other id returns false.
        switch (variableId) {
            case BR.master:
                setMaster((User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the master without marking anything dirty or requesting a rebind.
     */
    public void setMaster(User Master) {
        this.mMaster = Master;
    }

    public User getMaster() {
        return mMaster;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observed, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock and updates no view. Since setMaster sets no
        // bit, hasPendingBindings stays false after this pass until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
