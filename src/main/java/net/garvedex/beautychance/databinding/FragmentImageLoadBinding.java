/*
 * Connects the image grid layout, with its empty view and progress bar, to public view fields and
 * holds an event delegate. setEvent only stores the delegate, and executeBindings changes no view,
 * so the binding's work ends once the constructor has collected the views. Nothing here changes
 * the visibility of the grid, the empty view or the progress bar.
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
 * Binding for fragment_image_load: the image grid, its empty view and progress bar. The event
 * delegate is stored only; the grid items call it.
 */
public class FragmentImageLoadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 match the casts in the constructor: the grid, then the empty view, then the
        // progress bar.
        sViewsWithIds.put(R.id.gridContainer, 1);
        sViewsWithIds.put(R.id.emptyPortfolio, 2);
        sViewsWithIds.put(R.id.imageLoadProgressBar, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout emptyPortfolio;
    @NonNull
    public final android.support.v7.widget.RecyclerView gridContainer;
    @NonNull
    public final android.widget.ProgressBar imageLoadProgressBar;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.imageload.ImageLoadContract.EventDelegate mEvent;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentImageLoadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then the three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyPortfolio = (android.widget.LinearLayout) bindings[2];
        this.gridContainer = (android.support.v7.widget.RecyclerView) bindings[1];
        this.imageLoadProgressBar = (android.widget.ProgressBar) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's lookup tag is cleared once mapBindings has found it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Bit 0x1 is the only flag, and the pass it schedules just clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next pass, because setEvent sets no bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value that is not this delegate type throws
        // ClassCastException in the cast.
        boolean variableSet = true;
        switch(variableId) {
            case BR.event :
                setEvent((net.garvedex.beautychance.presentation.imageload.ImageLoadContract.EventDelegate) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only. It sets no dirty bit and requests no rebind.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.imageload.ImageLoadContract.EventDelegate Event) {
        // A null value is kept as given, and getEvent then returns null.
        this.mEvent = Event;
    }
    @Nullable
    public net.garvedex.beautychance.presentation.imageload.ImageLoadContract.EventDelegate getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, since super got 0, so no change notice is expected
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so hasPendingBindings returns false
            // after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static FragmentImageLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImageLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent to DataBindingUtil.inflate, which builds this type for
        // R.layout.fragment_image_load.
        return DataBindingUtil.<FragmentImageLoadBinding>inflate(inflater, R.layout.fragment_image_load, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentImageLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImageLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout parameters are not applied; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.fragment_image_load, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentImageLoadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImageLoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from other layouts; a null tag also fails and shows as null in the
        // message.
        if (!"layout/fragment_image_load_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentImageLoadBinding(bindingComponent, view);
    }
}
