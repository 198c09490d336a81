/*
 * Feeds a RecyclerView with service categories, where a null entry in the list stands for a
 * pagination loading row and every other entry becomes a service row. getItemViewType maps null to
 * type 0, and onCreateViewHolder builds the loading holder for that type, otherwise a
 * ServicesViewHolder. onBindViewHolder repeats the same null test to decide which holder type to
 * cast to. The list is replaced wholesale through updateItems, and setLastPage stores a flag that
 * the loading row reads when it is rebound.
 */
package net.garvedex.beautychance.presentation.main.cabinet.services.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.presentation.common.PaginationLoadingViewHolder;
import net.garvedex.beautychance.presentation.main.cabinet.services.ImageLoadListener;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesContract;

public class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Categorie> serviceList;
    private ServicesContract.EventDelegate mEventDelegate;
    private ImageLoadListener listener;

    private boolean mLastPage;

    /**
     * Starts from an immutable empty list and leaves the image listener unset.
     */
    public ServicesAdapter(ServicesContract.EventDelegate eventDelegate) {
        this.serviceList = Collections.emptyList();
        this.mEventDelegate = eventDelegate;
        mLastPage = false;
    }

    /**
     * Copies the given categories into a new ArrayList, so later updateItems and clear calls act
     * on this copy rather than on the caller's list.
     */
    public ServicesAdapter(List<Categorie> fetchServices, ServicesContract.EventDelegate eventDelegate, ImageLoadListener listener) {
        this.serviceList = new ArrayList<>();
        this.serviceList.addAll(fetchServices);
        this.mEventDelegate = eventDelegate;
        this.listener = listener;
        mLastPage = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new PaginationLoadingViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_pagination_progress_bar, parent, false));
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_services, parent, false);
        return new ServicesViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Categorie service = serviceList.get(position);
        // A null entry is the loading placeholder, and its holder only receives the last-page flag
        // when the list holds more than 20 entries; for example, with 21 entries a null at
        // position 20 gets the flag, while with 5 entries the holder is left as inflated.
        if (service == null) {
            if (serviceList.size() > 20) {
                ((PaginationLoadingViewHolder) holder).setLoading(mLastPage);
            }
        } else {
            configureService((ServicesViewHolder) holder, service);
        }
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    private void configureService(ServicesViewHolder holder, Categorie service) {
        holder.setService(mEventDelegate, service);
    }

    /**
     * Clears and refills the same list object, then redraws every row, since no finer-grained
     * change is reported.
     */
    public void updateItems(List<Categorie> items) {
        if (this.serviceList == null) {
            this.serviceList = new ArrayList<>();
        }
        this.serviceList.clear();
        this.serviceList.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it change what gets
     * bound without any notify call.
     */
    public List<Categorie> getServicesList() {
        return serviceList;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives type 0 for the null placeholder and 1 for a category; this must stay in step with
        // the check in onCreateViewHolder.
        return (serviceList.get(position) == null) ? 0 : 1;
    }

    /**
     * Rebinds only the last position; if that entry is null, onBindViewHolder passes the new flag
     * to its loading holder.
     */
    public void setLastPage(boolean lastPage) {
        mLastPage = lastPage;
        notifyItemChanged(serviceList.size() - 1);
    }

    /**
     * Empties the list without notifying the RecyclerView, so the caller has to trigger a refresh.
     */
    public void clear() {
        serviceList.clear();
    }
}
