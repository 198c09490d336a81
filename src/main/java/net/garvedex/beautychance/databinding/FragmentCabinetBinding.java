/*
 * Connects the fragment_cabinet layout's views to three variables (an event delegate, a user and
 * an isMe flag) and routes clicks on four views to the delegate. Setters store a value, set a bit
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and applies only the view updates those bits cover. Click handling is separate:
 * each OnClickListener carries a source id, and _internalCallbackOnClick reads the current fields
 * when the click happens. Instances come from the static inflate and bind methods, which all end
 * in the constructor.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetContract;

public class FragmentCabinetBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Stays null because this layout passes no included layouts to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills, here slots 5 to 9. The views
        // in slots 0 to 4 are the ones whose tags the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 5);
        sViewsWithIds.put(R.id.studioTitle, 6);
        sViewsWithIds.put(R.id.cabinetPager, 7);
        sViewsWithIds.put(R.id.cabinetTabs, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
    }
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton back;
    @NonNull
    public final android.support.v4.view.ViewPager cabinetPager;
    @NonNull
    public final android.support.design.widget.TabLayout cabinetTabs;
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton calendar;
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintLayout;
    @NonNull
    public final android.support.v7.widget.AppCompatImageButton editUser;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imageUserBig;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.EditText studioTitle;
    // variables
    @Nullable
    private CabinetContract.EventDelegate mEvent;
    /**
     * Only ever handed to onCalendarClick at click time; no view in this class displays it.
     */
    @Nullable
    private User mUser;
    /**
     * Drives the visibility of back and editUser and is also passed to onCalendarClick. It
     * defaults to false until setIsMe runs.
     */
    private boolean mIsMe;
    // listeners
    private final View.OnClickListener mCallbackEditUser;
    private final View.OnClickListener mCallbackCalendar;
    private final View.OnClickListener mCallbackBack;
    private final View.OnClickListener mCallbackUserImage;
    /**
     * Bits are 0x1 event, 0x2 user, 0x4 isMe and 0x8 full refresh. The field starts at -1, with
     * all bits set, but the constructor's invalidateAll replaces that with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentCabinetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 10 view slots found under root; each cast below relies on its slot holding the
        // stated view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.back = (android.support.v7.widget.AppCompatImageButton) bindings[3];
        this.back.setTag(null);
        this.cabinetPager = (android.support.v4.view.ViewPager) bindings[7];
        this.cabinetTabs = (android.support.design.widget.TabLayout) bindings[8];
        this.calendar = (android.support.v7.widget.AppCompatImageButton) bindings[4];
        this.calendar.setTag(null);
        this.constraintLayout = (android.support.constraint.ConstraintLayout) bindings[5];
        this.editUser = (android.support.v7.widget.AppCompatImageButton) bindings[2];
        this.editUser.setTag(null);
        this.imageUserBig = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.imageUserBig.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[9];
        this.studioTitle = (android.widget.EditText) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackEditUser = new OnClickListener(this, 2);
        mCallbackCalendar = new OnClickListener(this, 4);
        mCallbackBack = new OnClickListener(this, 3);
        mCallbackUserImage = new OnClickListener(this, 1);
        // Marks a full refresh, so the first pass attaches all four click listeners and sets
        // visibility from the default isMe of false.
        invalidateAll();
    }

    /**
     * Sets only 0x8 instead of OR-ing every variable bit. Both masks that executeBindings tests
     * (0xc and 0x8) contain 0x8, so every view update still runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Dispatches on the numeric id to the typed setter; an unknown id changes nothing and returns
     * false. The isMe branch unboxes, so a null value throws NullPointerException and a
     * non-Boolean value throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setEvent((net.garvedex.beautychance.presentation.main.cabinet.CabinetContract.EventDelegate) variable);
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
     * Sets bit 0x1, which no mask in executeBindings tests, so no view changes. A new delegate
     * still takes effect because clicks read mEvent at click time.
     */
    public void setEvent(@Nullable net.garvedex.beautychance.presentation.main.cabinet.CabinetContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.presentation.main.cabinet.CabinetContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Bit 0x2 falls inside no mask in executeBindings, so changing the user updates no view; the
     * value is read only when calendar is clicked.
     */
    public void setUser(@Nullable net.garvedex.beautychance.data.db.profile.User user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.User getUser() {
        return mUser;
    }
    /**
     * Bit 0x4 lies inside mask 0xc, so the next pass recomputes the visibility of back and
     * editUser.
     */
    public void setIsMe(boolean isMe) {
        this.mIsMe = isMe;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isMe);
        super.requestRebind();
    }
    public boolean getIsMe() {
        return mIsMe;
    }

    /**
     * Returns false because the constructor registers zero observed fields, so changes inside a
     * User object never trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside the lock. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // isMe
        boolean isMe = mIsMe;
        // isMe ? View.VISIBLE : View.GONE
        int isMeAndroidViewViewVISIBLEViewGONE = 0;
        // isMe ? View.GONE : View.VISIBLE
        int isMeAndroidViewViewGONEViewVISIBLE = 0;
        // !isMe
        boolean isMe2 = false;

        // Example: after setIsMe(true) the flags are 0x4, and 0x4 & 0xc is nonzero. isMe2 is
        // false, so back becomes GONE and editUser becomes VISIBLE. With isMe false the two views
        // swap.
        if ((dirtyFlags & 0xcL) != 0) {
                // read !isMe
                isMe2 = !isMe;
                if ((dirtyFlags & 0xcL) != 0) {
                    if (isMe2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (isMe) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read !isMe ? View.VISIBLE : View.GONE
                isMeAndroidViewViewGONEViewVISIBLE = ((isMe2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isMe ? View.VISIBLE : View.GONE
                isMeAndroidViewViewVISIBLEViewGONE = ((isMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            this.back.setVisibility(isMeAndroidViewViewGONEViewVISIBLE);
            this.editUser.setVisibility(isMeAndroidViewViewVISIBLEViewGONE);
        }
        // The listeners are attached only on a full refresh. They are final objects that read the
        // fields at click time, so later variable changes need no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.back.setOnClickListener(mCallbackBack);
            this.calendar.setOnClickListener(mCallbackCalendar);
            this.editUser.setOnClickListener(mCallbackEditUser);
            this.imageUserBig.setOnClickListener(mCallbackUserImage);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor, and an id with no
        // case does nothing. Each case copies mEvent into a local before the null check, so the
        // delegate that is checked is the one that gets called.
        switch(sourceId) {
            case 2: {
                // event.onEditClick()
                net.garvedex.beautychance.presentation.main.cabinet.CabinetContract.EventDelegate event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {
                    event.onEditClick();
                }
                break;
            }
            // Passes mUser, which may be null, and mIsMe as they stand at the moment of the click.
            case 4: {
                // event.onCalendarClick(user, isMe)
                // isMe
                boolean isMe = mIsMe;
                // user
                net.garvedex.beautychance.data.db.profile.User user = mUser;
                // event
                net.garvedex.beautychance.presentation.main.cabinet.CabinetContract.EventDelegate event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {
                    event.onCalendarClick(user, isMe);
                }
                break;
            }
            case 3: {
                // event.onBackClick()
                net.garvedex.beautychance.presentation.main.cabinet.CabinetContract.EventDelegate event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {
                    event.onBackClick();
                }
                break;
            }
            case 1: {
                // event.onUserImageClick()
                net.garvedex.beautychance.presentation.main.cabinet.CabinetContract.EventDelegate event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;

                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {
                    event.onUserImageClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentCabinetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the inflated layout is
        // added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCabinetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentCabinetBinding>inflate(inflater, net.garvedex.beautychance.R.layout.fragment_cabinet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCabinetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout params are applied. The view then goes through
     * bind's tag check.
     */
    @NonNull
    public static FragmentCabinetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.fragment_cabinet, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCabinetBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals the expected layout tag string. Any other view,
     * including one with no tag, throws RuntimeException before the constructor runs.
     */
    @NonNull
    public static FragmentCabinetBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_cabinet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new  FragmentCabinetBinding(bindingComponent, view);
    }
}
