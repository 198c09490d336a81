/*
 * Fills a map info window from the user held inside a Master value: the name, the address, and
 * whether the star icon and rating text are shown. setMaster stores the value, sets bit 0x1 and
 * requests a rebind. executeBindings then reads master.getMaster() once and writes all four view
 * properties in one pass. No listeners are attached, and the rating text itself is never written;
 * only its visibility is.
 */
package net.garvedex.beautychance.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.presentation.main.cabinet.map.common.Master;

@SuppressWarnings("unchecked")
public class ViewMasterMapInfoWindowBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is found through its binding tag, not by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivStarIcon;
    /**
     * The root layout is kept private, unlike the other views, and is only used to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvAddress;
    @NonNull
    public final android.widget.TextView tvMasterName;
    @NonNull
    public final android.widget.TextView tvRating;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.map.common.Master mMaster;

    public ViewMasterMapInfoWindowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree under root into 5 slots: 0 is the root layout, 1 to 4 are the name,
        // address, star icon and rating; the casts below rely on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivStarIcon = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.ivStarIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[2];
        this.tvAddress.setTag(null);
        this.tvMasterName = (android.widget.TextView) bindings[1];
        this.tvMasterName.setTag(null);
        this.tvRating = (android.widget.TextView) bindings[4];
        this.tvRating.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 belongs to no variable and lies inside the 0x3 mask, so the next pass
                // fills every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false and leaves the binding unchanged; a value that is not a
            // Master fails at the cast.
            case BR.master :
                setMaster((net.garvedex.beautychance.presentation.main.cabinet.map.common.Master) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which lies inside 0x3, so name, address and both visibilities are recomputed
     * on the next pass.
     */
    public void setMaster(@Nullable Master Master) {
        this.mMaster = Master;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.master);
        super.requestRebind();
    }
    @Nullable
    public Master getMaster() {
        return mMaster;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a change inside Master or its user is not picked
        // up until setMaster or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps a setMaster that runs during the
            // pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // master.master.rating == 0.0 ? View.GONE : View.VISIBLE
        int starIconVisibility = 0;
        // master.master.address
        String masterMasterAddress = null;
        // master.master.rating == 0.0
        boolean masterMasterRatingDouble0D = false;
        // master
        final Master master = mMaster;
        // master.master.rating == 0.0 ? View.GONE : View.VISIBLE
        int ratingVisibility = 0;
        // master.master.rating
        double masterMasterRating = 0.0;
        // master.master
        net.garvedex.beautychance.data.db.profile.User masterMaster = null;
        // master.master.name
        String masterMasterName = null;

        // Both bits fall in 0x3, so any pending change recomputes everything. A null Master or
        // null user gives null name and address and a rating of 0.0, which hides the star and the
        // rating.
        if ((dirtyFlags & 0x3L) != 0) {
            // read master.master
            masterMaster = (master != null) ? master.getMaster() : null;

            // read master.master.name
            masterMasterName = (masterMaster != null) ? masterMaster.getName() : null;
            // read master.master.rating
            masterMasterRating = (masterMaster != null) ? masterMaster.getRating() : 0.0;
            // read master.master.rating == 0.0
            masterMasterRatingDouble0D = (masterMasterRating) == (0.0);
            // read master.master.address
            masterMasterAddress = (masterMaster != null) ? masterMaster.getAddress() : null;
            if((dirtyFlags & 0x3L) != 0) {
                if(masterMasterRatingDouble0D) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // hide the star and the rating when there is no rating
            starIconVisibility = ((masterMasterRatingDouble0D) ? (View.GONE) : (View.VISIBLE));
            // The rating text uses the same test as the star, so the two are always shown or
            // hidden together.
            ratingVisibility = ((masterMasterRatingDouble0D) ? (View.GONE) : (View.VISIBLE));
        }
        // GONE rather than INVISIBLE removes the star and the rating from the layout, so the space
        // they take closes up.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivStarIcon.setVisibility(starIconVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, masterMasterAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMasterName, masterMasterName);
            this.tvRating.setVisibility(ratingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): master
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ViewMasterMapInfoWindowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMasterMapInfoWindowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which returns this binding type
        // for the layout.
        return (ViewMasterMapInfoWindowBinding)android.databinding.DataBindingUtil.<ViewMasterMapInfoWindowBinding>inflate(inflater, net.garvedex.beautychance.R.layout.view_master_map_info_window, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewMasterMapInfoWindowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMasterMapInfoWindowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check below applies.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.view_master_map_info_window, null, false), bindingComponent);
    }
    @NonNull
    public static ViewMasterMapInfoWindowBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMasterMapInfoWindowBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws a RuntimeException that
        // names the tag it found.
        if (!"layout/view_master_map_info_window_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMasterMapInfoWindowBinding(bindingComponent, view);
    }
}
