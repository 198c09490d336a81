/*
 * Binds one row of a multi-select list of work types: the row shows a category title and one of
 * two icons, pink when the item is checked and plain otherwise, and a tap anywhere on the row
 * reports the item to a delegate. Each setter stores a value, sets its dirty bit and requests a
 * rebind; executeBindings then updates only the views whose inputs changed. The row does not flip
 * its own checked state when tapped. The delegate gets the category, the current isCheck value and
 * the position, and the new state shows only after setIsCheck is called again.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeContract;

public class ListItemWorktypeMultiBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Without an id table, every slot of the binding array comes from the tags the layout puts on
     * its views.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits: 0x1 isCheck, 0x2 category, 0x4 event, 0x8 position, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;
    private Categorie mCategory;
    private boolean mIsCheck;
    private int mPosition;
    private WorkTypeContract.EventDelegate mEvent;
    private final ConstraintLayout mboundView0;
    public final ImageView worktypeIcon;
    public final ImageView worktypeIconPink;
    public final TextView worktypeTitle;
    /**
     * Click listener with source id 1, attached to the whole row rather than to one icon.
     */
    private final View.OnClickListener mCallback32;

    /**
     * Slot order follows the layout: 0 is the root ConstraintLayout, 1 the title, 2 the plain icon
     * and 3 the pink icon.
     */
    public ListItemWorktypeMultiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.worktypeIcon = (ImageView) bindings[2];
        this.worktypeIcon.setTag(null);
        this.worktypeIconPink = (ImageView) bindings[3];
        this.worktypeIconPink.setTag(null);
        this.worktypeTitle = (TextView) bindings[1];
        this.worktypeTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
     * Returns false for an unknown id. isCheck and position arrive boxed and are unboxed into
     * primitives, so a null Boolean or Integer throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        case BR.isCheck :
            setIsCheck((Boolean) variable);
            break;
        case BR.category :
            setCategory((Categorie) variable);
            break;
        case BR.event :
            setEvent((WorkTypeContract.EventDelegate) variable);
            break;
        case BR.position :
            setPosition((java.lang.Integer) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setIsCheck(boolean IsCheck) {
        this.mIsCheck = IsCheck;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isCheck);
        super.requestRebind();
    }
    public boolean getIsCheck() {
        return mIsCheck;
    }
    public void setCategory(Categorie Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    public Categorie getCategory() {
        return mCategory;
    }
    /**
     * The event and position bits are tested by no branch of executeBindings, so these values
     * matter only to the click handler, which reads the fields at tap time.
     */
    public void setEvent(WorkTypeContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    public WorkTypeContract.EventDelegate getEvent() {
        return mEvent;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public int getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, then tests masks: 0x11 means isCheck changed or
     * everything did, and 0x12 means category changed or everything did. For example, after only
     * setCategory the flags are 0x2. Since 0x2 & 0x11 is 0, the icons are left alone, and since
     * 0x2 & 0x12 is nonzero, the title is set again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCheck = mIsCheck;
        Categorie category = mCategory;
        int iconVisibility = 0;
        String categoryTitle = null;
        int pinkVisibility = 0;
        WorkTypeContract.EventDelegate event = mEvent;
        int position = mPosition;

        if ((dirtyFlags & 0x11L) != 0) {
            // the pink icon marks a checked item, the plain icon an unchecked one
            pinkVisibility = ((isCheck) ? (0) : (8));
            // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two icons is shown and
            // takes layout space at any time.
            iconVisibility = ((isCheck) ? (8) : (0));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null category leaves categoryTitle null, and that null is what gets passed to the
            // title view.
            if(category != null) {
                // read category.title
                categoryTitle = category.getTitle();
            }
        }
        // The listener is attached only on a full invalidation; partial rebinds skip this step
        // because the same listener is already on the root.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.worktypeIcon.setVisibility(iconVisibility);
            this.worktypeIconPink.setVisibility(pinkVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.worktypeTitle, categoryTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // event != null
        boolean eventJavaLangObjectNull = false;
        // category
        Categorie category = mCategory;
        // isCheck
        boolean isCheck = mIsCheck;
        // position
        int position = mPosition;
        // event
        WorkTypeContract.EventDelegate event = mEvent;

        // A tap with no delegate set does nothing.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {
            event.onWorkTypeClick(category, isCheck, position);
        }
    }
    public static ListItemWorktypeMultiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemWorktypeMultiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemWorktypeMultiBinding>inflate(inflater, R.layout.list_item_worktype_multi, root, attachToRoot, bindingComponent);
    }
    public static ListItemWorktypeMultiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemWorktypeMultiBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_worktype_multi, null, false), bindingComponent);
    }
    public static ListItemWorktypeMultiBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag matches the list_item_worktype_multi root and throws
     * RuntimeException for any other view.
     */
    public static ListItemWorktypeMultiBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/list_item_worktype_multi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemWorktypeMultiBinding(bindingComponent, view);
    }
}
