/*
 * Binds one price list row: the title, description and price text come from a Price value, and a
 * tint overlay is shown or hidden by a checked flag. Only setPrice and setIsChecked set dirty bits
 * and request a rebind. The delegate, position and isMe setters just store their values, and no
 * click listener is attached. executeBindings reads and clears the bits under the lock, and
 * rewrites the text views or the tint only when their own bit or the full-invalidate bit 0x20 is
 * set. Instances come from the inflate and bind factories, which check the layout tag.
 */
package net.garvedex.beautychance.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

public class ListItemPriceBinding extends android.databinding.ViewDataBinding  {

    /**
     * No layouts are included into this row.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the untagged views to slots 5 to 7, after the five tagged views at 0 to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relativeLayout, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.duration, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView duration;
    @NonNull
    public final android.widget.ImageView imageView;
    /**
     * An overlay whose visibility follows isChecked.
     */
    @NonNull
    public final android.view.View itemTint;
    /**
     * The row root, at slot 0.
     */
    @NonNull
    public final android.support.v7.widget.CardView mainWidget;
    /**
     * Shows the price description.
     */
    @NonNull
    public final android.widget.TextView priceDescr;
    /**
     * Shows the price value as the string that Price.getPrice returns.
     */
    @NonNull
    public final android.widget.TextView pricePrice;
    /**
     * Shows the price title.
     */
    @NonNull
    public final android.widget.TextView priceTitle;
    @NonNull
    public final android.support.constraint.ConstraintLayout relativeLayout;
    // variables
    @Nullable
    private net.garvedex.beautychance.data.db.profile.Price mPrice;
    /**
     * Owns dirty bit 0x2 and drives itemTint visibility.
     */
    private boolean mIsChecked;
    /**
     * Only stored. Setting it never schedules a rebind.
     */
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.prices.PricesContract.EventDelegate mEvent;
    /**
     * Only stored, with no dirty bit.
     */
    private int mPosition;
    private boolean mIsMe;

    /**
     * Maps the eight views, caches them and marks a full first pass. The 0 passed to super means
     * no observable fields are tracked.
     */
    public ListItemPriceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns eight slots. Indexes 0 to 4 are found by tag, and those tags are cleared.
        // Indexes 5 to 7 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.duration = (android.widget.TextView) bindings[7];
        this.imageView = (android.widget.ImageView) bindings[6];
        this.itemTint = (android.view.View) bindings[4];
        this.itemTint.setTag(null);
        this.mainWidget = (android.support.v7.widget.CardView) bindings[0];
        this.mainWidget.setTag(null);
        this.priceDescr = (android.widget.TextView) bindings[2];
        this.priceDescr.setTag(null);
        this.pricePrice = (android.widget.TextView) bindings[3];
        this.pricePrice.setTag(null);
        this.priceTitle = (android.widget.TextView) bindings[1];
        this.priceTitle.setTag(null);
        this.relativeLayout = (android.support.constraint.ConstraintLayout) bindings[5];
        setRootTag(root);
        // This runs after all fields are assigned, because the pass it schedules writes to them.
        invalidateAll();
    }

    /**
     * Sets only 0x20. Both masks in executeBindings include it, so the next pass writes all three
     * texts and the tint.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, including straight after construction.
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
     * Dispatches a value to its typed setter by numeric variable id, and returns false for an
     * unknown id. The boolean and int casts unbox, so a null for isChecked, position or isMe
     * throws NullPointerException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setPrice((net.garvedex.beautychance.data.db.profile.Price) variable);
        }
        else if (20 == variableId) {
            setIsChecked((boolean) variable);
        }
        else if (11 == variableId) {
            setEvent((net.garvedex.beautychance.presentation.main.cabinet.prices.PricesContract.EventDelegate) variable);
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
     * Sets bit 0x1 under the lock, notifies observers of the price property and schedules a
     * rebind.
     */
    public void setPrice(@Nullable net.garvedex.beautychance.data.db.profile.Price Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.Price getPrice() {
        return mPrice;
    }
    /**
     * Sets bit 0x2, so the next pass recomputes tint visibility.
     */
    public void setIsChecked(boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isChecked);
        super.requestRebind();
    }
    public boolean getIsChecked() {
        return mIsChecked;
    }
    /**
     * Only stores the value. No bit is set and no rebind is requested.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.prices.PricesContract.EventDelegate Event) {
        this.mEvent = Event;
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.prices.PricesContract.EventDelegate getEvent() {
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
     * Only stores the value.
     */
    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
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
     * Snapshots and zeroes the flags under the lock, so bits set during the pass carry over to the
     * next one. For example, after setIsChecked(true) the flags are 0x2: 0x2 & 0x22 is nonzero, so
     * the tint becomes VISIBLE, while 0x2 & 0x21 is zero, so the texts are untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable getters
        net.garvedex.beautychance.data.db.profile.Price price = getPrice();
        java.lang.String priceDescr = null;
        boolean isChecked = getIsChecked();
        java.lang.String pricePrice = null;
        java.lang.String priceTitle = null;
        int itemTintIsCheckedViewVISIBLEViewGONE = 0;

        // The 0x21 mask is the price bit plus the full-invalidate bit. A null price leaves all
        // three strings null, and those nulls are set on the views.
        if ((dirtyFlags & 0x21L) != 0) { // isDirty(price)
            if (price != null) {
                priceDescr = price.getDescription();
                priceTitle = price.getTitle();
                pricePrice = price.getPrice();
            }
        }
        if ((dirtyFlags & 0x22L) != 0) { // isDirty(isChecked)
                if ((dirtyFlags & 0x22L) != 0) {
                    if (isChecked) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

            // Checked shows the overlay, and unchecked uses GONE so it takes no layout space.
            itemTintIsCheckedViewVISIBLEViewGONE = ((isChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
            if ((dirtyFlags & 0x22L) != 0) {
                this.itemTint.setVisibility(itemTintIsCheckedViewVISIBLEViewGONE);
            }
            // Title, description and price share one mask, so they are always written together.
            if ((dirtyFlags & 0x21L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.priceDescr, priceDescr);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.pricePrice, pricePrice);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.priceTitle, priceTitle);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Inflates list_item_price with the default binding component, attaching it to root if asked.
     */
    @NonNull
    public static ListItemPriceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemPriceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it.
        return android.databinding.DataBindingUtil.<ListItemPriceBinding>inflate(inflater, R.layout.list_item_price, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemPriceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then checks the tag and binds through bind.
     */
    @NonNull
    public static ListItemPriceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_price, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemPriceBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException, quoting the actual tag, unless the view has this layout's marker
     * tag, so a wrong view is never cast into these fields.
     */
    @NonNull
    public static ListItemPriceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/list_item_price_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPriceBinding(bindingComponent, view);
    }
}
