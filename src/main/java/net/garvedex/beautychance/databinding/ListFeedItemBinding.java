/*
 * Binds one feed card: it copies a Feed's description and its user's name into two text views,
 * writes edits of the name view back into that user, and passes taps on the avatar and the post
 * image to a FeedContract.EventDelegate. Each setter stores its variable, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits under the
 * lock and updates only the views whose bits were set. The 0x8 bit, set by invalidateAll, marks a
 * full bind and is the only bit that attaches the click listeners and the text watcher. Instances
 * come from the static inflate and bind factories, which check the root view's layout tag.
 */
package net.garvedex.beautychance.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.feed.FeedContract;

public class ListFeedItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression are found by ID: imageDistance goes to slot 5 and
     * distance to slot 6 of the array filled by mapBindings, after the root card and the four
     * bound views in slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageDistance, 5);
        sViewsWithIds.put(R.id.distance, 6);
    }

    public final TextView distance;
    public final CardView feedContainer;
    public final TextView feedDescription;
    public final AppCompatImageView feedImage;
    /**
     * Carries source id 2, so a tap on the post image reaches _internalCallbackOnClick as case 2.
     */
    private final View.OnClickListener feedImageClickListener;
    public final CircleImageView feedUserImage;
    private final View.OnClickListener feedUserImageClickListener;
    public final TextView feedUserName;
    public final AppCompatImageView imageDistance;
    // variables
    private Feed mFeed;
    private FeedContract.EventDelegate mEvent;
    private User mUser;
    // Inverse Binding Event Handlers
    private InverseBindingListener feedUserNameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of feed.user.name
            //         is feed.user.setName((java.lang.String) callbackArg_0)
            String feedUserNameText = TextViewBindingAdapter.getTextString(feedUserName);
            // localize variables for thread safety
            // feed.user != null
            boolean userJavaLangObjectNull = false;
            // feed
            Feed feed = mFeed;

            if (feed != null) {
                // feed.user
                User user = feed.getUser();

                userJavaLangObjectNull = (user) != (null);
                if (userJavaLangObjectNull) {


                    user.setName(((java.lang.String) (feedUserNameText)));
                }
            }
        }
    };
    // State
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListFeedItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 7 slots: bound views by their layout tag index, and the other views through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.distance = (android.widget.TextView) bindings[6];
        this.feedContainer = (android.support.v7.widget.CardView) bindings[0];
        // Clearing the tag once the view has been mapped leaves the view with no layout tag.
        this.feedContainer.setTag(null);
        this.feedDescription = (android.widget.TextView) bindings[4];
        this.feedDescription.setTag(null);
        this.feedImage = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.feedImage.setTag(null);
        this.feedUserImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.feedUserImage.setTag(null);
        this.feedUserName = (android.widget.TextView) bindings[2];
        this.feedUserName.setTag(null);
        this.imageDistance = (android.support.v7.widget.AppCompatImageView) bindings[5];
        setRootTag(root);
        // listeners
        feedImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        feedUserImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind, which sets both texts and attaches the listeners and the
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x8 alone is enough: executeBindings tests 0x9 for
            // the texts and 0x8 for the listeners, so both blocks run.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing, which tells the caller that this layout
        // has no such variable.
        if (15 == variableId) {
            setFeed((Feed) variable);
        } else if (11 == variableId) {
            setEvent((FeedContract.EventDelegate) variable);
        } else if (39 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeed(Feed Feed) {
        this.mFeed = Feed;
        synchronized (this) {
            // Bit 0x1 makes the next executeBindings refresh the description and the user name;
            // the lock pairs with the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.feed);
        super.requestRebind();
    }

    public Feed getFeed() {
        return mFeed;
    }

    public void setEvent(FeedContract.EventDelegate Event) {
        this.mEvent = Event;
        synchronized (this) {
            // executeBindings never tests bit 0x2; a new event takes effect at the next tap
            // because the click callback reads mEvent then.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    public FeedContract.EventDelegate getEvent() {
        return mEvent;
    }

    public void setUser(User User) {
        this.mUser = User;
        synchronized (this) {
            // Bit 0x4 is not tested in executeBindings either; mUser is read only in the avatar
            // click callback.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    public User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change marks this binding dirty; only the setters and
        // invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock as the setters means a setter call made during
        // this pass sets its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable feed
        Feed feed = mFeed;
        // field feed.user
        User feedUser = null;
        // field feed.user.name
        java.lang.String userName = null;
        // variable event
        FeedContract.EventDelegate eventVariable = mEvent;
        // variable user
        User userVariable = mUser;
        // field feed.description
        java.lang.String feedDescription = null;

        // 0x9 is the feed bit 0x1 or the full-bind bit 0x8; after only setFeed, dirtyFlags is 0x1,
        // 0x1 & 0x9 = 0x1, so the texts refresh but no listener is attached again.
        if ((dirtyFlags & 0x9L) != 0) {


            // With a null feed, or a feed without a user, the corresponding strings stay null and
            // are passed to setText as null.
            if (feed != null) {
                // read feed.user
                feedUser = feed.getUser();
                // read feed.description
                feedDescription = feed.getDescription();
            }
            if (feedUser != null) {
                // read feed.user.name
                userName = feedUser.getName();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.feedDescription, feedDescription);
            TextViewBindingAdapter.setText(this.feedUserName, userName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.feedImage.setOnClickListener(feedImageClickListener);
            this.feedUserImage.setOnClickListener(feedUserImageClickListener);
            // On a full bind the texts are set above before this watcher is attached, so the first
            // fill of the name view does not go through the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.feedUserName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, feedUserNameInverseListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // user
        User user = mUser;
        // event != null
        boolean eventJavaLangObjectNull = false;
        // feed
        Feed feed = mFeed;
        // event
        FeedContract.EventDelegate event = mEvent;
        // feed != null
        boolean feedJavaLangObjectNull = false;



        // An id other than 1 or 2 falls through and does nothing.
        switch (sourceId) {
            // The avatar tap needs both event and feed; it passes feed's user, which may be null,
            // together with the separately bound user.
            case 1: {
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    feedJavaLangObjectNull = (feed) != (null);
                    if (feedJavaLangObjectNull) {

                        User feedUser = feed.getUser();
                        event.onItemClick(feedUser, user);
                    }
                }
                break;
            }
            // The image tap needs only event and passes feed even when it is null.
            case 2: {
                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    event.onImageClick(feed);
                }
                break;
            }
        }
    }

    /**
     * Uses the default binding component; the four-argument overload inflates the list_feed_item
     * layout into root.
     */
    public static ListFeedItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListFeedItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListFeedItemBinding>inflate(inflater, net.garvedex.beautychance.R.layout.list_feed_item, root, attachToRoot, bindingComponent);
    }

    public static ListFeedItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListFeedItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result, which checks its
        // tag.
        return bind(inflater.inflate(net.garvedex.beautychance.R.layout.list_feed_item, null, false), bindingComponent);
    }

    public static ListFeedItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListFeedItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for list_feed_item is accepted; any other view, including one with no
        // tag, throws.
        if (!"layout/list_feed_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListFeedItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): feed
        flag 1 (0x2L): event
        flag 2 (0x4L): user
        flag 3 (0x8L): null
    flag mapping end*/
}
