/*
 * Binds a drawer header layout to a User. The profile's name and email go into two text views,
 * while the large image is only mapped and exposed. setUser, directly or through setVariable,
 * stores the user and raises a dirty bit under the object's lock, and requestRebind schedules
 * executeBindings. That pass reads and clears the flags, pulls both strings from the user when bit
 * 0x1 or 0x2 is set, and writes them to the views. Every static inflate or bind path ends in the
 * constructor, which maps four slots and requests the first full pass.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;

/**
 * Binding for drawer_header, the header of the left drawer. The user's name and email are bound
 * into the two text views; the big image is loaded and wired by LeftDrawerActivity.
 */
public class DrawerHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are the bound text views, found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // The image has no binding tag, so it is found by id and given slot 3, after the two
        // tagged text views.
        sViewsWithIds.put(R.id.imageUserBig, 3);
    }
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imageUserBig;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Receives the user's name. It is private because only executeBindings writes it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Receives the user's email.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private net.garvedex.beautychance.data.db.profile.User mUser;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DrawerHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: root 0, name 1, email 2, image 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageUserBig = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root and both text views were found by binding tags. Those tags are cleared once
        // mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 overwrites a pending 0x1. Nothing is lost, because the 0x3 mask in
                // executeBindings treats both bits alike.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.user returns false, so a caller learns the variable is not part of
        // this layout. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        switch(variableId) {
            case BR.user :
                setUser((net.garvedex.beautychance.data.db.profile.User) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Raises bit 0x1, so the next pass re-reads the name and email. Changes inside the same
     * User are not observed; call setUser again to refresh.
     */
    public void setUser(@Nullable net.garvedex.beautychance.data.db.profile.User User) {
        this.mUser = User;
        // notifyPropertyChanged tells observers registered on this binding that user changed,
        // before the pass is scheduled.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Nullable
    public net.garvedex.beautychance.data.db.profile.User getUser() {
        // Returns the reference last stored, and null until setUser runs.
        return mUser;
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
        java.lang.String userName = null;
        java.lang.String userEmail = null;
        // The field is copied once, so both strings below come from the same User even if setUser
        // runs mid-pass.
        net.garvedex.beautychance.data.db.profile.User user = mUser;

        // Mask 0x3 is user changed (0x1) or full pass (0x2). With a null user both texts are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                // read user.name and user.email
                if (user != null) {
                    // Example: after setUser(u) the flags are 0x1, and 0x1 & 0x3 is non-zero. So
                    // u's name and email are read here and written to the two text views below.
                    userName = user.getName();
                    userEmail = user.getEmail();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userName);
            // The name and email are written together, so the views never show values from two
            // different users.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userEmail);
        }
    }

    @NonNull
    public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DrawerHeaderBinding>inflate(inflater, R.layout.drawer_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root frame's layout_ attributes yield no layout params.
        return bind(inflater.inflate(R.layout.drawer_header, null, false), bindingComponent);
    }
    @NonNull
    public static DrawerHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from drawer_header carries another tag and is rejected here.
        if (!"layout/drawer_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerHeaderBinding(bindingComponent, view);
    }
}
