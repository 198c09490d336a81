/*
 * Binds the fragment_masters_studio layout, wiring an add button and a remove button to a masters
 * event delegate. It shows the add button only when isMe is true and a studio id is present. Four
 * setters store the variables, each raising its own dirty bit and requesting a rebind.
 * executeBindings turns those bits into the add button's visibility and, on a full invalidation,
 * attaches both click listeners. Clicks come back through _internalCallbackOnClick, which switches
 * on the listener id and reads the current studio id, user and delegate at click time.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

/**
 * Serves as the Listener for both mCallback33 (id 1) and mCallback34 (id 2), so one callback
 * method tells the buttons apart by source id.
 */
public class FragmentMastersStudioBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for mapBindings; slots 0 to 2 (root and the two buttons) are absent and are read
     * by index in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swiperefresh, 3);
        sViewsWithIds.put(R.id.containerMasters, 4);
        sViewsWithIds.put(R.id.mastersProgressBar, 5);
        sViewsWithIds.put(R.id.empty_masters, 6);
        sViewsWithIds.put(R.id.empty_masters_text, 7);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView containerMasters;
    @NonNull
    public final android.widget.LinearLayout emptyMasters;
    @NonNull
    public final android.widget.TextView emptyMastersText;
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton mastersFragmentAddMaster;
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton mastersFragmentRemoveMaster;
    @NonNull
    public final com.wang.avi.AVLoadingIndicatorView mastersProgressBar;
    /**
     * Private root RelativeLayout whose tag the constructor clears.
     */
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swiperefresh;
    // variables
    @Nullable
    private Long mStudioId;
    @Nullable
    private net.garvedex.beautychance.presentation.main.cabinet.masters.MastersContract.EventDelegate mEvent;
    @Nullable
    private net.garvedex.beautychance.data.db.profile.User mUser;
    /**
     * A primitive, so setVariable's (boolean) cast needs a non-null Boolean.
     */
    private boolean mIsMe;
    // listeners
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback34;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMastersStudioBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, indexes 0 through 7, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.containerMasters = (android.support.v7.widget.RecyclerView) bindings[4];
        this.emptyMasters = (android.widget.LinearLayout) bindings[6];
        this.emptyMastersText = (android.widget.TextView) bindings[7];
        this.mastersFragmentAddMaster = (android.support.v7.widget.AppCompatImageButton) bindings[1];
        this.mastersFragmentAddMaster.setTag(null);
        this.mastersFragmentRemoveMaster = (android.support.v7.widget.AppCompatImageButton) bindings[2];
        // Each bound view's marker tag is cleared once it is mapped.
        this.mastersFragmentRemoveMaster.setTag(null);
        this.mastersProgressBar = (com.wang.avi.AVLoadingIndicatorView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swiperefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        setRootTag(root);
        // listeners
        mCallback33 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Each listener gets its own id so _internalCallbackOnClick can pick the right action.
        mCallback34 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Runs after both listeners exist so the rebind it schedules can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-rebind bit here; assigning it drops the all-ones start
                // value and all per-variable bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit remains set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not define. A null for the isMe id would fail
        // while unboxing the boolean cast.
        boolean variableSet = true;
        if (38 == variableId) {
            setStudioId((Long) variable);
        }
        else if (11 == variableId) {
            setEvent((net.garvedex.beautychance.presentation.main.cabinet.masters.MastersContract.EventDelegate) variable);
        }
        else if (39 == variableId) {
            setUser((net.garvedex.beautychance.data.db.profile.User) variable);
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
     * Each setter owns one bit: studioId 0x1, event 0x2, user 0x4, isMe 0x8. Only 0x1, 0x8 and
     * 0x10 are checked by executeBindings.
     */
    public void setStudioId(@Nullable Long StudioId) {
        this.mStudioId = StudioId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.studioId);
        super.requestRebind();
    }
    @Nullable
    public Long getStudioId() {
        return mStudioId;
    }
    /**
     * Bit 0x2 triggers no work in executeBindings; the new delegate is picked up by the click
     * handler at click time.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.masters.MastersContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.masters.MastersContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Bit 0x4 does not change the visibility; addMasterInStudio receives the current user whenever
     * the add button is tapped.
     */
    public void setUser(@Nullable net.garvedex.beautychance.data.db.profile.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.User getUser() {
        return mUser;
    }
    /**
     * Bit 0x8 is one of the three bits in mask 0x19, so changing it recomputes the add button's
     * visibility.
     */
    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isMe);
        super.requestRebind();
    }
    public boolean getIsMe() {
        return mIsMe;
    }

    /**
     * No observable fields are tracked, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so concurrent setters leave their bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long studioId = mStudioId;
        net.garvedex.beautychance.presentation.main.cabinet.masters.MastersContract.EventDelegate Event = mEvent;
        net.garvedex.beautychance.data.db.profile.User user = mUser;
        int isMeStudioIdJavaLangObjectNullBooleanFalseViewVISIBLEViewGONE = 0;
        boolean StudioIdJavaLangObjectNull = false;
        boolean isMe = mIsMe;

        // Mask 0x19 combines studioId (0x1), isMe (0x8) and full rebind (0x10). The branch adds
        // 0x40 when isMe is true, otherwise 0x20, and these local bits decide whether studioId
        // needs testing.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (isMe) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // studioId is only compared to null when isMe is true; otherwise
        // StudioIdJavaLangObjectNull keeps its false default.
        if ((dirtyFlags & 0x40L) != 0) {


                // studioId != null
                StudioIdJavaLangObjectNull = (studioId) != (null);
        }
        // Example: isMe=true with studioId=7 gives true and VISIBLE; isMe=true with a null
        // studioId, or isMe=false with any id, gives false and GONE.
        if ((dirtyFlags & 0x19L) != 0) {

                // isMe ? studioId != null : false
                boolean isMeStudioIdJavaLangObjectNullBooleanFalse = ((isMe) ? (StudioIdJavaLangObjectNull) : (false));
            if ((dirtyFlags & 0x19L) != 0) {
                if (isMeStudioIdJavaLangObjectNullBooleanFalse) {
                        // Bits 0x100 and 0x80 mark the true and false results and only affect this
                        // local copy of the flags.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // add button is only visible for the own studio
                isMeStudioIdJavaLangObjectNullBooleanFalseViewVISIBLEViewGONE = ((isMeStudioIdJavaLangObjectNullBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both listeners are attached only on a full invalidation, normally once after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mastersFragmentAddMaster.setOnClickListener(mCallback33);
            this.mastersFragmentRemoveMaster.setOnClickListener(mCallback34);
        }
        // Changes to user or event alone (bits 0x4 and 0x2) never reach this line, so the
        // visibility is left as it was.
        if ((dirtyFlags & 0x19L) != 0) {
            // The remove button's visibility is never set from here; only the add button's is.
            this.mastersFragmentAddMaster.setVisibility(isMeStudioIdJavaLangObjectNullBooleanFalseViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match those given to mCallback33 and mCallback34 in the constructor; any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // user
                net.garvedex.beautychance.data.db.profile.User user = mUser;
                // studioId
                java.lang.Long studioId = mStudioId;
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.masters.MastersContract.EventDelegate event = mEvent;



                // The delegate is copied to a local before the null check so the check and the
                // call use the same object; with no delegate the tap is dropped.
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    // Passes studioId and user as they are at tap time, so either can be null if
                    // never set, even though the button is shown only when studioId is non-null.
                    event.addMasterInStudio(studioId, user);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // event
                net.garvedex.beautychance.presentation.main.cabinet.masters.MastersContract.EventDelegate event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;



                // Same pattern for the remove button: a single read of mEvent, then a null check.
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {




                    // Reads no other variable, unlike case 1.
                    event.onRemoveClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentMastersStudioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Without a component, the default DataBindingComponent is used.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMastersStudioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentMastersStudioBinding>inflate(inflater, net.garvedex.beautychance.R.layout.fragment_masters_studio, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMastersStudioBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMastersStudioBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes through bind so the tag check runs.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.fragment_masters_studio, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMastersStudioBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMastersStudioBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's tag, null included, causes a
        // RuntimeException instead of a mis-cast binding.
        if (!"layout/fragment_masters_studio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMastersStudioBinding(bindingComponent, view);
    }
}
