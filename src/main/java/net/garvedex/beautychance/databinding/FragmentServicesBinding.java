/*
 * Binds the fragment_services layout to a view tree. Static factories inflate or wrap a view, the
 * constructor takes the recycler, progress indicator and empty-state views out of it by index, and
 * callers reach those views through the public fields. A dirty-flag word guarded by the object's
 * lock records pending work: invalidateAll sets it, requestRebind schedules executeBindings, and
 * executeBindings clears it. The event delegate and user are only held for callers, because
 * executeBindings reads neither of them.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesContract;

public class FragmentServicesBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns. Slot 0 is the root and slots 1 to 4
     * come from this table, which is why mapBindings is asked for 5 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerServices, 1);
        sViewsWithIds.put(R.id.mastersProgressBar, 2);
        sViewsWithIds.put(R.id.empty_masters, 3);
        sViewsWithIds.put(R.id.empty_masters_text, 4);
    }
    // views
    public final android.widget.LinearLayout emptyMasters;
    public final android.widget.TextView emptyMastersText;
    public final com.wang.avi.AVLoadingIndicatorView mastersProgressBar;
    public final android.support.v7.widget.RecyclerView containerServices;
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private ServicesContract.EventDelegate mEvent;
    private User mUser;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the word to the 0x4 full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentServicesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.containerServices = (android.support.v7.widget.RecyclerView) bindings[1];
        this.emptyMasters = (android.widget.LinearLayout) bindings[3];
        this.emptyMastersText = (android.widget.TextView) bindings[4];
        this.mastersProgressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked the root during mapping, and setRootTag then ties this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the swap in executeBindings. A bit set from another thread is either
        // seen by the running pass or left for the next one.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a rebind is still owed. For example, 0x4 right after construction
     * gives true, and 0 after executeBindings gives false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a value by its BR id. Ids this layout doesn't declare return false, so the caller
     * can tell the value was ignored. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.event :
                setEvent((ServicesContract.EventDelegate) variable);
                return true;
            case BR.user :
                setUser((User) variable);
                return true;
        }
        return false;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind. setUser below works
     * the same way.
     */
    public void setEvent(ServicesContract.EventDelegate Event) {
        this.mEvent = Event;
    }
    public ServicesContract.EventDelegate getEvent() {
        return mEvent;
    }
    public void setUser(User User) {
        this.mUser = User;
    }
    public User getUser() {
        return mUser;
    }

    /**
     * Returning false tells the base class that no observed field needs a rebind. The constructor
     * registered zero observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock; no view is updated from the snapshot.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /**
     * Inflates the data binding layout.
     */
    public static FragmentServicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentServicesBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so layout params that depend on a parent
        // are not applied to the returned root.
        return bind(inflater.inflate(R.layout.fragment_services, null, false), bindingComponent);
    }
    public static FragmentServicesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag is exactly layout/fragment_services_0. Any other tag,
     * including null, ends in a RuntimeException that names the tag.
     */
    public static FragmentServicesBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_services_0".equals(view.getTag())) {
            return new FragmentServicesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Inflates the data binding layout.
     */
    public static FragmentServicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentServicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates under the given parent and returns the
        // binding for the new view.
        return (FragmentServicesBinding)DataBindingUtil.<FragmentServicesBinding>inflate(inflater, R.layout.fragment_services, root, attachToRoot, bindingComponent);
    }

}
