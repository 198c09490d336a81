/*
 * Draws masters on a clustered map. A lone master becomes a circular photo marker, and a group of
 * two or more becomes a count badge. Each kind has its own IconGenerator over one view inflated in
 * the constructor, so every icon is a bitmap snapshot of that shared view taken right after it is
 * filled. A single marker first shows a placeholder photo. When Glide delivers the avatar, the
 * shared photo view is refilled and the marker's icon is regenerated.
 */
package net.garvedex.beautychance.presentation.main.cabinet.map.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import de.hdodenhof.circleimageview.CircleImageView;

import net.garvedex.beautychance.R;

import static com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap;

public class MasterRenderer extends DefaultClusterRenderer<Master> {

    private final IconGenerator mIconGenerator;
    private final IconGenerator mClusterIconGenerator;

    private final ImageView mMarkerPhoto;
    private final TextView mTvClusterCount;

    private final View mMarkerView;
    private final View mClusterView;

    public MasterRenderer(Context context, GoogleMap map, ClusterManager<Master> clusterManager, @Nullable String photoUrl) {
        super(context, map, clusterManager);

        mIconGenerator = new IconGenerator(context);
        mClusterIconGenerator = new IconGenerator(context);
        mMarkerView = LayoutInflater.from(context).inflate(R.layout.view_master_marker, null, false);
        mMarkerPhoto = (CircleImageView) mMarkerView.findViewById(R.id.ivMasterPhoto);

        mClusterView = LayoutInflater.from(context).inflate(R.layout.view_master_cluster, null, false);
        mTvClusterCount = (TextView) mClusterView.findViewById(R.id.tvClusterCount);

        // Null backgrounds drop the generator's default frame, so each icon is just the inflated
        // layout.
        mIconGenerator.setContentView(mMarkerView);
        mIconGenerator.setBackground(null);

        mClusterIconGenerator.setContentView(mClusterView);
        mClusterIconGenerator.setBackground(null);
    }


    @Override
    protected void onBeforeClusterItemRendered(Master item, MarkerOptions markerOptions) {
        // The shared photo view may still hold another master's avatar, so it is reset before the
        // snapshot.
        mMarkerPhoto.setImageResource(R.drawable.ic_face_2_placeholder);
        // Anchor (0.5, 1) pins the icon's bottom centre to the master's position.
        markerOptions.anchor(0.5f, 1f).position(item.getPosition()).icon(fromBitmap(mIconGenerator.makeIcon())).flat(false);
    }

    @Override
    protected void onClusterItemRendered(final Master clusterItem, final Marker marker) {
        // A null or empty avatar path keeps the placeholder icon; otherwise the path is appended
        // to a fixed image base URL.
        if (!TextUtils.isEmpty(clusterItem.getMaster().getAvatar())) {
            Glide.with(mMarkerPhoto.getContext())
                    .load("http://images.example/beauty/basic/web/" + clusterItem.getMaster().getAvatar())
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // The loaded photo goes into the shared view, and a fresh snapshot
                            // becomes this marker's icon. An IllegalArgumentException from setIcon
                            // is only logged, and the marker keeps its current icon.
                            mMarkerPhoto.setImageDrawable(resource);

                            try {
                                marker.setIcon(fromBitmap(mIconGenerator.makeIcon()));
                            } catch (IllegalArgumentException e) {
                                Log.d("myLog", e.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    protected void onClusterRendered(Cluster<Master> cluster, Marker marker) {
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<Master> cluster, MarkerOptions markerOptions) {
        // The count is written before the snapshot, so a group of 7 shows "7".
        mTvClusterCount.setText(String.valueOf(cluster.getSize()));
        markerOptions.icon(fromBitmap(mClusterIconGenerator.makeIcon()));
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        // A group of two or more becomes a cluster; a single master is drawn as its own photo
        // marker.
        return cluster.getSize() > 1;
    }
}
