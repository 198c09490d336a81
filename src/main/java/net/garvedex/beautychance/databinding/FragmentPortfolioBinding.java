/*
 * Connects a portfolio screen, inflated from fragment_portfolio, to a
 * PortfolioContract.EventDelegate, an isMe flag and a PortfolioItem. Setting event or isMe raises
 * a dirty bit and requests a rebind. executeBindings then shows the add button only when isMe is
 * true, and on a full pass it attaches two click listeners. Both listeners route through
 * _internalCallbackOnClick, which picks the delegate method by source id and reads mEvent at click
 * time, so a delegate set after binding still receives clicks. The portfolio item is stored but
 * never read by executeBindings.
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
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract;

public class FragmentPortfolioBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views without expressions are listed, at slots 3 to 6. Slots 1 and 2 hold addPrice
        // and removePrice, which are mapped without an id entry here and have their tags cleared
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.portfolio_progress_bar, 4);
        sViewsWithIds.put(R.id.empty_portfolio, 5);
        sViewsWithIds.put(R.id.empty_portfolio_text, 6);
    }
    // variables
    private PortfolioContract.EventDelegate mEvent;
    private boolean mIsMe;
    private PortfolioItem mPortfolio;
    // views
    public final android.support.v7.widget.AppCompatImageButton addPrice;
    // listeners
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Each callback carries a source id. mCallback29 has id 1 and goes on addPrice; mCallback30
     * has id 2 and goes on removePrice. The id selects the case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback29;
    public final android.support.v7.widget.RecyclerView container;
    public final android.widget.LinearLayout emptyPortfolio;
    public final android.widget.TextView emptyPortfolioText;
    private final android.widget.FrameLayout mboundView0;
    public final com.wang.avi.AVLoadingIndicatorView portfolioProgressBar;
    public final android.support.v7.widget.AppCompatImageButton removePrice;

    public FragmentPortfolioBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addPrice = (android.support.v7.widget.AppCompatImageButton) bindings[1];
        this.addPrice.setTag(null);
        this.container = (android.support.v7.widget.RecyclerView) bindings[3];
        this.emptyPortfolio = (android.widget.LinearLayout) bindings[5];
        this.emptyPortfolioText = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.portfolioProgressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[4];
        this.removePrice = (android.support.v7.widget.AppCompatImageButton) bindings[2];
        this.removePrice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 2);
        // The listeners are created before invalidateAll, so the first pass that attaches them
        // never sees a null field.
        mCallback29 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It is the only bit that reattaches the click
                // listeners, and it also falls inside the 0xc mask that recomputes visibility.
                mDirtyFlags = 0x8L;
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
                setEvent((PortfolioContract.EventDelegate) variable);
                break;
            case BR.isMe :
                // The value is unboxed to boolean, so passing null here throws
                // NullPointerException.
                setIsMe((Boolean) variable);
                break;
            case BR.portfolio :
                setPortfolio((PortfolioItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(PortfolioContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x1 marks the delegate as changed. No step in executeBindings is keyed to it,
            // since clicks read mEvent directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    public PortfolioContract.EventDelegate getEvent() {
        return mEvent;
    }
    public void setPortfolio(PortfolioItem Portfolio) {
        // Stores the item only: no bit is set and no rebind is requested.
        this.mPortfolio = Portfolio;
    }
    public PortfolioItem getPortfolio() {
        return mPortfolio;
    }
    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
        synchronized(this) {
            // Bit 0x4 lies in the 0xc mask, so the next pass recomputes the visibility of
            // addPrice.
            mDirtyFlags |= 0x4L;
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
        net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate event = mEvent;

        isMe = mIsMe;
        // 0xc is 0x8 | 0x4, meaning a full rebind or an isMe change. Example: after setIsMe(false)
        // the flags hold 0x4, 0x4 & 0xc is nonzero, and addPrice becomes GONE. With only 0x1 from
        // setEvent, the mask gives zero and visibility is left as it was.
        if ((dirtyFlags & 0xcL) != 0) {


                if (isMe) {
                    // These bits mark the chosen branch in the local copy of the flags only;
                    // mDirtyFlags is not changed.
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // read isMe ? View.VISIBLE : View.GONE
                isMeViewGONEViewVISIBLE = ((isMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners are attached only on the full-rebind bit set by invalidateAll, not on
            // later isMe or event changes.
            this.addPrice.setOnClickListener(mCallback29);
            this.removePrice.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Only addPrice depends on isMe. removePrice keeps whatever visibility the layout
            // gives it.
            this.addPrice.setVisibility(isMeViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the addPrice listener and 2 from the removePrice listener; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate event = mEvent;



                // A click made while no delegate is set is ignored instead of throwing.
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    event.addPortfolioItem();
                }
                break;
            }
            case 2: {
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract.EventDelegate event = mEvent;



                // The same null guard applies to the remove action.
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    event.removePortfolioItems();
                }
                break;
            }
        }
    }

    public static FragmentPortfolioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPortfolioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPortfolioBinding>inflate(inflater, R.layout.fragment_portfolio, root, attachToRoot, bindingComponent);
    }
    public static FragmentPortfolioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPortfolioBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_portfolio, null, false), bindingComponent);
    }
    public static FragmentPortfolioBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPortfolioBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag string, including a null tag, with a
        // RuntimeException.
        if (!"layout/fragment_portfolio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPortfolioBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
