/*
 * Adapts a list of User objects to rows built by ExistMasterHolder and passes every row the same
 * event delegate given at construction. The list starts empty and is replaced as a whole by
 * updateItems, which redraws every row.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterContract;

public class ExistMastersAdapter extends RecyclerView.Adapter<ExistMasterHolder> {

    /**
     * Starts as an immutable empty list, so getItemCount returns 0 before the first update.
     */
    private List<User> masterList = Collections.emptyList();
    private AddExistMasterContract.EventDelegate mEventDelegate;

    public ExistMastersAdapter(AddExistMasterContract.EventDelegate eventDelegate) {
        mEventDelegate = eventDelegate;
    }

    @Override
    public ExistMasterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_exist_master, parent, false);
        return new ExistMasterHolder(view);
    }

    @Override
    public void onBindViewHolder(ExistMasterHolder holder, int position) {
        User user = masterList.get(position);
        configureMaster(holder, user);
    }

    @Override
    public int getItemCount() {
        return masterList.size();
    }

    private void configureMaster(ExistMasterHolder holder, User user) {
        holder.setMaster(user, mEventDelegate);
    }

    public void updateItems(List<User> items) {
        // The caller's list is kept by reference and not copied. Later changes to it reach the
        // screen only after another update or notify call.
        masterList = items;
        notifyDataSetChanged();
    }
}
