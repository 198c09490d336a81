/*
 * Shows a user's name in a schedule tab and writes edits of that text back to the user, a two-way
 * binding. setMaster stores the user, sets bit 0x1 and requests a rebind. executeBindings then
 * puts master's name into userName, and on a full invalidation (bit 0x2) it also installs a text
 * watcher whose listener copies the current text back through master.setName. Within one pass the
 * text is set before the watcher is installed, so the first write is never echoed back into
 * master.
 */
package net.garvedex.beautychance.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;

@SuppressWarnings("unchecked")
public class TabScheduleLayoutBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only userImage is found by id, into slot 2; it has no binding expression and is never
        // written here.
        sViewsWithIds.put(R.id.userImage, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout tabContainer;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView userImage;
    @NonNull
    public final android.widget.TextView userName;
    // variables
    @Nullable
    private User mMaster;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener userNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs whenever userName's text changes after the watcher is installed, and reads the text
        // at that moment.
        @Override
        public void onChange() {
            // Inverse of master.setName(...)
            // localize variables for thread safety
            // master
            final User master = mMaster;
            // user_name.getText()
            String userNameName = null;
            // master != null
            boolean masterJavaLangObjectNull = false;
            // user_name
            final android.widget.TextView userNameMaster = userName;

            userNameName = android.databinding.adapters.TextViewBindingAdapter.getTextString(userNameMaster);
            masterJavaLangObjectNull = (master) != (null);
            // With no master set, the edited text is dropped and nothing is stored.
            if (masterJavaLangObjectNull) {

                master.setName(((String) (userNameName)));
            }
        }
    };

    public TabScheduleLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree under root into 3 slots: 0 is the container, 1 is userName (found by
        // tag) and 2 is userImage (found by id).
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tabContainer = (android.widget.LinearLayout) bindings[0];
        this.tabContainer.setTag(null);
        this.userImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.userName = (android.widget.TextView) bindings[1];
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 belongs to no variable and lies in both masks tested in executeBindings,
                // so the next pass sets the text and installs the watcher.
                mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // 24 must match notifyPropertyChanged(BR.master) in setMaster. Any other id returns false.
            case BR.master :
                setMaster((net.garvedex.beautychance.data.db.profile.User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which lies inside 0x3, so only the text is refreshed; the watcher installed
     * earlier keeps working because its listener reads mMaster each time it fires.
     */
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps a setMaster that runs during the
            // pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // master
        final User master = mMaster;
        // master.name
        String masterName = null;

        // For example, after setMaster alone dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so the name is
        // read; a null master gives null text.
        if ((dirtyFlags & 0x3L) != 0) {
            // read master.name

            masterName = (master != null) ? master.getName() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, masterName);
        }
        // Only a full invalidation installs the watcher; passes triggered by setMaster alone (0x1
        // & 0x2 = 0) leave the existing watcher in place.
        if ((dirtyFlags & 0x2L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): master
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static TabScheduleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabScheduleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which picks this binding for the
        // layout.
        return (TabScheduleLayoutBinding)android.databinding.DataBindingUtil.<TabScheduleLayoutBinding>inflate(inflater, net.garvedex.beautychance.R.layout.tab_schedule_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TabScheduleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabScheduleLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.tab_schedule_layout, null, false), bindingComponent);
    }
    @NonNull
    public static TabScheduleLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabScheduleLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found unless the root carries this layout's
        // tag.
        if (!"layout/tab_schedule_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabScheduleLayoutBinding(bindingComponent, view);
    }
}
