/*
 * Binds the add-price dialog layout to a Price, a dialog type and an event delegate. Setters
 * record a dirty bit and ask for a rebind. executeBindings then pushes only the values whose bits
 * are set into the views. Three inverse listeners copy the title, price and description fields
 * back into the Price while the user types. Clicks on the duration field and on both buttons are
 * routed through one callback switch to the delegate, which is read at click time so it can change
 * without a rebind.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice.AddNewPriceContract;

/**
 * Each public view field is fixed at construction. The three bound variables are plain fields that
 * are guarded only by the dirty-flag lock, not by the references themselves.
 */
public class DialogFragmentAddPriceBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 6 are the root and the views that
     * carry binding tags; slots 7 to 16 are these id-only views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.tiPriceName, 8);
        sViewsWithIds.put(R.id.tiPrice, 9);
        sViewsWithIds.put(R.id.currencySpinner, 10);
        sViewsWithIds.put(R.id.tiDuration, 11);
        sViewsWithIds.put(R.id.tiDescription, 12);
        sViewsWithIds.put(R.id.buttons_root, 13);
        sViewsWithIds.put(R.id.add_price_progress_bar, 14);
        sViewsWithIds.put(R.id.price_title, 15);
        sViewsWithIds.put(R.id.textView5, 16);
    }

    public final ProgressBar addPriceProgressBar;
    public final Button btnCancel;
    public final Button btnOk;
    public final LinearLayout buttonsRoot;
    public final ConstraintLayout container;
    public final Spinner currencySpinner;
    public final EditText etDescription;
    public final EditText etDuration;
    public final EditText etPrice;
    public final EditText etPriceName;
    /**
     * Runs when the description field's text changes and writes the text into the current Price.
     * If no Price is set, the edit reaches only the view. The Price setter does not mark anything
     * dirty, so this write causes no rebind loop.
     */
    private InverseBindingListener etDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mPrice.description
            //         is mPrice.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etDescription);
            // localize variables for thread safety
            // mPrice
            Price mPrice = DialogFragmentAddPriceBinding.this.mPrice;
            // mPrice != null
            boolean mPriceJavaLangObjectNull = false;

            mPriceJavaLangObjectNull = (mPrice) != (null);
            if (mPriceJavaLangObjectNull) {


                mPrice.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirrors the price field into Price.setPrice as a String, with no parsing, so any text the
     * field accepts is stored as-is.
     */
    private InverseBindingListener etPriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mPrice.price
            //         is mPrice.setPrice((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPrice);
            // localize variables for thread safety
            // mPrice
            Price mPrice = DialogFragmentAddPriceBinding.this.mPrice;
            // mPrice != null
            boolean mPriceJavaLangObjectNull = false;

            mPriceJavaLangObjectNull = (mPrice) != (null);
            if (mPriceJavaLangObjectNull) {


                mPrice.setPrice(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirrors the name field into the Price title. The duration field has no such listener; it is
     * shown from the Price and changed only through the delegate's duration click.
     */
    private InverseBindingListener etPriceNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mPrice.title
            //         is mPrice.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPriceName);
            // localize variables for thread safety
            // mPrice
            Price mPrice = DialogFragmentAddPriceBinding.this.mPrice;
            // mPrice != null
            boolean mPriceJavaLangObjectNull = false;

            mPriceJavaLangObjectNull = (mPrice) != (null);
            if (mPriceJavaLangObjectNull) {


                mPrice.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The root ScrollView in slot 0, kept only so its tag can be cleared.
     */
    private final ScrollView mboundView0;
    public final TextView priceTitle;
    public final TextView textView5;
    public final TextInputLayout tiDescription;
    public final TextInputLayout tiDuration;
    public final TextInputLayout tiPrice;
    public final TextInputLayout tiPriceName;
    // variables
    private Integer mDialogType;
    /**
     * Is null until setPrice is called. While it is null, the edit fields keep their text and the
     * inverse listeners discard input.
     */
    private Price mPrice;
    private AddNewPriceContract.EventDelegate mEvent;

    /**
     * Normally reached through bind(), which checks the root tag first. It registers no observable
     * fields (the 0 passed to super), so changes made inside a Price never trigger rebinding by
     * themselves.
     */
    public DialogFragmentAddPriceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects 17 views: the tagged ones by their tag index and the rest through
        // sViewsWithIds. Each cast below must match the layout, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.addPriceProgressBar = (android.widget.ProgressBar) bindings[14];
        this.btnCancel = (android.widget.Button) bindings[5];
        // Clears the binding tag so the view carries no stale binding marker after mapping.
        this.btnCancel.setTag(null);
        this.btnOk = (android.widget.Button) bindings[6];
        this.btnOk.setTag(null);
        this.buttonsRoot = (android.widget.LinearLayout) bindings[13];
        this.container = (android.support.constraint.ConstraintLayout) bindings[7];
        this.currencySpinner = (android.widget.Spinner) bindings[10];
        this.etDescription = (android.widget.EditText) bindings[4];
        this.etDescription.setTag(null);
        this.etDuration = (android.widget.EditText) bindings[3];
        this.etDuration.setTag(null);
        this.etPrice = (android.widget.EditText) bindings[2];
        this.etPrice.setTag(null);
        this.etPriceName = (android.widget.EditText) bindings[1];
        this.etPriceName.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.priceTitle = (android.widget.TextView) bindings[15];
        this.textView5 = (android.widget.TextView) bindings[16];
        this.tiDescription = (android.support.design.widget.TextInputLayout) bindings[12];
        this.tiDuration = (android.support.design.widget.TextInputLayout) bindings[11];
        this.tiPrice = (android.support.design.widget.TextInputLayout) bindings[9];
        this.tiPriceName = (android.support.design.widget.TextInputLayout) bindings[8];
        // The ids passed below (1, 2, 3) are the sourceId values that _internalCallbackOnClick
        // switches on, so each pairing must stay in sync.
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        // The mDirtyFlags initializer has already run, so this replaces all-ones with exactly the
        // full-rebind bit 0x8.
        invalidateAll();
    }

    /**
     * Bit 0x8 alone counts as a full rebind. Every block in executeBindings masks with a value
     * that includes 0x8, so all views and listeners are refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still unconsumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to its typed setter. Any other id leaves the state untouched
     * and returns false. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setDialogType((Integer) variable);
        } else if (31 == variableId) {
            setPrice((Price) variable);
        } else if (11 == variableId) {
            setEvent((AddNewPriceContract.EventDelegate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, so the next pass rewrites all four edit fields from this Price. Reading the
     * fields back after typing requires getPrice(), not the views.
     */
    public void setPrice(Price Price) {
        this.mPrice = Price;
        synchronized (this) {
            // The lock only covers the flag word; the field assignment above happens outside it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }

    public Price getPrice() {
        return mPrice;
    }

    /**
     * Sets bit 0x2, but no block in executeBindings tests that bit alone. The rebind therefore
     * changes no view, and the new delegate takes effect at the next click.
     */
    public void setEvent(AddNewPriceContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    public AddNewPriceContract.EventDelegate getEvent() {
        return mEvent;
    }

    /**
     * Sets bit 0x4, which only recomputes the OK button label. For example, setDialogType(1) gives
     * flags 0x4, so 0x4 & 0xc is non-zero and the label is rebuilt, while 0x4 & 0x9 is zero and
     * the typed text is left alone.
     */
    public void setDialogType(Integer DialogType) {
        this.mDialogType = DialogType;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dialogType);
        super.requestRebind();
    }

    public Integer getDialogType() {
        return mDialogType;
    }

    /**
     * No observable fields are registered, so every field-change notice is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Snapshots and clears the flags under the lock, so a setter called during this pass starts a
     * fresh dirty set for the next pass. The variables are then read once into locals.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field name(s)
        java.lang.String buttonText = null;
        java.lang.String priceDuration = null;
        java.lang.String priceDescription = null;
        java.lang.String priceTitle = null;
        boolean dialogTypeEqualOne = false;
        java.lang.Integer dialogType = mDialogType;
        net.garvedex.beautychance.data.db.profile.Price price = mPrice;
        java.lang.String pricePrice = null;
        net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice.AddNewPriceContract.EventDelegate event = mEvent;

        // Mask 0xc covers a dialog-type change or a full rebind. safeUnbox turns a null dialog
        // type into 0, so null selects the change label and only 1 selects the save label.
        if ((dirtyFlags & 0xcL) != 0) {

            // read dialogType == 1
            dialogTypeEqualOne = (DynamicUtil.safeUnbox(dialogType)) == (1);
            if ((dirtyFlags & 0xcL) != 0) {
                if (dialogTypeEqualOne) {
                    // read dialogType == 1 ? @string/save : @string/change
                    dirtyFlags |= 0x20L;
                } else {
                    // read dialogType == 1 ? @string/save : @string/change
                    dirtyFlags |= 0x10L;
                }
            }


            // read dialogType == 1 ? @string/save : @string/change
            buttonText = ((dialogTypeEqualOne) ? (btnOk.getResources().getString(R.string.save)) : (btnOk.getResources().getString(R.string.change)));
        }
        // Mask 0x9 covers a Price change or a full rebind. For a null Price the four strings stay
        // null, and the fields are then set to empty text.
        if ((dirtyFlags & 0x9L) != 0) {

            if (price != null) {
                // read price.duration
                priceDuration = price.getDuration();
                // read price.description
                priceDescription = price.getDescription();
                // read price.title
                priceTitle = price.getTitle();
                // read price.price
                pricePrice = price.getPrice();
            }
        }
        // Listeners and text watchers are attached only on a full rebind, which happens once after
        // construction. Later partial passes never re-add them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnCancel.setOnClickListener(mCallback6);
            this.btnOk.setOnClickListener(mCallback7);
            // Passes only the inverse listener, so text changes from setText below also flow back
            // into the Price; the values written back are the ones just read from it.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDescription, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etDescriptionandroidTextAttrChanged);
            // The duration field gets a click listener instead of a text watcher, so tapping it
            // asks the delegate for a value rather than taking typed input.
            this.etDuration.setOnClickListener(mCallback5);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPrice, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etPriceandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPriceName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etPriceNameandroidTextAttrChanged);
        }
        // Writes the label computed in the 0xc block. Both checks use the same mask, so buttonText
        // is never used without being computed.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnOk, buttonText);
        }
        // Worked case: setPrice right after construction leaves flags at 0x9. That value passes
        // the 0xc, 0x9 and 0x8 masks, so the label, the fields and the listeners are all bound in
        // one pass.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDescription, priceDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDuration, priceDuration);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPrice, pricePrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPriceName, priceTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Dispatches by the id given to each OnClickListener. With no delegate set, each click
        // does nothing.
        switch (sourceId) {
            // Duration field tap.
            case 1: {
                // localize variables for thread safety
                // mEvent
                AddNewPriceContract.EventDelegate mEvent = this.mEvent;
                // mEvent != null
                boolean mEventJavaLangObjectNull = false;


                mEventJavaLangObjectNull = (mEvent) != (null);
                if (mEventJavaLangObjectNull) {


                    mEvent.onDurationClick();
                }
                break;
            }
            // Cancel button tap.
            case 2: {
                // localize variables for thread safety
                // mEvent != null
                boolean mEventJavaLangObjectNull = false;
                // mEvent
                AddNewPriceContract.EventDelegate mEvent = this.mEvent;


                mEventJavaLangObjectNull = (mEvent) != (null);
                if (mEventJavaLangObjectNull) {


                    mEvent.onCancelButtonClick();
                }
                break;
            }
            // OK button tap. It sends the Price and dialog type read at click time; either may be
            // null, which the delegate then receives as-is.
            case 3: {
                // localize variables for thread safety
                // dialogType
                Integer dialogType = this.mDialogType;
                // mPrice
                Price mPrice = this.mPrice;
                // mEvent
                AddNewPriceContract.EventDelegate mEvent = this.mEvent;
                // mEvent != null
                boolean mEventJavaLangObjectNull = false;


                mEventJavaLangObjectNull = (mEvent) != (null);
                if (mEventJavaLangObjectNull) {


                    // The Price already holds the typed title, price and description through the
                    // inverse listeners, so no values are read from the views here.
                    mEvent.onSaveClick(mPrice, dialogType);
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback7;
    /**
     * All three listeners are assigned once in the constructor and reused across rebinds.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates with the default binding component; the parent and attach flags behave as in
     * LayoutInflater.
     */
    public static DialogFragmentAddPriceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFragmentAddPriceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for this layout and runs the constructor through
        // it.
        return DataBindingUtil.<DialogFragmentAddPriceBinding>inflate(inflater, R.layout.dialog_fragment_add_price, root, attachToRoot, bindingComponent);
    }

    public static DialogFragmentAddPriceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params, and then binds through
     * the tag-checking bind().
     */
    public static DialogFragmentAddPriceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_fragment_add_price, null, false), bindingComponent);
    }

    public static DialogFragmentAddPriceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root whose tag equals the layout's expected tag string. A missing tag or a
     * different layout throws RuntimeException instead of creating a binding.
     */
    public static DialogFragmentAddPriceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_fragment_add_price_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentAddPriceBinding(bindingComponent, view);
    }
}
