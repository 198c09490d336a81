/*
 * Holds typed references to the views of a layout inflated from fragment_nails, plus two
 * variables, event and user. The static inflate and bind methods build an instance. Its
 * constructor maps the view tree into a seven-slot array and then marks everything dirty through
 * invalidateAll. The variables are stored through setVariable or the typed setters.
 * executeBindings only snapshots and clears the dirty flags, so no view is written from them here.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.feed.FeedContract;

public class FragmentNailsBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids take slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nails_selected_tags, 1);
        sViewsWithIds.put(R.id.swipe_to_refresh, 2);
        sViewsWithIds.put(R.id.nails_recycler, 3);
        sViewsWithIds.put(R.id.nailsProgressBar, 4);
        sViewsWithIds.put(R.id.empty_nails, 5);
        sViewsWithIds.put(R.id.empty_nails_text, 6);
    }
    // views
    public final android.widget.LinearLayout emptyNails;
    public final android.widget.TextView emptyNailsText;
    private final android.widget.RelativeLayout mboundView0;
    public final com.wang.avi.AVLoadingIndicatorView nailsProgressBar;
    public final android.support.v7.widget.RecyclerView nailsRecycler;
    public final me.gujun.android.taggroup.TagGroup nailsSelectedTags;
    public final android.support.v4.widget.SwipeRefreshLayout swipeToRefresh;
    // variables
    private FeedContract.EventDelegate mEvent;
    private User mUser;

    public FragmentNailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 7 is one more than the highest slot, 6, in sViewsWithIds, so that every
        // listed view has a place in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.emptyNails = (android.widget.LinearLayout) bindings[5];
        this.emptyNailsText = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag has already been checked by bind and is cleared here; setRootTag
        // below then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.nailsProgressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[4];
        this.nailsRecycler = (android.support.v7.widget.RecyclerView) bindings[3];
        this.nailsSelectedTags = (me.gujun.android.taggroup.TagGroup) bindings[1];
        this.swipeToRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the single full-rebind bit. The field's all-ones initial value never
                // reaches a pass, because the constructor calls this method and overwrites it.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        switch(variableId) {
            case BR.event :
                setEvent((FeedContract.EventDelegate) variable);
                break;
            case BR.user :
                setUser((User) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the delegate: no dirty bit is set and no rebind is requested, unlike
     * invalidateAll.
     */
    public void setEvent(FeedContract.EventDelegate Event) {
        this.mEvent = Event;
    }
    public FeedContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Stores the user the same way, without touching the dirty flags.
     */
    public void setUser(User User) {
        this.mUser = User;
    }
    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a bit set by another thread
            // after this point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentNailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentNailsBinding>inflate(inflater, R.layout.fragment_nails, root, attachToRoot, bindingComponent);
    }
    public static FragmentNailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the result and wraps it
        // through bind.
        return bind(inflater.inflate(R.layout.fragment_nails, null, false), bindingComponent);
    }
    public static FragmentNailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is exactly this layout's tag string. A null tag or a view
        // inflated from another layout throws a RuntimeException.
        if (!"layout/fragment_nails_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNailsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
