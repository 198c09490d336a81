/*
 * Connects a prices screen, inflated from fragment_prices, to a PricesContract.EventDelegate and
 * an isMe flag. Both setters raise their own dirty bit and request a rebind. executeBindings shows
 * addPrice only when isMe is true, and it wires the two buttons' click listeners when the
 * full-rebind bit is set. Clicks go through _internalCallbackOnClick, which maps the source id to
 * a delegate method and reads mEvent at click time.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.main.cabinet.prices.PricesContract;

public class FragmentPricesBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 are views looked up by id. Slots 1 and 2 hold removePrice and addPrice,
        // which are mapped without an id entry here and have their tags cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.prices_progress_bar, 4);
        sViewsWithIds.put(R.id.empty_prices, 5);
        sViewsWithIds.put(R.id.empty_prices_text, 6);
    }
    // variables
    private PricesContract.EventDelegate mEvent;
    private boolean mIsMe;
    // views
    public final android.support.v7.widget.AppCompatImageButton addPrice;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 carries source id 1 and is put on removePrice; mCallback2 carries id 2 and is put
     * on addPrice. Swapping the ids would swap the add and remove actions.
     */
    private final android.view.View.OnClickListener mCallback1;
    public final android.support.v7.widget.RecyclerView container;
    public final android.widget.LinearLayout emptyPrices;
    public final android.widget.TextView emptyPricesText;
    private final android.widget.FrameLayout mboundView0;
    public final com.wang.avi.AVLoadingIndicatorView pricesProgressBar;
    public final android.support.v7.widget.AppCompatImageButton removePrice;

    public FragmentPricesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addPrice = (android.support.v7.widget.AppCompatImageButton) bindings[2];
        this.addPrice.setTag(null);
        this.container = (android.support.v7.widget.RecyclerView) bindings[3];
        this.emptyPrices = (android.widget.LinearLayout) bindings[5];
        this.emptyPricesText = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pricesProgressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[4];
        this.removePrice = (android.support.v7.widget.AppCompatImageButton) bindings[1];
        this.removePrice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Both listeners exist before invalidateAll, so the first full pass attaches non-null
        // listeners.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit here, above the two variable bits 0x1 and 0x2.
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
                setEvent((PricesContract.EventDelegate) variable);
                break;
            case BR.isMe :
                // Unboxing to boolean means a null value throws NullPointerException.
                setIsMe((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(PricesContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x1 marks a delegate change. No step in executeBindings depends on it, because
            // clicks read mEvent directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    public PricesContract.EventDelegate getEvent() {
        return mEvent;
    }
    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
        synchronized(this) {
            // 0x2 is the isMe bit and lies inside the 0x6 mask used by executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isMe);
        super.requestRebind();
    }
    public boolean getIsMe() {
        return mIsMe;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMe = false;
        int isMeViewGONEViewVISIBLE = 0;
        net.garvedex.beautychance.presentation.main.cabinet.prices.PricesContract.EventDelegate event = mEvent;

        isMe = mIsMe;
        // 0x6 is 0x4 | 0x2. Example: the constructor's invalidateAll leaves 0x4, so the first pass
        // hides addPrice as GONE, since isMe defaults to false, and attaches the listeners. A
        // later setIsMe(true) leaves 0x2, which makes addPrice VISIBLE without touching the
        // listeners.
        if ((dirtyFlags & 0x6L) != 0) {


                if (isMe) {
                    // These bits record the chosen branch in the local copy only; mDirtyFlags is
                    // not changed.
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read isMe ? View.VISIBLE : View.GONE
                isMeViewGONEViewVISIBLE = ((isMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners are set only on the full-rebind bit, so changing isMe or the delegate
            // never reattaches them.
            this.addPrice.setOnClickListener(mCallback2);
            this.removePrice.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only addPrice is shown or hidden by isMe; removePrice is not affected by this pass.
            this.addPrice.setVisibility(isMeViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from the removePrice listener and calls removePriceItems; id 2 comes from the
        // addPrice listener and calls addPrice. Other ids do nothing.
        switch(sourceId) {
            case 1: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.prices.PricesContract.EventDelegate event = mEvent;



                // A click made before a delegate is set is silently ignored.
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    event.removePriceItems();
                }
                break;
            }
            case 2: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.prices.PricesContract.EventDelegate event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    event.addPrice();
                }
                break;
            }
        }
    }

    public static FragmentPricesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPricesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPricesBinding>inflate(inflater, R.layout.fragment_prices, root, attachToRoot, bindingComponent);
    }
    public static FragmentPricesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPricesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the view through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_prices, null, false), bindingComponent);
    }
    public static FragmentPricesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPricesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag string; any other tag, or none, throws
        // a RuntimeException.
        if (!"layout/fragment_prices_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPricesBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
