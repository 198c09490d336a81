/*
 * Binds activity_main: bind checks the root's layout tag, the constructor looks up eleven views
 * through mapBindings using the id-to-slot table in sViewsWithIds, and each public field is then
 * cast from its slot. The one variable, activity, can be set through setVariable or setActivity,
 * but executeBindings only clears the dirty flags, so a binding pass changes no view. The inflate
 * and bind overloads pass the default component when none is given.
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
 * Binding for activity_main: a ConstraintLayout root holding the app bar with its toolbar and
 * toolbar widgets, the fragment container and the bottom tab bar. ActionBarUtils and NavigatorImpl
 * reach the same views through findViewById. The activity variable is stored only; no expression
 * reads it.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; every other view is found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: R.id.appBarLayout maps to slot 1, so the constructor reads bindings[1] as the
        // AppBarLayout; each slot's cast must match the view type declared in the layout.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.points, 5);
        sViewsWithIds.put(R.id.points_icon, 6);
        sViewsWithIds.put(R.id.add_contact_button, 7);
        sViewsWithIds.put(R.id.filter_button, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.bottomNavigationView, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageView addContactButton;
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.ImageView backButton;
    /**
     * A custom tab view; the cast from slot 10 throws ClassCastException if the view with this id
     * has another type.
     */
    @NonNull
    public final net.garvedex.beautychance.presentation.common.bottom_navigation.TabView bottomNavigationView;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.ImageView filterButton;
    @NonNull
    public final android.widget.TextView points;
    @NonNull
    public final android.widget.ImageView pointsIcon;
    @NonNull
    public final android.support.constraint.ConstraintLayout root;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.main.MainActivity mActivity;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root at 0 plus the ten ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.addContactButton = (android.widget.ImageView) bindings[7];
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        this.backButton = (android.widget.ImageView) bindings[3];
        this.bottomNavigationView = (net.garvedex.beautychance.presentation.common.bottom_navigation.TabView) bindings[10];
        this.container = (android.widget.FrameLayout) bindings[9];
        this.filterButton = (android.widget.ImageView) bindings[8];
        this.points = (android.widget.TextView) bindings[5];
        this.pointsIcon = (android.widget.ImageView) bindings[6];
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag below then records this binding on
        // the root.
        this.root.setTag(null);
        this.title = (android.widget.TextView) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        // Sets the dirty flags to 0x2, replacing the all-ones start value, and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is non-zero, so hasPendingBindings reports a pending pass until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Assumes success and falls back to false for any id but BR.activity.
        boolean variableSet = true;
        switch(variableId) {
            case BR.activity :
                // The cast throws ClassCastException if the value is not a MainActivity; null
                // passes.
                setActivity((net.garvedex.beautychance.presentation.main.MainActivity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only. It sets no dirty bit and requests no rebind.
     */
    public void setActivity(@Nullable net.garvedex.beautychance.presentation.main.MainActivity Activity) {
        this.mActivity = Activity;
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.MainActivity getActivity() {
        // Null until setActivity or setVariable stores a value.
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The activity is not observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared together under the lock that invalidateAll also takes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates into root when attachToRoot is true and
        // returns the typed binding.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then bind checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_main carries this tag; any other view throws.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
