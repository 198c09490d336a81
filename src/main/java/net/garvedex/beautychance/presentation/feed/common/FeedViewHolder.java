/*
 * Fills one feed row through data binding, setting the feed, the presenter as event handler and
 * the current user as layout variables. The feed image and the author avatar are loaded with Glide
 * from a fixed base address plus the stored relative path, and the avatar falls back to a drawable
 * when it is empty. When the viewer's coordinates are known, the row also shows the straight-line
 * distance to the feed author in kilometres.
 */
package net.garvedex.beautychance.presentation.feed.common;

import android.databinding.DataBindingUtil;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListFeedItemBinding;
import net.garvedex.beautychance.presentation.feed.FeedContract;

public class FeedViewHolder extends RecyclerView.ViewHolder {

  private ListFeedItemBinding mListFeedItemBinding;

  public FeedViewHolder(View itemView) {
    super(itemView);
    mListFeedItemBinding = DataBindingUtil.bind(itemView);
  }

  public void setFeed(Feed feed, double lat, double lng, FeedContract.EventDelegate presenter, User me) {
    mListFeedItemBinding.setFeed(feed);
    mListFeedItemBinding.setEvent(presenter);
    mListFeedItemBinding.setUser(me);

    if (feed.getImage() != null && !feed.getImage().isEmpty()) {
      Glide.with(itemView.getContext()).load("http://media.example/app/web/" + feed.getImage()).into(mListFeedItemBinding.feedImage);
    } else {
      // Loading null clears any image left in a recycled row whose new feed has no picture.
      Glide.with(itemView.getContext()).load((String) null).into(mListFeedItemBinding.feedImage);
    }
    if (feed.getUser().getAvatar() != null && !feed.getUser().getAvatar().isEmpty()) {
      Glide.with(itemView.getContext()).load("http://media.example/app/web/" + feed.getUser().getAvatar())
          .into(mListFeedItemBinding.feedUserImage);
    } else {
      mListFeedItemBinding.feedUserImage.setImageResource(R.drawable.ic_action_name);
    }

    // When either viewer coordinate is exactly 0, the distance view is left untouched.
    if (lat != 0 && lng != 0) {
      // The distance is measured to the feed author's stored location, not to a location on the
      // feed itself.
      Location feedLocation = new Location("point1");
      feedLocation.setLatitude(feed.getUser().getLat());
      feedLocation.setLongitude(feed.getUser().getLng());
      Location currentUserLocation = new Location("point2");
      currentUserLocation.setLatitude(lat);
      currentUserLocation.setLongitude(lng);
      // distanceTo returns metres, so dividing by 1000 gives kilometres; 12345 m becomes 12.345.
      float distance = currentUserLocation.distanceTo(feedLocation) / (1000);

      // Converting through String.valueOf avoids the float's binary expansion before rounding
      // half-up to one decimal; 12.345 becomes 12.3, and 2.75 becomes 2.8.
      BigDecimal di = new BigDecimal(String.valueOf(distance)).setScale(1, BigDecimal.ROUND_HALF_UP);
      String dist = di + " " + mListFeedItemBinding.distance.getContext().getString(R.string.km);
      mListFeedItemBinding.distance.setText(String.valueOf(dist));
    }

    if (feed.getImage() != null && !feed.getImage().isEmpty()) {
      Glide.with(itemView.getContext()).load("http://media.example/app/web/" + feed.getImage()).into(mListFeedItemBinding.feedImage);
    }
  }
}
