/*
 * Binds one list row to a nail work: it shows the work's master name and sends clicks on the
 * master photo and on the work image to an event delegate. The setters for me, event and nailWork
 * store the value, set one bit in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views whose inputs changed. Clicks
 * pass through two OnClickListener wrappers into _internalCallbackOnClick, which reads the fields
 * at click time, so a delegate or work set after binding is still seen. Instances come from the
 * static inflate and bind methods, which check the root's tag before constructing.
 */
package net.garvedex.beautychance.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.feed.nails.NailsContract;

@SuppressWarnings("unchecked")
public class ListNailWorksItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by tag; slots
     * 4 to 6 follow slots 0 to 3, which the tagged views take.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageDistance, 4);
        sViewsWithIds.put(R.id.distance, 5);
        sViewsWithIds.put(R.id.tags, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView distance;
    @NonNull
    public final android.support.v7.widget.CardView feedContainer;
    @NonNull
    public final android.widget.TextView feedUserName;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imageDistance;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView nailMasterImage;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView nailsWorkImage;
    @NonNull
    public final me.gujun.android.taggroup.TagGroup tags;
    // variables
    @Nullable
    private User mMe;
    @Nullable
    private NailsContract.EventDelegate mEvent;
    @Nullable
    private net.garvedex.beautychance.data.db.profile.NailWork mNailWork;
    // listeners
    private final android.view.View.OnClickListener mImageClickCallback;
    private final android.view.View.OnClickListener mMasterClickCallback;

    public ListNailWorksItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree under root and fills 7 slots; the casts below depend on this slot
        // numbering, so a view moved in the layout must keep its slot or the cast fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.distance = (android.widget.TextView) bindings[5];
        this.feedContainer = (android.support.v7.widget.CardView) bindings[0];
        // Views found through their tag have that tag cleared once found; views found by id
        // (distance, imageDistance, tags) are left as they are.
        this.feedContainer.setTag(null);
        this.feedUserName = (android.widget.TextView) bindings[2];
        this.feedUserName.setTag(null);
        this.imageDistance = (android.support.v7.widget.AppCompatImageView) bindings[4];
        this.nailMasterImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.nailMasterImage.setTag(null);
        this.nailsWorkImage = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.nailsWorkImage.setTag(null);
        this.tags = (me.gujun.android.taggroup.TagGroup) bindings[6];
        // Attaches this binding to the root view.
        setRootTag(root);
        // listeners
        mImageClickCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        mMasterClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass writes the master name and
        // attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 belongs to no variable; because it lies inside both masks tested in
                // executeBindings (0xc and 0x8), this single value makes that pass do all of its
                // work. It replaces rather than ORs, which loses nothing, since every branch runs
                // anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than the three handled here and leaves the binding
        // unchanged; a value of the wrong type for a known id fails with ClassCastException at the
        // cast.
        switch (variableId) {
            case BR.me :
                setMe((net.garvedex.beautychance.data.db.profile.User) variable);
                break;
            case BR.event :
                setEvent((NailsContract.EventDelegate) variable);
                break;
            case BR.nailWork :
                setNailWork((net.garvedex.beautychance.data.db.profile.NailWork) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which no branch in executeBindings tests, so no view changes; me is only read
     * when the master image is clicked.
     */
    public void setMe(@Nullable User Me) {
        this.mMe = Me;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.me);
        super.requestRebind();
    }
    @Nullable
    public User getMe() {
        return mMe;
    }
    /**
     * Sets bit 0x2, which no view update tests; the delegate is read at click time, so replacing
     * it needs no new listener.
     */
    public void setEvent(@Nullable NailsContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public NailsContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Sets bit 0x4, which lies inside the 0xc mask, so the master name is rewritten on the next
     * pass.
     */
    public void setNailWork(@Nullable net.garvedex.beautychance.data.db.profile.NailWork NailWork) {
        this.mNailWork = NailWork;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.nailWork);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.NailWork getNailWork() {
        return mNailWork;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observed fields, so there is never a field change to
        // handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the same lock means a setter that runs during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // me
        final User me = mMe;
        // nailWork.master.name
        String masterName = null;
        // event
        final NailsContract.EventDelegate event = mEvent;
        // nailWork
        final net.garvedex.beautychance.data.db.profile.NailWork nailWork = mNailWork;
        // nailWork.master
        net.garvedex.beautychance.data.db.profile.User nailWorkMaster = null;

        // 0xc is nailWork (0x4) or full invalidation (0x8). For example, after setNailWork alone
        // 0x4 & 0xc = 0x4 and the name is refreshed, while after setEvent alone 0x2 & 0xc = 0 and
        // it is skipped. A null work or null master gives null text.
        if ((dirtyFlags & 0xcL) != 0) {
            // read nailWork.master
            nailWorkMaster = (nailWork != null) ? nailWork.getMaster() : null;

            // read nailWork.master.name
            masterName = (nailWorkMaster != null) ? nailWorkMaster.getName() : null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feedUserName, masterName);
        }
        // The listeners are fixed objects that read the fields at click time, so they only need
        // attaching on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.nailMasterImage.setOnClickListener(mMasterClickCallback);
            this.nailsWorkImage.setOnClickListener(mImageClickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // nailWork
        final net.garvedex.beautychance.data.db.profile.NailWork nailWork = mNailWork;
        // me
        final User me = mMe;
        // event
        final NailsContract.EventDelegate event = mEvent;
        // event != null
        boolean eventJavaLangObjectNull = false;

        // Case 1 (master image) needs both event and nailWork to be non-null, then passes the
        // work's master and me, either of which may be null. Case 2 (work image) needs only event
        // and passes nailWork even if it is null.
        switch(sourceId) {
            case 1: {
                // event
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {
                    // nailWork
                    boolean nailWorkJavaLangObjectNull = (nailWork) != (null);
                    if (nailWorkJavaLangObjectNull) {

                        // nailWork.master
                        User nailWorkMaster = nailWork.getMaster();

                        event.onMasterClick(nailWorkMaster, me);
                    }
                }
                break;
            }
            case 2: {
                // event
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {

                    event.onImageClick(nailWork);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): me
        flag 1 (0x2L): event
        flag 2 (0x4L): nailWork
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static ListNailWorksItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListNailWorksItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which finds the binding for this
        // layout.
        return (ListNailWorksItemBinding)android.databinding.DataBindingUtil.<ListNailWorksItemBinding>inflate(inflater, net.garvedex.beautychance.R.layout.list_nail_works_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListNailWorksItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListNailWorksItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.list_nail_works_item, null, false), bindingComponent);
    }
    @NonNull
    public static ListNailWorksItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListNailWorksItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with no tag, throws
        // a RuntimeException that names the tag it found.
        if (!"layout/list_nail_works_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListNailWorksItemBinding(bindingComponent, view);
    }
}
