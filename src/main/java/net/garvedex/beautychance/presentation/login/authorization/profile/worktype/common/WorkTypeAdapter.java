/*
 * Shows a list of categories in a RecyclerView, each paired with a checked flag, and lets callers
 * set which rows are checked. replaceData loads a new list with every flag cleared, and
 * setSelected then checks the rows whose ids match a given list. On each bind the holder receives
 * the event delegate, the category, its flag and its position, so checkbox events can be reported
 * back by row.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile.worktype.common;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeContract;

public class WorkTypeAdapter extends RecyclerView.Adapter<WorkTypeHolder> {

    /**
     * Passed unchanged to every holder on bind, so all rows report events to the same delegate.
     */
    WorkTypeContract.EventDelegate mWorkTypeDelegate;

    /**
     * Each Pair is immutable, so changing a row's flag means replacing its Pair rather than
     * editing it.
     */
    private ArrayList<Pair<Categorie, Boolean>> mData = new ArrayList<>();

    public WorkTypeAdapter(WorkTypeContract.EventDelegate workTypeDelegate) {
        mWorkTypeDelegate = workTypeDelegate;
    }

    /**
     * Every flag is reset to false, so any earlier selection is lost and setSelected has to be
     * called again after this.
     */
    public void replaceData(ArrayList<Categorie> data) {
        mData.clear();
        for (Categorie category : data) {
            mData.add(Pair.create(category, false));
        }
        notifyDataSetChanged();
    }

    @Override
    public WorkTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_worktype_multi, parent, false);
        return new WorkTypeHolder(v);
    }

    @Override
    public void onBindViewHolder(WorkTypeHolder holder, int position) {
        Pair<Categorie, Boolean> item = mData.get(position);
        holder.setWorkType(mWorkTypeDelegate, item.first, item.second, position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setSelectedItem(int position, boolean isChecked) {
        // The position must be within 0 to size minus one, or ArrayList.set throws; the whole list
        // is redrawn, not just this row.
        mData.set(position, Pair.create(mData.get(position).first, isChecked));
        notifyDataSetChanged();
    }

    /**
     * Only turns flags on and never clears them; for example, ids 3 and 7 against rows with ids 1,
     * 3, 5 check only row 1.
     */
    public void setSelected(List<Categorie> categories) {
        ArrayList<Long> ids = new ArrayList<>();
        for (Categorie c : categories) {
            ids.add(c.getId());
        }

        for (int i = 0; i < mData.size(); i++) {
            // contains compares ids with Long.equals, and each match triggers its own full refresh
            // through setSelectedItem.
            if (ids.contains(mData.get(i).first.getId())) {
                setSelectedItem(i, true);
            }
        }
    }
}
