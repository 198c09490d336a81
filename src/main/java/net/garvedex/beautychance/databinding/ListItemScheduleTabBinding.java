/*
 * Binds one schedule tab row to a User master. The master's name and services title are shown in
 * two text views, and text changes in those views are written back into the master. A click on
 * tabContainer goes through tabClickListener into _internalCallbackOnClick, which hands the
 * current master and position to the event delegate. Setters mark bits in mDirtyFlags and request
 * a rebind. executeBindings consumes the bits, refreshes the texts when the master changes, and
 * attaches the click listener and text watchers only on a full invalidation pass. Position and
 * delegate changes update no view and matter only at click time.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioContract;

public class ListItemScheduleTabBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabPointer, 4);
        // tabPointer and userImage have ids but no bound expressions, so they fill slots 4 and 5
        // and are never updated here.
        sViewsWithIds.put(R.id.userImage, 5);
    }

    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final TextView tabPointer;
    @NonNull
    public final CircleImageView userImage;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userServices;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * May be null. In that case both texts are bound as null and the inverse listeners write
     * nothing, but a click still passes the null master on.
     */
    @Nullable
    private User mMaster;
    @Nullable
    private ScheduleStudioContract.EventDelegate mEventDelegate;
    /**
     * Created once in the constructor and attached to tabContainer during the first full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener tabClickListener;
    private int mPosition;
    /**
     * Runs from the watcher on userName after edits. It copies the view's text into the master's
     * name, and is skipped while no master is set.
     */
    private InverseBindingListener userNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited name back into the bound master
            String userNameandroidTextAttrToString = TextViewBindingAdapter.getTextString(userName);
            // localize variables for thread safety
            User user = mMaster;
            boolean userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.setName((userNameandroidTextAttrToString));
            }
        }
    };
    /**
     * Same as the name listener, but copies userServices text into the master's services title.
     */
    private InverseBindingListener userServicesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited services title back into the bound master
            String userServicesandroidTextAttrToString = TextViewBindingAdapter.getTextString(userServices);
            // localize variables for thread safety
            User user = mMaster;
            boolean userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                user.setServicesTitle((userServicesandroidTextAttrToString));
            }
        }
    };
    /**
     * Bits for pending changes: 0x1 master, 0x2 event delegate, 0x4 position, 0x8 full rebind.
     */
    private long mDirtyFlags = -1;

    public ListItemScheduleTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root RelativeLayout, 1 tabContainer, 2 userName, 3 userServices, 4
        // tabPointer, 5 userImage.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabContainer = (LinearLayout) bindings[1];
        this.tabContainer.setTag(null);
        this.tabPointer = (TextView) bindings[4];
        this.userImage = (CircleImageView) bindings[5];
        this.userName = (TextView) bindings[2];
        this.userName.setTag(null);
        this.userServices = (TextView) bindings[3];
        this.userServices.setTag(null);
        setRootTag(root);
        // listeners
        tabClickListener = new OnClickListener(this, 1);
        // Runs after tabClickListener is assigned, so the first pass has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a value by id: 24 goes to master, 12 to the event delegate, 30 to position. Any
        // other id returns false. A null value for id 30 fails on unboxing.
        if (24 == variableId) {
            setMaster((User) variable);
        }
        else if (12 == variableId) {
            setEventDelegate((ScheduleStudioContract.EventDelegate) variable);
        }
        else if (30 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMaster(@Nullable User Master) {
        this.mMaster = Master;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.master);
        super.requestRebind();
    }
    @Nullable
    public User getMaster() {
        return mMaster;
    }
    public void setEventDelegate(@Nullable ScheduleStudioContract.EventDelegate EventDelegate) {
        this.mEventDelegate = EventDelegate;
        synchronized(this) {
            // Bit 0x2 is outside both masks that executeBindings uses (0x9 and 0x8). A new
            // delegate therefore schedules a pass that changes no view, and the click callback
            // reads the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventDelegate);
        super.requestRebind();
    }
    @Nullable
    public ScheduleStudioContract.EventDelegate getEventDelegate() {
        return mEventDelegate;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Like the delegate bit, 0x4 matches no mask in executeBindings. The new position is
            // used only by the next click.
            mDirtyFlags |= 0x4L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String masterName = null;
        java.lang.String masterServicesTitle = null;
        // localize variables for thread safety
        User master = mMaster;
        ScheduleStudioContract.EventDelegate eventDelegate = mEventDelegate;
        int position = mPosition;
        boolean masterJavaLangObjectNull = (master) != (null);
        // 0x9 is the master bit plus the full-rebind bit. Example: setPosition alone gives 0x4,
        // and 0x4 & 0x9 is 0, so the texts stay as they are. setMaster gives 0x1, so both texts
        // are read again.
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null master both strings stay null, and both views are set to null text.
            if (masterJavaLangObjectNull) {

                    masterName = master.getName();
                    masterServicesTitle = master.getServicesTitle();
            }
        }
        // The click listener and both text watchers are attached only on the full-invalidation
        // pass, not on each variable change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tabContainer.setOnClickListener(tabClickListener);
            TextViewBindingAdapter.setTextWatcher(this.userName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.userServices, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, userServicesandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.userName, masterName);
            TextViewBindingAdapter.setText(this.userServices, masterServicesTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        User master = mMaster;
        int position = mPosition;
        ScheduleStudioContract.EventDelegate eventDelegate = mEventDelegate;
        boolean delegateJavaLangObjectNull = (eventDelegate) != (null);
        if (delegateJavaLangObjectNull) {


            eventDelegate.onTabClick(master, position);
        }
    }
    @NonNull
    public static ListItemScheduleTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScheduleTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ListItemScheduleTabBinding)DataBindingUtil.<ListItemScheduleTabBinding>inflate(inflater, R.layout.list_item_schedule_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemScheduleTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScheduleTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_schedule_tab, null, false), bindingComponent);
    }
    @NonNull
    public static ListItemScheduleTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListItemScheduleTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException, quoting the tag it found, unless the root tag names
        // list_item_schedule_tab. A null tag fails too.
        if (!"layout/list_item_schedule_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemScheduleTabBinding(bindingComponent, view);
    }
}
