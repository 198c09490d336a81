/*
 * Binds the header_user_profile layout, a FrameLayout root holding an image, a background view and
 * an anchor view found by id. It holds user, event and isMe values set through setVariable or the
 * matching setters, and those setters only store the value. executeBindings clears the pending
 * flag without writing to any view. The static inflate and bind methods create instances after
 * checking the root view's tag.
 */
package net.garvedex.beautychance.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserContract;

/**
 * Unlike the fragment binding this class builds no click callbacks, so clicks on its views are not
 * routed through it.
 */
public class HeaderUserProfileBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives the three views with ids fixed slots 1 to 3 in the four-slot array from
        // mapBindings; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.anchor, 3);
    }
    // views
    @NonNull
    public final android.view.View anchor;
    @NonNull
    public final android.view.View background;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView image;
    private User mUser;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private ProfileUserContract.EventDelegate mEvent;
    /**
     * Kept only as the stored value of the isMe variable for getIsMe to return.
     */
    private boolean mIsMe;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public HeaderUserProfileBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the views from sViewsWithIds at 1 to 3; the casts below
        // assume that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);


        this.anchor = (android.view.View) bindings[3];
        this.background = (android.view.View) bindings[2];
        this.image = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x8, the only bit this class uses, replacing the -1 that mDirtyFlags starts with, so
     * hasPendingBindings stays true until executeBindings zeroes it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same id dispatch as the fragment binding without the activity id; any other id returns
     * false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (11 == variableId) {
                setEvent((ProfileUserContract.EventDelegate) variable);
            }
            else if (39 == variableId) {
                setUser((User) variable);
            }
            else if (21 == variableId) {
                setIsMe((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind, unlike the fragment
     * binding's setEvent and setUser.
     */
    public void setEvent(@Nullable ProfileUserContract.EventDelegate Event) {
        this.mEvent = Event;
    }
    @Nullable
    public ProfileUserContract.EventDelegate getEvent() {
        return mEvent;
    }

    public void setUser(@Nullable User User) {
        this.mUser = User;
    }
    @Nullable
    public User getUser() {
        return mUser;
    }

    public void setIsMe(boolean IsMe) {
        this.mIsMe = IsMe;
    }
    public boolean getIsMe() {
        return mIsMe;
    }


    /**
     * The constructor passes 0 observable fields to the superclass, so there is nothing to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot drives no view updates here, so each pass only resets the pending state
        // under the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static HeaderUserProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderUserProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (HeaderUserProfileBinding)android.databinding.DataBindingUtil.<HeaderUserProfileBinding>inflate(inflater, net.garvedex.beautychance.R.layout.header_user_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderUserProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderUserProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.header_user_profile, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderUserProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's marker, throwing a RuntimeException before
     * the constructor casts the mapped views.
     */
    @NonNull
    public static HeaderUserProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/header_user_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderUserProfileBinding(bindingComponent, view);
    }
}
