/*
 * Connects the image-load screen's layout to an ImageLoadActivity reference and exposes its
 * container FrameLayout. The static inflate and bind methods create an instance. The constructor
 * maps the layout's root into the container field and schedules a first binding pass. One activity
 * variable can be set through setActivity or setVariable. A single dirty-flag word, guarded by the
 * object's lock, tracks whether a pass is pending, and executeBindings only clears it.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.imageload.ImageLoadActivity;

/**
 * Has no views located by id and no included layouts, which is why both static tables are null.
 */
public class ActivityImageLoadBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    // variables
    private ImageLoadActivity mActivity;

    /**
     * Starts with every bit set so that hasPendingBindings reports work before the constructor has
     * run invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivityImageLoadBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Reserves one slot. Slot 0 is the tagged root view, and it is cast to FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping, which leaves the tag
        // free for other use.
        this.container.setTag(null);
        setRootTag(root);
        // Marks all state dirty and requests the first pass, so a new binding is never considered
        // up to date.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "everything" bit. It replaces any earlier bits rather than adding to
                // them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings takes, so the answer agrees with a pass
        // running on another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.activity, which lets callers tell that this
        // layout has no such variable.
        switch (variableId) {
            case BR.activity :
                setActivity((ImageLoadActivity) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable ImageLoadActivity Activity) {
        this.mActivity = Activity;
    }
    @Nullable
    public ImageLoadActivity getActivity() {
        return mActivity;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags atomically. After this, hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityImageLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImageLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches to the given parent when attachToRoot
        // is true and returns this binding type.
        return (ActivityImageLoadBinding)DataBindingUtil.<ActivityImageLoadBinding>inflate(inflater, R.layout.activity_image_load, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityImageLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImageLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from a parent are not applied, and then checks
        // the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_image_load, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityImageLoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityImageLoadBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal keeps a null tag from throwing here. Any view whose root
        // tag differs, including null, ends in a RuntimeException.
        if (!"layout/activity_image_load_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageLoadBinding(bindingComponent, view);
    }
}
