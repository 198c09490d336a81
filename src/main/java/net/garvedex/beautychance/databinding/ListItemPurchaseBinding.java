/*
 * Binds a purchase list row: the button shows the purchase item's title, and a click reports that
 * item to the event delegate. Each setter stores its variable, marks a dirty bit and requests a
 * rebind. executeBindings sets the title when the item or invalidation bit is set, and attaches
 * the click listener only on invalidation. Clicks go through mCallback50 to
 * _internalCallbackOnClick, which reads mEvent and mPurchaseItem at click time, so neither needs a
 * rebind to take effect. The static inflate and bind methods build this class directly after
 * checking the root view's layout tag.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

public class ListItemPurchaseBinding extends ViewDataBinding implements OnClickListener.Listener {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No views are found by id; both mapped views come from binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // variables
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentContract.EventDelegate mEvent;

    @Nullable
    private net.garvedex.beautychance.presentation.models.PurchaseModel mPurchaseItem;

    // listeners
    private final android.view.View.OnClickListener mCallback50;

    public ListItemPurchaseBinding(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
        // Two slots: the LinearLayout root at 0 and the purchase button at 1.
        final Object[] bindings = mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.purchaseButton = (android.support.v7.widget.AppCompatButton) bindings[1];
        this.purchaseButton.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback50 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4, so the first pass sets the title and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough because the title mask 0x6 includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.event:
                setEvent((net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentContract.EventDelegate) variable);
                break;
            case BR.purchaseItem:
                setPurchaseItem((net.garvedex.beautychance.presentation.models.PurchaseModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized (this) {
            // Bit 0x1 is tested by no step in executeBindings, so a new event changes nothing on
            // screen; clicks still use it because they read mEvent directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentContract.EventDelegate getEvent() {
        return mEvent;
    }

    public void setPurchaseItem(@Nullable net.garvedex.beautychance.presentation.models.PurchaseModel PurchaseItem) {
        this.mPurchaseItem = PurchaseItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.purchaseItem);
        super.requestRebind();
    }

    @Nullable
    public net.garvedex.beautychance.presentation.models.PurchaseModel getPurchaseItem() {
        return mPurchaseItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentContract.EventDelegate event = mEvent;
        java.lang.String purchaseItemTitle = null;
        net.garvedex.beautychance.presentation.models.PurchaseModel purchaseItem = mPurchaseItem;

        // 0x6 is purchaseItem (0x2) together with invalidation (0x4). Example: setPurchaseItem
        // alone sets 0x2, so the title is refreshed but the listener is not reattached; a null
        // item leaves the title null.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {


                if (purchaseItem != null) {
                    // read purchaseItem.title
                    purchaseItemTitle = purchaseItem.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener stays on the button between passes, so it only needs setting on
            // invalidation.
            this.purchaseButton.setOnClickListener(mCallback50);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.purchaseButton, purchaseItemTitle);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // event
        net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentContract.EventDelegate event = mEvent;
        // purchaseItem
        net.garvedex.beautychance.presentation.models.PurchaseModel purchaseItem = mPurchaseItem;
        // event != null
        boolean eventJavaLangObjectNull = false;


        // A null delegate makes the click do nothing; purchaseItem is passed on as it stands, null
        // included.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {


            event.onPurchaseClick(purchaseItem);
        }
    }
    /**
     * Assigned in the constructor from binding slot 1 and exposed so callers can reach the button
     * directly.
     */
    public final android.support.v7.widget.AppCompatButton purchaseButton;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): purchaseItem
        flag 2 (0x4L): null
    flag mapping end*/

    // Methods for binding

    @NonNull
    public static ListItemPurchaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemPurchaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemPurchaseBinding>inflate(inflater, R.layout.list_item_purchase, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemPurchaseBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check there still
        // applies.
        return bind(inflater.inflate(R.layout.list_item_purchase, null, false), bindingComponent);
    }

    @NonNull
    public static ListItemPurchaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemPurchaseBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; an untagged view or one from any other layout
        // throws RuntimeException instead of producing a mismatched binding.
        if (!"layout/list_item_purchase_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemPurchaseBinding(bindingComponent, view);
    }
}
