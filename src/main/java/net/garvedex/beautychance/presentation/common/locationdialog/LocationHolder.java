/*
 * Wraps one location row in its data binding and passes the listener and the prediction to the
 * layout's variables on each bind.
 */
package net.garvedex.beautychance.presentation.common.locationdialog;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.location.places.AutocompletePrediction;

import net.garvedex.beautychance.databinding.ListItemLocationChooserBinding;

public class LocationHolder extends RecyclerView.ViewHolder {

    ListItemLocationChooserBinding mBinding;

    public LocationHolder(View itemView) {
        super(itemView);
        // The binding is created once per view, so rebinding a recycled row only swaps its
        // variables.
        mBinding = DataBindingUtil.bind(itemView);
    }

    public void configureLocation(OnLocationChosenListener eventDelegate,
                                  AutocompletePrediction prediction) {
        mBinding.setEventDelegate(eventDelegate);
        mBinding.setLocation(prediction);
    }
}
