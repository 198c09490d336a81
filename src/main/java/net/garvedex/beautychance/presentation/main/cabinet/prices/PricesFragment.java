/*
 * Shows a user's price list in a RecyclerView and forwards its actions to PricesPresenter, which
 * calls back through PricesContract.View. The user and ownership flag arrive as fragment arguments
 * and are read in onActivityCreated. initView binds the presenter to the layout and starts a
 * download, and bus events for a changed price or a dialog message trigger a fresh download. While
 * items are selected the delete button replaces the add button, and deletion goes through a
 * confirmation dialog before the presenter removes anything.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices;

import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentPricesBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.events.PriceChangedEvent;
import net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice.AddNewPriceDialog;
import net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice.MessageEvent;
import net.garvedex.beautychance.presentation.main.cabinet.prices.common.PriceRecyclerAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.fragment_prices)
public class PricesFragment extends BaseFragment<FragmentPricesBinding> implements PricesContract.View {

  /**
   * True when the shown prices belong to the viewing user; passed to both the layout binding and
   * every new adapter.
   */
  private boolean mIsMe;

  @Inject
  PricesPresenter mPricesPresenter;

  @Inject
  Tracker mTracker;
  /**
   * Null until initList first runs, yet notifyItemRemoved, removeFromList and notifyDataSetChanged
   * all dereference it.
   */
  private PriceRecyclerAdapter mAdapter;
  private int dialog_type;
  private User mUser;
  private boolean changeStudio;

  public PricesFragment() {
  }

  /**
   * The bundle keys here must match the ones read back in onActivityCreated; arguments, unlike
   * plain fields, are kept by the framework when the fragment is recreated.
   */
  public static PricesFragment newInstance(User user, boolean isMe, boolean changeStudio) {
    Bundle args = new Bundle();
    args.putParcelable("mUser", user);
    args.putBoolean("mIsMe", isMe);
    args.putBoolean("changeStudio", changeStudio);
    PricesFragment fragment = new PricesFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  @NonNull
  protected BasePresenter getPresenter() {
    return mPricesPresenter;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    // Filled before super.onActivityCreated so they are in place ahead of anything it starts;
    // initView dereferences mUser.
    mUser = getArguments().getParcelable("mUser");
    mIsMe = getArguments().getBoolean("mIsMe");
    changeStudio = getArguments().getBoolean("changeStudio");
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  protected void initView() {
    // The presenter becomes the layout's event delegate; executePendingBindings applies both
    // values immediately instead of at the next frame.
    getBinding().setEvent(mPricesPresenter);
    getBinding().setIsMe(mIsMe);
    getBinding().executePendingBindings();
    // Each call starts a new download, whose result comes back through initList, showEmptyState or
    // showErrorMessage.
    mPricesPresenter.downloadPrices(mUser.getId());
  }

  /**
   * EventBus delivers this on the main thread; a changed price reloads the whole list instead of
   * patching one row.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPriceAdded(PriceChangedEvent event) {
    mPricesPresenter.downloadPrices(mUser.getId());
  }


  @Override
  public void showLoading(boolean show) {
    // GONE rather than INVISIBLE, so the idle bar takes no layout space.
    getBinding().pricesProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    if (show){
      getBinding().pricesProgressBar.show();
    } else {
      getBinding().pricesProgressBar.hide();
    }
  }

  @Override
  public void showErrorMessage() {
    Toast.makeText(getActivity(), R.string.failed_load_prices, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showSuccessMessage() {
    Toast.makeText(getActivity(), R.string.success_message, Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void inject() throws IllegalStateException {
    ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
  }

  @Override
  public void showConfirmationDialog() {
    // Inflated without a parent because AlertDialog attaches the view itself through setView.
    View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_rejection, null);
    Button ok = (Button) v.findViewById(R.id.btnApply);
    Button cancel = (Button) v.findViewById(R.id.btnCancel);
    TextView message =(TextView)v.findViewById(R.id.title);
    AlertDialog dialog = new AlertDialog.Builder(getActivity())
            .setView(v)
            .create();

    message.setText(R.string.confirm_delete_price_title);
    cancel.setOnClickListener(view1 -> {
      dialog.dismiss();
    });
    // Confirming hands off to the presenter, which drops the selected rows and deletes each one
    // through the interactor.
    ok.setOnClickListener(view1 -> {
        mPricesPresenter.delete();
        dialog.dismiss();
    });
    // A transparent window background lets the inflated layout's own background show instead of
    // the default dialog frame.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
  }

  @Override
  public FragmentManager getNotSupportFragmentManager() {
    // Uses the activity's platform manager, matching the android.app FragmentManager type that the
    // contract returns.
    return getActivity().getFragmentManager();
  }

  @Override
  public void initList(List<Price> list) {
    // Only non-empty lists arrive here, so the placeholder is hidden; a new layout manager and
    // adapter replace any previous ones, so every reload rebuilds the list.
    showEmptyState(false);
    getBinding().container.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAdapter = new PriceRecyclerAdapter(list, mPricesPresenter, mIsMe);
    getBinding().container.setAdapter(mAdapter);
  }

  @Override
  public void showEmptyState(boolean empty) {
    getBinding().emptyPrices.setVisibility(empty ? View.VISIBLE : View.GONE);
  }

  @Override
  public String getResString(int resID) {
    return getString(resID);
  }

  @Override
  public void notifyItemRemoved(int position) {
    mAdapter.removeItem(position);
  }

  @Override
  public void showAddPriceDialog() {
    // Add mode needs only the user id; its tag differs from the one the change dialog uses.
    AddNewPriceDialog addNewPriceDialog = AddNewPriceDialog.newInstance(AddNewPriceDialog.ADD_PRICE, mUser.getId());
    addNewPriceDialog.show(getNotSupportFragmentManager(), "AddPriceDialog");
  }

  @Override
  public void removeFromList(List<Price> list) {
    mAdapter.removeItems(list);
    // Once the last row is gone the placeholder appears, since no new download runs on this path.
    if (mAdapter.getItemCount() == 0)
      getBinding().emptyPrices.setVisibility(View.VISIBLE);
  }

  @Override
  public void showErrorRemoveMessage() {
    Toast.makeText(getActivity(), R.string.failed_remove_price, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void notifyDataSetChanged() {
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void hideDeleteButton() {
    // The two buttons are toggled together, so exactly one of them is visible.
    getBinding().removePrice.setVisibility(View.GONE);
    getBinding().addPrice.setVisibility(View.VISIBLE);
  }

  @Override
  public void showDeleteButton() {
    getBinding().removePrice.setVisibility(View.VISIBLE);
    getBinding().addPrice.setVisibility(View.GONE);
  }

  @Override
  public void startChangePriceDialog(Price item) {
    // Change mode passes the tapped price along with the user id.
    AddNewPriceDialog addNewPriceDialog = AddNewPriceDialog.newInstance(item, AddNewPriceDialog.CHANGE_PRICE, mUser.getId());
    addNewPriceDialog.show(getNotSupportFragmentManager(), "AddNewPriceDialog");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    // Re-running initView rebinds the layout and downloads the list again.
    initView();
  }
}
