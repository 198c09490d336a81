/*
 * Binds one row of a location chooser list: the row's text shows the full text of an
 * AutocompletePrediction, and a click on the row reports that prediction's place id to an
 * OnLocationChosenListener. Each of the three variables (stub style, event delegate, location)
 * sets its own dirty bit and requests a rebind. executeBindings takes and clears those bits under
 * the lock and touches only the views they affect. The click listener is installed on a full
 * rebind and reads the delegate and location at click time, so later changes to either need no
 * rebind to take effect.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.CharacterStyle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.location.places.AutocompletePrediction;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.common.locationdialog.OnLocationChosenListener;

public class ListItemLocationChooserBinding extends ViewDataBinding implements OnClickListener.Listener  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No views outside binding expressions are needed, so there is no id table. mapBindings finds
    // only the two tagged views.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final TextView locationText;

  // variables
  @Nullable
  private CharacterStyle mStub;

  @Nullable
  private OnLocationChosenListener mEventDelegate;

  @Nullable
  private AutocompletePrediction mLocation;
  // callback impls
  @Nullable
  private final OnClickListener clickCallback;

  /**
   * Bits: 0x1 stub, 0x2 event delegate, 0x4 location, 0x8 full rebind. The field starts with all
   * bits set and is guarded by this object's lock.
   */
  private long mDirtyFlags = -1L;

  public ListItemLocationChooserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Two views: slot 0 is the root RelativeLayout and slot 1 the location TextView.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.locationText = (TextView) bindings[1];
    this.locationText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickCallback = new OnClickListener(this, 1);
    // Runs after clickCallback exists; the full bind it queues attaches that callback to the root
    // layout.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x8, which both masks in executeBindings (0xd and 0x8) include, so one full
      // pass sets the text and installs the click listener.
      mDirtyFlags = 1L << 3;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Routes by numeric id: 36 to setStub, 12 to setEventDelegate and 23 to setLocation. Unknown ids
   * return false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (36 == variableId) {
      setStub((CharacterStyle) variable);
    }
    else if (12 == variableId) {
      setEventDelegate((OnLocationChosenListener) variable);
    }
    else if (23 == variableId) {
      setLocation((AutocompletePrediction) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setStub(@Nullable CharacterStyle Stub) {
    this.mStub = Stub;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.stub);
    super.requestRebind();
  }
  @Nullable
  public CharacterStyle getStub() {
    return mStub;
  }

  /**
   * Marks bit 0x2, but no view depends on that bit in executeBindings: the delegate is read only
   * when a click arrives.
   */
  public void setEventDelegate(@Nullable OnLocationChosenListener EventDelegate) {
    this.mEventDelegate = EventDelegate;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.eventDelegate);
    super.requestRebind();
  }
  @Nullable
  public OnLocationChosenListener getEventDelegate() {
    return mEventDelegate;
  }

  public void setLocation(@Nullable AutocompletePrediction Location) {
    this.mLocation = Location;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.location);
    super.requestRebind();
  }
  @Nullable
  public AutocompletePrediction getLocation() {
    return mLocation;
  }

  /**
   * Always false: no observed fields exist, so nothing outside the setters marks this binding
   * dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so setter calls made during the view updates
    // schedule another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field variables
    CharacterStyle stub = mStub;
    OnLocationChosenListener eventDelegate = mEventDelegate;
    AutocompletePrediction location = mLocation;

    // variable values
    // location != null
    boolean featureLocationJavaLangObjectNull = false;
    // location.getFullText(stub)
    CharSequence locationGetFullTextStub = null;
    // location.getFullText(stub) != null
    boolean featureLptUserNull = false;
    // location.getFullText(stub) != null ? location.getFullText(stub).toString() : null
    String locationGetFullTextStubToString = null;

    // Mask 0xd is stub (0x1), location (0x4) or a full rebind (0x8); 0x2 is excluded. For example,
    // setEventDelegate alone leaves flags 0x2, and 0x2 & 0xd is 0, so the text is not recomputed.
    // setLocation gives 0x4, which passes.
    if ((dirtyFlags & 0xdL) != 0) {
      featureLocationJavaLangObjectNull = (location) != (null);
      if (featureLocationJavaLangObjectNull) {


        // Passes the stub style to getFullText along with the prediction. A null location skips
        // this call and leaves the text null.
        locationGetFullTextStub = location.getFullText(stub);
      }


      featureLptUserNull = (locationGetFullTextStub) != (null);
      if (featureLptUserNull) {



        // Converts the text to a String. When either the location or its full text is null, the
        // TextView is set to null.
        locationGetFullTextStubToString = locationGetFullTextStub.toString();
      }
    }


    // Only a full rebind (0x8) installs the click listener, so variable changes never re-register
    // it.
    if ((dirtyFlags & 0x8L) != 0) {

      this.rootLayout.setOnClickListener(clickCallback);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      TextViewBindingAdapter.setText(this.locationText, locationGetFullTextStubToString);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // location != null
    boolean featureLocationJavaLangObjectNull = false;
    // eventDelegate
    OnLocationChosenListener eventDelegate = mEventDelegate;
    // eventDelegate != null
    boolean eventDelegateJavaLangObjectNull = false;
    // eventDelegate != null ? location != null : false
    boolean eventDelegateJavaLangObjectNullFeatureLptUserNull = false;
    // location != null ? location.getPlaceId(): null
    String locationGetPlaceId = null;
    // location
    AutocompletePrediction location = mLocation;
    // eventDelegate.onLocationChosen(!eventDelegateJavaLangObjectNull ? null : (!featureLocationJavaLangObjectNull ? null : location.getPlaceId()))

    eventDelegateJavaLangObjectNull = (eventDelegate) != (null);
    // Reached through clickCallback (source id 1) when the root layout is clicked. The delegate
    // and location are read into locals at click time. The listener is called only when both are
    // non-null; otherwise the click is ignored.
    featureLocationJavaLangObjectNull = (location) != (null);
    eventDelegateJavaLangObjectNullFeatureLptUserNull = (eventDelegateJavaLangObjectNull) ? (featureLocationJavaLangObjectNull) : (false);
    if (eventDelegateJavaLangObjectNullFeatureLptUserNull) {

      locationGetPlaceId = location.getPlaceId();
      // Both checks above passed, so the argument is the location's place id.
      eventDelegate.onLocationChosen(!eventDelegateJavaLangObjectNull ? null : (!featureLocationJavaLangObjectNull ? null : locationGetPlaceId));
    }
  }
  @NonNull
  public static ListItemLocationChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ListItemLocationChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates through DataBindingUtil, which builds the binding for this layout and may attach
    // the view to root.
    return (ListItemLocationChooserBinding)DataBindingUtil.<ListItemLocationChooserBinding>inflate(inflater, R.layout.list_item_location_chooser, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ListItemLocationChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ListItemLocationChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then binds the new view.
    return bind(inflater.inflate(R.layout.list_item_location_chooser, null, false), bindingComponent);
  }
  @NonNull
  public static ListItemLocationChooserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ListItemLocationChooserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects a view whose root tag does not name this layout. The exception message includes the
    // tag found.
    if (!"layout/list_item_location_chooser_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ListItemLocationChooserBinding(bindingComponent, view);
  }
}
