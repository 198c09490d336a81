/*
 * Binds one image card whose only behaviour is a tap: a click on the card calls
 * ImageLoadContract.EventDelegate.onItemClick with the current Image. setImage and setEvent store
 * their values, set bits 0x1 and 0x2 and request a rebind, but executeBindings acts only on the
 * full-bind bit 0x4, where it attaches the card listener. The image and the event are read when
 * the tap happens, not during binding. Instances come from the static inflate and bind factories,
 * which check the root view's layout tag.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Image;
import net.garvedex.beautychance.presentation.imageload.ImageLoadContract;

public class ListImageLoadBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image view has no binding expression, so it is mapped by ID to slot 1; the root card
        // takes slot 0.
        sViewsWithIds.put(R.id.image, 1);
    }

    public final CardView cardview1;
    /**
     * Source id 1; the callback method ignores the id because this card has only one click source.
     */
    private final View.OnClickListener cardview1ClickListener;
    public final AppCompatImageView image;
    // variables
    private Image mImage;
    private ImageLoadContract.EventDelegate mEvent;
    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListImageLoadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 2 slots: the root card and the image view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cardview1 = (android.support.v7.widget.CardView) bindings[0];
        this.cardview1.setTag(null);
        this.image = (android.support.v7.widget.AppCompatImageView) bindings[1];
        setRootTag(root);
        // listeners
        cardview1ClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that executeBindings tests, so a full bind is the only thing
            // that attaches the listener.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false without storing anything.
        if (18 == variableId) {
            setImage((Image) variable);
        } else if (11 == variableId) {
            setEvent((ImageLoadContract.EventDelegate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImage(Image Image) {
        this.mImage = Image;
        synchronized (this) {
            // Marks bit 0x1, which executeBindings never tests; the image is read only when the
            // card is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    public Image getImage() {
        return mImage;
    }

    public void setEvent(ImageLoadContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    public ImageLoadContract.EventDelegate getEvent() {
        return mEvent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the lock so that a setter running during the pass keeps its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field image
        Image imageVariable = mImage;
        // field event
        ImageLoadContract.EventDelegate eventVariable = mEvent;


        // After setImage alone, dirtyFlags is 0x1, and 0x1 & 0x4 = 0, so this pass changes no
        // view.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardview1.setOnClickListener(cardview1ClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // image
        Image image = mImage;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // event
        ImageLoadContract.EventDelegate event = mEvent;



        // A tap with no event set is ignored, and a null image is passed through as it is.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {


            event.onItemClick(image);
        }
    }

    public static ListImageLoadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListImageLoadBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListImageLoadBinding>inflate(inflater, net.garvedex.beautychance.R.layout.list_image_load, root, attachToRoot, bindingComponent);
    }

    public static ListImageLoadBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListImageLoadBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the layout tag.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.list_image_load, null, false), bindingComponent);
    }

    public static ListImageLoadBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListImageLoadBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root that is not tagged for list_image_load, including a view with no tag.
        if (!"layout/list_image_load_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListImageLoadBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): event
        flag 2 (0x4L): null
    flag mapping end*/
}
