/*
 * Gives typed access to an appointments screen made of a tab layout above a view pager inside a
 * linear root. The constructor maps three slots, with the tabs and pager found by id. It then tags
 * the root with this binding and forces a full pass. That pass, like every later one, only zeroes
 * the dirty flag under the object's lock, since nothing is bound. Every inflate overload reaches
 * either DataBindingUtil or bind, and bind rejects a view whose tag is not this layout's marker.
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

import net.garvedex.beautychance.R;

/**
 * Binding for fragment_cabinet_appointments: the tab strip over the pager of appointment pages.
 * The layout has no variables.
 */
public class FragmentCabinetAppointmentsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The tabs take slot 1 and the pager slot 2. The root linear layout is slot 0.
        sViewsWithIds.put(R.id.cabinetTabs, 1);
        sViewsWithIds.put(R.id.cabinetPagerApp, 2);
    }
    // views
    @NonNull
    public final android.support.v4.view.ViewPager cabinetPagerApp;
    @NonNull
    public final android.support.design.widget.TabLayout cabinetTabs;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCabinetAppointmentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the total slot count. Giving an id slot 3 without raising this count would make the
        // array index fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cabinetPagerApp = (android.support.v4.view.ViewPager) bindings[2];
        this.cabinetTabs = (android.support.design.widget.TabLayout) bindings[1];
        // Slot 0 is the root view passed in, here cast to LinearLayout. A root of another type
        // throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a marker to clear. The tabs and pager were matched by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses. Setting it makes hasPendingBindings true
                // until the scheduled pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true only between an invalidation and the pass that clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused.
        return false;
    }


    /**
     * There are no observable fields, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is read and zeroed under the lock so a concurrent invalidateAll is not lost
        // between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static FragmentCabinetAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCabinetAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil both inflates and binds. attachToRoot controls whether the root joins
        // the given parent.
        return DataBindingUtil.<FragmentCabinetAppointmentsBinding>inflate(inflater, R.layout.fragment_cabinet_appointments, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCabinetAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCabinetAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null parent means the root's layout_ attributes produce no layout params.
        return bind(inflater.inflate(R.layout.fragment_cabinet_appointments, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCabinetAppointmentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCabinetAppointmentsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout carries a different marker and is refused with a
        // RuntimeException.
        if (!"layout/fragment_cabinet_appointments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCabinetAppointmentsBinding(bindingComponent, view);
    }
}
