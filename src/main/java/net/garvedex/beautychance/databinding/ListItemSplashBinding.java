/*
 * Holds direct references to the views of the splash list item: a root FrameLayout, an image, a
 * text container, a title and a description. The layout binds no expressions, so executeBindings
 * only clears the dirty flags and never changes a view; callers set text and images through the
 * public fields. The view variable is kept so it can be read back, but setting it triggers no
 * rebind.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

public class ListItemSplashBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-change bits. Only 0x2 is used, and invalidateAll sets it.
     */
    private long mDirtyFlags = -1L;
    private View mView;
    public final TextView descrSplash;
    public final AppCompatImageView imageSplash;
    private final FrameLayout mboundView0;
    public final LinearLayout textLayout;
    public final TextView titleSplash;

    static {
        // Slots 1 to 4 of the binding array are filled by looking up these view ids; slot 0 holds
        // the root.
        sViewsWithIds.put(R.id.imageSplash, 1);
        sViewsWithIds.put(R.id.textLayout, 2);
        sViewsWithIds.put(R.id.titleSplash, 3);
        sViewsWithIds.put(R.id.descrSplash, 4);
    }

    /**
     * Collects the five views into an array and casts each one to its field's type, so a layout
     * whose views have other types fails here with ClassCastException.
     */
    public ListItemSplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.descrSplash = (TextView) bindings[4];
        this.imageSplash = (AppCompatImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textLayout = (LinearLayout) bindings[2];
        this.titleSplash = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
        case BR.view :
            setView((View) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * Only stores the view. It sets no dirty bit, sends no property notification and requests no
     * rebind, and executeBindings never reads it.
     */
    public void setView(View View) {
        this.mView = View;
    }
    public View getView() {
        return mView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending flags so hasPendingBindings returns false afterwards; there is no view
     * update to run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ListItemSplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemSplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemSplashBinding>inflate(inflater, R.layout.list_item_splash, root, attachToRoot, bindingComponent);
    }
    public static ListItemSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and then checks the root's tag in bind, which is where a view from
     * another layout is rejected.
     */
    public static ListItemSplashBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_splash, null, false), bindingComponent);
    }
    public static ListItemSplashBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException when the view's tag is not the one set on the list_item_splash root.
     */
    public static ListItemSplashBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/list_item_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemSplashBinding(bindingComponent, view);
    }
}
