/*
 * Binds one feedback list row: a Rating's description is shown in the feedback TextView, and edits
 * to that view are written back into the Rating. The name, rating bar and user image views are
 * only exposed as fields. Setting the feedback variable marks a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the object lock and updates only the views
 * those bits cover. The static inflate and bind methods check the layout tag, then construct the
 * binding.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Rating;
import net.garvedex.beautychance.data.db.profile.User;

public class ListItemFeedbackBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 2 to 4 of the bindings array, so mapBindings can find views that carry
   * no binding expression.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.userImage, 2);
    sViewsWithIds.put(R.id.nameUser, 3);
    sViewsWithIds.put(R.id.ratingBar, 4);
  }

  // views
  @NonNull
  private final CardView cardView;

  @NonNull
  public final TextView nameUser;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textFeedback;

  @NonNull
  public final CircleImageView userImage;
  // variables
  @Nullable
  private Rating mFeedback;
  @Nullable
  private User mUser;
  // Inverse Binding Event Handlers
  private InverseBindingListener textFeedbackAttrChanged = new InverseBindingListener() {
    // Runs when the feedback TextView's text changes. It reads the current text and stores it as
    // the description of whichever Rating is bound at that moment, and does nothing while no
    // Rating is set.
    @Override
    public void onChange() {
      // Inverse of feedback.description
      // is feedback.setDescription((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(textFeedback);
      // localize variables for thread safety
      // feedback != null
      boolean featureFeedbackJavaLangObjectNull = false;
      // feedback
      Rating feedback = mFeedback;

      featureFeedbackJavaLangObjectNull = (feedback) != (null);
      if (featureFeedbackJavaLangObjectNull) {



        feedback.setDescription(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * Bit 0x1 marks a changed feedback and bit 0x4 a full rebind. The field starts with every bit
   * set and is guarded by this object's lock.
   */
  private long mDirtyFlags = -1L;

  public ListItemFeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Collects five views. Slots 0 and 1 are the root card and the feedback text, which are found
    // by their binding tags; slots 2 to 4 come from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.nameUser = (TextView) bindings[3];
    this.ratingBar = (RatingBar) bindings[4];
    this.textFeedback = (TextView) bindings[1];
    this.textFeedback.setTag(null);
    this.userImage = (CircleImageView) bindings[2];
    setRootTag(root);
    // Queues the first full bind, which sets the text and attaches the text watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces rather than ORs the flags, leaving only bit 0x4. executeBindings treats that bit
      // as covering both the text and the watcher.
      mDirtyFlags = 1L << 2;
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
   * Routes a variable by numeric id: 16 goes to setFeedback and 39 to setUser. Any other id
   * returns false, so the caller knows this binding has no such variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (16 == variableId) {
      setFeedback((Rating) variable);
    }
    else if (39 == variableId) {
      setUser((User) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFeedback(@Nullable Rating Feedback) {
    this.mFeedback = Feedback;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.feedback);
    super.requestRebind();
  }
  @Nullable
  public Rating getFeedback() {
    return mFeedback;
  }

  /**
   * Only stores the reference: no dirty bit, notification or rebind follows, and executeBindings
   * never reads mUser.
   */
  public void setUser(@Nullable User User) {
    this.mUser = User;
  }
  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Always false: this binding observes no fields, so no change callback marks it dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so a change made while the views update
    // queues a new pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field variables
    Rating feedback = mFeedback;

    // variable values
    // feedback != null
    boolean featureFeedbackJavaLangObjectNull = false;
    // feedback.description
    String feedbackDescription = null;

    // Mask 0x5 covers a new feedback (0x1) or a full rebind (0x4). For example, after setFeedback
    // alone the flags are 0x1, so the description is read. With a null Rating the TextView is
    // given null text.
    if ((dirtyFlags & 0x5L) != 0) {
      featureFeedbackJavaLangObjectNull = (feedback) != (null);
      if (featureFeedbackJavaLangObjectNull) {



        feedbackDescription = feedback.getDescription();
      }
    }


    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.textFeedback, feedbackDescription);
    }
    // Only a full rebind (0x4) attaches the watcher, so it is installed after construction rather
    // than on every feedback change. After each edit it calls textFeedbackAttrChanged.
    if ((dirtyFlags & 0x4L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.textFeedback, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textFeedbackAttrChanged);
    }
  }

  @NonNull
  public static ListItemFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ListItemFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates through DataBindingUtil, which builds the binding for this layout and may attach
    // the view to root.
    return (ListItemFeedbackBinding)DataBindingUtil.<ListItemFeedbackBinding>inflate(inflater, R.layout.list_item_feedback, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ListItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ListItemFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then binds the new view.
    return bind(inflater.inflate(R.layout.list_item_feedback, null, false), bindingComponent);
  }
  @NonNull
  public static ListItemFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ListItemFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects a view whose root tag does not name this layout, so a view from another layout
    // cannot be bound here. The exception message includes the tag found.
    if (!"layout/list_item_feedback_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ListItemFeedbackBinding(bindingComponent, view);
  }
}
