/*
 * Binds one category row through data binding, pushing the category, its checked flag, its adapter
 * position and the event delegate into the row's layout variables.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile.worktype.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.databinding.ListItemWorktypeMultiBinding;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeContract;

public class WorkTypeHolder extends RecyclerView.ViewHolder {

    private ListItemWorktypeMultiBinding mBinding;

    public WorkTypeHolder(View itemView) {
        super(itemView);

        // Binds the already inflated row view, so the binding shares the holder's views.
        mBinding = DataBindingUtil.bind(itemView);
    }

    public void setWorkType(WorkTypeContract.EventDelegate delegate, Categorie categorie, boolean isSelected, int position) {
        this.mBinding.setCategory(categorie);
        this.mBinding.setIsCheck(isSelected);
        // The position lets layout events tell the delegate which row changed.
        this.mBinding.setPosition(position);
        this.mBinding.setEvent(delegate);
    }
}
