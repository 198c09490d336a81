/*
 * Exposes the views of a screen listing existing masters: a recycler view, an empty-state layout
 * and a loading indicator, all found by id under a root frame. The event delegate sits in a field
 * that setVariable and setEventDelegate write and getEventDelegate returns. No view expression
 * reads it, so setting it schedules nothing. The dirty flag, guarded by the object's lock, only
 * tracks the initial full pass, which clears it without touching any view. Every static factory
 * reaches DataBindingUtil or bind, and bind checks the layout marker before construction.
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
 * Binding for fragment_add_exist_master: the list of masters that can be added, its empty view
 * and progress bar. The event delegate is stored only; the list items call it.
 */
public class FragmentAddExistMasterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids take slots 1 to 3. None of these views was found by a binding tag, so the
        // constructor clears no tag on them.
        sViewsWithIds.put(R.id.existMastersContainer, 1);
        sViewsWithIds.put(R.id.emptyMasters, 2);
        sViewsWithIds.put(R.id.mastersProgressBar, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout emptyMasters;
    @NonNull
    public final android.support.v7.widget.RecyclerView existMastersContainer;
    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView mastersProgressBar;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterContract.EventDelegate mEventDelegate;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddExistMasterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyMasters = (android.widget.LinearLayout) bindings[2];
        this.existMastersContainer = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mastersProgressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root's layout marker is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use and stands for a full pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first pass, and after each invalidateAll.
        // setEventDelegate never makes this true.
        synchronized(this) {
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
            // The id must be BR.eventDelegate exactly. A value of another type throws
            // ClassCastException at the cast.
            case BR.eventDelegate :
                setEventDelegate((net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterContract.EventDelegate) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only. It sets no dirty bit and requests no rebind.
     */
    public void setEventDelegate(@Nullable net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterContract.EventDelegate EventDelegate) {
        this.mEventDelegate = EventDelegate;
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterContract.EventDelegate getEventDelegate() {
        // Returns whatever the last setter stored, and null until one is called.
        return mEventDelegate;
    }

    /**
     * No observable fields are tracked, so every change notification is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked block, which leaves hasPendingBindings false
        // until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static FragmentAddExistMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddExistMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding in one step. attachToRoot
        // decides whether the frame joins the given parent.
        return DataBindingUtil.<FragmentAddExistMasterBinding>inflate(inflater, R.layout.fragment_add_exist_master, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAddExistMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddExistMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes produce no layout params. bind then checks
        // the marker.
        return bind(inflater.inflate(R.layout.fragment_add_exist_master, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAddExistMasterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAddExistMasterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails here with a RuntimeException naming its tag.
        if (!"layout/fragment_add_exist_master_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddExistMasterBinding(bindingComponent, view);
    }
}
