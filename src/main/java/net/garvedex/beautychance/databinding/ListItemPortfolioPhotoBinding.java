/*
 * Binds one portfolio photo row, made of a root layout and an image, and passes taps on the image
 * to an event delegate as onImageClick with the current item and isMe flag. Setters store values,
 * set dirty bits and request a rebind, and executeBindings reads and clears the bits under the
 * lock. The only view work a pass does is attaching the click listener, on bit 0x20, which
 * invalidateAll sets from the constructor. The static inflate and bind factories check the layout
 * tag before constructing.
 */
package net.garvedex.beautychance.databinding;

import net.garvedex.beautychance.BR;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ListItemPortfolioPhotoBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included into this row.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are found through their binding tags rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * The image that receives the click listener.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatImageView portfolioImage;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.appointments.common.ItemTouchHelperAdapter mDeleteEvent;
    /**
     * The item handed to the delegate on image tap. It owns dirty bit 0x2.
     */
    @Nullable
    private net.garvedex.beautychance.data.db.profile.PortfolioItem mPorfolio;
    /**
     * Owns bit 0x4. When it is null, taps do nothing.
     */
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate mEvent;
    /**
     * Has no dirty bit, so setting it never schedules a rebind.
     */
    private int mPosition;
    private boolean mIsMe;
    // listeners
    private final android.view.View.OnClickListener mClickCallback;

    /**
     * Maps the two views, creates the click listener and marks a full first pass. The 0 passed to
     * super means no observable fields are tracked.
     */
    public ListItemPortfolioPhotoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns two slots, the root at 0 and the image at 1. Both are located by tag, and the
        // tags are cleared after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.portfolioImage = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.portfolioImage.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x20 is the only bit executeBindings acts on, so this call is what causes the click listener
     * to be attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    /**
     * Dispatches by numeric variable id like the other row bindings, but id 20 is not handled here
     * and returns false. The boolean and int casts unbox, so a null for position or isMe throws
     * NullPointerException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setDeleteEvent((net.garvedex.beautychance.presentation.main.cabinet.appointments.common.ItemTouchHelperAdapter) variable);
        }
        else if (27 == variableId) {
            setPorfolio((net.garvedex.beautychance.data.db.profile.PortfolioItem) variable);
        }
        else if (11 == variableId) {
            setEvent((net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate) variable);
        }
        else if (30 == variableId) {
            setPosition((int) variable);
        }
        else if (21 == variableId) {
            setIsMe((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value and requests no rebind.
     */
    public void setDeleteEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.appointments.common.ItemTouchHelperAdapter DeleteEvent) {
        this.mDeleteEvent = DeleteEvent;
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.appointments.common.ItemTouchHelperAdapter getDeleteEvent() {
        return mDeleteEvent;
    }
    /**
     * Sets bit 0x2 and schedules a pass, though no view depends on the item. The new item reaches
     * the delegate on the next tap.
     */
    public void setPorfolio(@Nullable net.garvedex.beautychance.data.db.profile.PortfolioItem Porfolio) {
        this.mPorfolio = Porfolio;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.porfolio);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.PortfolioItem getPorfolio() {
        return mPorfolio;
    }
    /**
     * Sets bit 0x4. The tap handler reads the delegate at tap time.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Only stores the value.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public int getPosition() {
        return mPosition;
    }
    /**
     * Sets bit 0x10. The value is read again on each tap.
     */
    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isMe);
        super.requestRebind();
    }
    public boolean getIsMe() {
        return mIsMe;
    }

    /**
     * No observable fields are registered, so the method always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, then acts only on bit 0x20. For example,
     * after setIsMe the flags are 0x10, and 0x10 & 0x20 is zero, so the pass changes nothing.
     * After construction the flags are 0x20, so the listener is attached.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable getters
        net.garvedex.beautychance.data.db.profile.PortfolioItem porfolio = getPorfolio();
        net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate event = getEvent();
        boolean isMe = getIsMe();

            if ((dirtyFlags & 0x20L) != 0) {
                this.portfolioImage.setOnClickListener(mClickCallback);
            }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // The item, flag and delegate are read at tap time, not from the last bind.
        boolean isMe = getIsMe();
        net.garvedex.beautychance.data.db.profile.PortfolioItem porfolio = getPorfolio();
        net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate event = getEvent();
        // event != null
        boolean eventJavaLangObjectNull = false;

        // If no delegate is set, the tap is dropped.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {

            event.onImageClick(porfolio, isMe);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Inflates list_item_photo with the default binding component, attaching it to root if asked.
     */
    @NonNull
    public static ListItemPortfolioPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemPortfolioPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it.
        return android.databinding.DataBindingUtil.<ListItemPortfolioPhotoBinding>inflate(inflater, net.garvedex.beautychance.R.layout.list_item_portfolio_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemPortfolioPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then validates and binds the view through bind.
     */
    @NonNull
    public static ListItemPortfolioPhotoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.list_item_portfolio_photo, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemPortfolioPhotoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException, quoting the actual tag, unless the view carries this layout's
     * marker tag, so views from other layouts are never cast into these fields.
     */
    @NonNull
    public static ListItemPortfolioPhotoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/list_item_portfolio_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPortfolioPhotoBinding(bindingComponent, view);
    }
}
