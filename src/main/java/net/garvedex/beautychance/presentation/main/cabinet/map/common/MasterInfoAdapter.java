/*
 * Fills one data-bound info-window view with the master last handed to setMaster and gives it to
 * Google Maps as a marker's info window. Both adapter callbacks fill and return the same root
 * view.
 */
package net.garvedex.beautychance.presentation.main.cabinet.map.common;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ViewMasterMapInfoWindowBinding;

public class MasterInfoAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * Inflated once with no parent and reused for every info window, so each fill overwrites the
     * previous master's values.
     */
    private final ViewMasterMapInfoWindowBinding mBinding;

    private Master mMaster;

    public MasterInfoAdapter(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_master_map_info_window, null, false);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (mMaster != null) {
            mBinding.setMaster(mMaster);
            // The rating is formatted in the default locale with one decimal, so 4.57 shows as
            // "4.6".
            mBinding.tvRating.setText(String.format("%.1f", mMaster.getMaster().getRating()));
            mBinding.executePendingBindings();
        }

        return mBinding.getRoot();
    }

    /**
     * Google Maps only asks for contents when getInfoWindow returns null, which never happens
     * here.
     */
    @Override
    public View getInfoContents(Marker marker) {
        if (mMaster != null) {
            mBinding.setMaster(mMaster);
            mBinding.tvRating.setText(String.format("%.1f", mMaster.getMaster().getRating()));
            mBinding.executePendingBindings();
        }

        return mBinding.getRoot();
    }

    public void setMaster(Master master) {
        mMaster = master;
    }
}
