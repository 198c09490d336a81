/*
 * Connects the map screen's layout to its root and an inner frame, and holds an event delegate.
 * The constructor collects the two views and runs one pass that changes nothing. setEvent stores
 * the delegate without a rebind, and no view depends on it. The inner frame is public so other
 * code can place content in it.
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
 * Binding for fragment_map: a frame the fragment puts its map fragment into. The event
 * delegate is stored only.
 */
public class FragmentMapBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This is the only id lookup; slot 0 is the root.
        sViewsWithIds.put(R.id.mapFrameLayout, 1);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mapFrameLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.map.MapContract.EventDelegate mEvent;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root frame at 0 and mapFrameLayout at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mapFrameLayout = (android.widget.FrameLayout) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has found it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass that only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so the all-ones starting value is replaced by a single bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After the first pass this stays false until invalidateAll runs again, because
            // setEvent sets no bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Returns true for the event id even when the value is null; every other id returns
            // false.
            case BR.event :
                setEvent((net.garvedex.beautychance.presentation.main.cabinet.map.MapContract.EventDelegate) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only. It sets no dirty bit and requests no rebind.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.map.MapContract.EventDelegate Event) {
        // Overwrites any earlier delegate; null is accepted.
        this.mEvent = Event;
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.map.MapContract.EventDelegate getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because super was given 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Uses the same lock as invalidateAll, so a flag set during the pass is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil.inflate with the given parent and component.
        return DataBindingUtil.<FragmentMapBinding>inflate(inflater, R.layout.fragment_map, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout parameters are not applied.
        return bind(inflater.inflate(R.layout.fragment_map, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from fragment_map fails here with RuntimeException.
        if (!"layout/fragment_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMapBinding(bindingComponent, view);
    }
}
