/*
 * Binds one row of the services list: it finds the root layout, the icon and the title inside an
 * inflated view, keeps a service name, its id, a master and an event delegate, and sends taps on
 * the icon to that delegate. Each setter stores a value, sets a dirty bit and asks for a rebind.
 * executeBindings later clears those bits and attaches the click listener only after a full
 * invalidation. The click handler reads the fields when the tap happens, so it sends the current
 * service and id rather than the ones present at the last bind.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesContract;

public class ListItemServicesBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title's view id to slot 2 of the array that mapBindings fills, so the title can be
     * found by its id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-change bits: 0x1 service, 0x2 event, 0x8 serviceId, 0x10 full invalidation. It
     * starts with every bit set, but the constructor's invalidateAll replaces that with 0x10.
     */
    private long mDirtyFlags = -1L;
    private String mService;
    private ServicesContract.EventDelegate mEvent;
    private User mMaster;
    private long mServiceId;
    private final ConstraintLayout mboundView0;
    public final ImageView servicesIcon;
    public final TextView servicesTitle;
    /**
     * One click listener with source id 1, which calls back into _internalCallbackOnClick on this
     * binding.
     */
    private final View.OnClickListener mCallback68;

    static {
        sViewsWithIds.put(R.id.services_title, 2);
    }

    /**
     * Fills a three-slot array from the view tree (0 root, 1 icon, 2 title), clears the tags on
     * the root and icon, and marks the binding fully dirty so the first executeBindings attaches
     * the click listener.
     */
    public ListItemServicesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.servicesIcon = (ImageView) bindings[1];
        this.servicesIcon.setTag(null);
        this.servicesTitle = (TextView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback68 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites the flags instead of OR-ing into them, leaving only bit 0x10, which is the bit
     * executeBindings checks before it sets the icon listener.
     */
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
     * Returns false for an id it does not handle, so the caller can tell the variable was not
     * taken. A null Long for serviceId cannot be unboxed into the long parameter and throws
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        case BR.event :
            setEvent((ServicesContract.EventDelegate) variable);
            break;
        case BR.master :
            setMaster((User) variable);
            break;
        case BR.service :
            setService((String) variable);
            break;
        case BR.serviceId :
            setServiceId((java.lang.Long) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setService(String Service) {
        this.mService = Service;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.service);
        super.requestRebind();
    }
    public String getService() {
        return mService;
    }
    public void setEvent(ServicesContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    public ServicesContract.EventDelegate getEvent() {
        return mEvent;
    }
    /**
     * Stores the master without setting a dirty bit or requesting a rebind, so changing only the
     * master schedules no view update.
     */
    public void setMaster(User Master) {
        this.mMaster = Master;
    }
    public User getMaster() {
        return mMaster;
    }
    public void setServiceId(long ServiceId) {
        this.mServiceId = ServiceId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.serviceId);
        super.requestRebind();
    }
    public long getServiceId() {
        return mServiceId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so changes made during binding raise new bits
     * for the next pass. Only the 0x10 case touches a view: with flags 0x1 alone, from a service
     * change, nothing on screen changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String service = mService;
        ServicesContract.EventDelegate event = mEvent;
        long serviceId = mServiceId;

        if ((dirtyFlags & 0x10L) != 0) {
            this.servicesIcon.setOnClickListener(mCallback68);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // event != null
        boolean eventJavaLangObjectNull = false;
        // serviceId
        long serviceId = mServiceId;
        // service
        String service = mService;
        // event
        ServicesContract.EventDelegate event = mEvent;

        // With no delegate set, a tap is ignored.
        eventJavaLangObjectNull = (event) != (null);
        if (eventJavaLangObjectNull) {
            event.onItemClick(service, serviceId);
        }
    }
    public static ListItemServicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemServicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListItemServicesBinding>inflate(inflater, R.layout.list_item_services, root, attachToRoot, bindingComponent);
    }
    public static ListItemServicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemServicesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.list_item_services, null, false), bindingComponent);
    }
    public static ListItemServicesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException when the view's tag is not the one the list_item_services layout
     * puts on its root; a null tag fails this check too.
     */
    public static ListItemServicesBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/list_item_services_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListItemServicesBinding(bindingComponent, view);
    }
}
