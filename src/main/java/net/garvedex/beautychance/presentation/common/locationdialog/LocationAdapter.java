/*
 * Shows Places autocomplete predictions from a buffer as rows of the location chooser layout,
 * giving each row the shared chosen-location listener through LocationHolder. Callers set the
 * buffer and the listener, and neither setter refreshes the list itself.
 */
package net.garvedex.beautychance.presentation.common.locationdialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.location.places.AutocompletePredictionBuffer;

import net.garvedex.beautychance.R;

public class LocationAdapter extends RecyclerView.Adapter<LocationHolder> {

    private OnLocationChosenListener mListener;
    private AutocompletePredictionBuffer mBuffer;

    @Override
    public LocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View locationView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_location_chooser, parent, false);
        return new LocationHolder(locationView);
    }

    @Override
    public void onBindViewHolder(LocationHolder holder, int position) {
        // The buffer is not read here while it is null, because getItemCount returns zero until a
        // buffer is set.
        holder.configureLocation(mListener, mBuffer.get(position));
    }

    public void setBuffer(AutocompletePredictionBuffer buffer) {
        mBuffer = buffer;
    }

    public void setListener(OnLocationChosenListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mBuffer == null ? 0 : mBuffer.getCount();
    }
}
