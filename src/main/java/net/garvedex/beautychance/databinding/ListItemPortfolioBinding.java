/*
 * Binds one portfolio list row: the card's description text comes from the bound portfolio item, a
 * tint overlay is shown or hidden by a checked flag, and a click on the card goes to an event
 * delegate. Most setters store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and clears them under the object lock, and it updates
 * only the views whose bits are set. The click path reads the current item, isMe flag and delegate
 * when the click happens. Instances come from the static inflate and bind factories, which check
 * the root view's layout tag first.
 */
package net.garvedex.beautychance.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

public class ListItemPortfolioBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included into this row, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding tag to their slots in the bindings array,
     * indexes 3 to 5, which follow the three tagged views at 0 to 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relativeLayout, 3);
        sViewsWithIds.put(R.id.portfolioImage, 4);
        sViewsWithIds.put(R.id.tags, 5);
    }
    // views
    @NonNull
    public final android.view.View itemTint;
    @NonNull
    public final android.support.v7.widget.CardView mainWidget;
    @NonNull
    public final android.widget.TextView portfolioDescr;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView portfolioImage;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;
    @NonNull
    public final me.gujun.android.taggroup.TagGroup tags;
    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.appointments.common.ItemTouchHelperAdapter mDeleteEvent;
    /**
     * The bound item. Its description feeds portfolioDescr, and it is handed to the delegate on
     * click. It owns dirty bit 0x2.
     */
    @Nullable
    private net.garvedex.beautychance.data.db.profile.PortfolioItem mPorfolio;
    /**
     * Controls itemTint visibility and owns dirty bit 0x4.
     */
    private boolean mIsChecked;
    /**
     * Receives card clicks and owns dirty bit 0x8. When it is null, a click does nothing.
     */
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate mEvent;
    /**
     * Has no dirty bit, so setting it never schedules a rebind.
     */
    private int mPosition;
    /**
     * Passed to the delegate together with the item on click. It owns dirty bit 0x20.
     */
    private boolean mIsMe;
    // listeners
    private final android.view.View.OnClickListener mClickCallback;

    /**
     * Maps the six views of the inflated root, caches them in the public fields and marks
     * everything for a first binding pass. The 0 passed to super means no observable fields are
     * tracked, which is why onFieldChange has nothing to handle.
     */
    public ListItemPortfolioBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns six slots. Indexes 0 to 2 are found by their binding tags, and indexes 3 to 5
        // are found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemTint = (android.view.View) bindings[2];
        // The tags of the tagged views are cleared once mapped, while the id-mapped views at
        // indexes 3 to 5 are left untouched.
        this.itemTint.setTag(null);
        this.mainWidget = (android.support.v7.widget.CardView) bindings[0];
        this.mainWidget.setTag(null);
        this.portfolioDescr = (android.widget.TextView) bindings[1];
        this.portfolioDescr.setTag(null);
        this.portfolioImage = (android.support.v7.widget.AppCompatImageView) bindings[4];
        this.relativeLayout = (android.widget.RelativeLayout) bindings[3];
        this.tags = (me.gujun.android.taggroup.TagGroup) bindings[5];
        // Stores this binding on the root view so that DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // listeners
        mClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This runs after every view field is assigned, because it schedules executeBindings,
        // which reads those fields.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 instead of ORing it in. Every mask in executeBindings includes
     * 0x40, so the next pass rewrites the text, the tint and the click listener together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including straight after construction, until
     * executeBindings clears the flags.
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
     * Dispatches a value to the typed setter by its numeric variable id, and returns false for an
     * unknown id. A value of the wrong type throws ClassCastException, and because the boolean and
     * int casts unbox, a null for isChecked, position or isMe throws NullPointerException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setDeleteEvent((net.garvedex.beautychance.presentation.main.cabinet.appointments.common.ItemTouchHelperAdapter) variable);
        }
        else if (27 == variableId) {
            setPorfolio((net.garvedex.beautychance.data.db.profile.PortfolioItem) variable);
        }
        else if (20 == variableId) {
            setIsChecked((boolean) variable);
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
     * Only stores the value. No dirty bit is set and no rebind is requested.
     */
    public void setDeleteEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.appointments.common.ItemTouchHelperAdapter DeleteEvent) {
        this.mDeleteEvent = DeleteEvent;
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.appointments.common.ItemTouchHelperAdapter getDeleteEvent() {
        return mDeleteEvent;
    }
    /**
     * Sets bit 0x2 under the same lock that executeBindings uses to read and clear the flags, then
     * notifies observers of the porfolio property and schedules a rebind.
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
     * Bit 0x4 makes the next pass recompute itemTint visibility.
     */
    public void setIsChecked(boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isChecked);
        super.requestRebind();
    }
    public boolean getIsChecked() {
        return mIsChecked;
    }
    /**
     * Sets bit 0x8. The click handler reads the delegate at click time, so a new delegate takes
     * effect on the next click even before the rebind runs.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Only stores the value and requests no rebind.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public int getPosition() {
        return mPosition;
    }
    /**
     * Sets bit 0x20. Like the delegate, this value is read when a click happens.
     */
    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isMe);
        super.requestRebind();
    }
    public boolean getIsMe() {
        return mIsMe;
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind, and the
     * method returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies mDirtyFlags and zeroes it inside the lock, so bits set by setters during the pass are
     * kept for the next pass. Each view is updated only when its mask matches. For example, after
     * setPorfolio alone the flags are 0x2: 0x2 & 0x42 is nonzero, so the text is rewritten, while
     * 0x2 & 0x44 and 0x2 & 0x40 are zero, so the tint and the listener are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable getters
        java.lang.String porfolioDescription = null;
        net.garvedex.beautychance.data.db.profile.PortfolioItem porfolio = getPorfolio();
        boolean isChecked = getIsChecked();
        net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate event = getEvent();
        boolean isMe = getIsMe();
        int isCheckedItemTintAndroidViewViewVISIBLEAndroidViewViewGONE = 0;

        // The 0x42 mask is the porfolio bit plus the full-invalidate bit. A null item leaves
        // porfolioDescription null, and that null is what gets set on portfolioDescr.
        if ((dirtyFlags & 0x42L) != 0) { // isDirty(porfolio)
            if (porfolio != null) {
                porfolioDescription = porfolio.getDescription();
            }
        }
        if ((dirtyFlags & 0x44L) != 0) { // isDirty(isChecked)
                if ((dirtyFlags & 0x44L) != 0) {
                    if (isChecked) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

            // Checked shows the overlay. Unchecked hides it with GONE, so it also takes no layout
            // space.
            isCheckedItemTintAndroidViewViewVISIBLEAndroidViewViewGONE = ((isChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
            if ((dirtyFlags & 0x44L) != 0) {
                this.itemTint.setVisibility(isCheckedItemTintAndroidViewViewVISIBLEAndroidViewViewGONE);
            }
            // The listener is attached only on a full invalidate, as done in the constructor,
            // because mClickCallback is final and never changes.
            if ((dirtyFlags & 0x40L) != 0) {
                this.mainWidget.setOnClickListener(mClickCallback);
            }
            if ((dirtyFlags & 0x42L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.portfolioDescr, porfolioDescription);
            }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // These values are read at click time instead of being cached from the last bind, so a
        // click right after a setter sees the new item, flag and delegate. sourceId is not checked
        // because only one callback, id 1, exists.
        boolean isMe = getIsMe();
        net.garvedex.beautychance.data.db.profile.PortfolioItem porfolio = getPorfolio();
        net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate event = getEvent();
        // event != null
        boolean eventJavaLangObjectNull = false;

        // If no delegate is set, the click is dropped.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {

            event.onItemClick(porfolio, isMe);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Inflates list_item_portfolio with the default binding component, attaching it to root if
     * attachToRoot is true.
     */
    @NonNull
    public static ListItemPortfolioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemPortfolioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the matching binding for it.
        return android.databinding.DataBindingUtil.<ListItemPortfolioBinding>inflate(inflater, net.garvedex.beautychance.R.layout.list_item_portfolio, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemPortfolioBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then passes the result through bind for the
     * tag check.
     */
    @NonNull
    public static ListItemPortfolioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.list_item_portfolio, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemPortfolioBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's marker tag by throwing RuntimeException with
     * the actual tag, so a view from another layout is never cast into these fields.
     */
    @NonNull
    public static ListItemPortfolioBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/list_item_portfolio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPortfolioBinding(bindingComponent, view);
    }
}
