/*
 * Shows masters found by a phone-number search and lets the user pick one to add. The options menu
 * holds a phone-typed search field, and submitting it sends the query to
 * AddExistMasterPresenter.findMasters. The presenter then drives this fragment through the
 * AddExistMasterContract.View callbacks for loading, results, the empty state and errors. initView
 * wires the same presenter into the data binding and the list adapter, and onCreate gives it the
 * navigator. Both injected fields must therefore be set before onCreate runs.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import io.reactivex.annotations.NonNull;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentAddExistMasterBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.main.cabinet.masters.common.ExistMastersAdapter;

@Layout(id = R.layout.fragment_add_exist_master)
public class AddExistMasterFragment extends BaseFragment<FragmentAddExistMasterBinding> implements AddExistMasterContract.View {

    /**
     * These fields are package-private because AddExistMasterFragment_MembersInjector assigns them
     * directly; making them private would break that injection.
     */
    @Inject
    AddExistMasterPresenter mPresenter;
    @Inject
    Navigator mNavigator;
    private ExistMastersAdapter mAdapter;

    public static AddExistMasterFragment newInstance() {
        return new AddExistMasterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.setRouter(mNavigator);
        setHasOptionsMenu(true);
    }

    @Override
    public void onMastersLoaded(List<User> users) {
        // Replaces the adapter's items, and the explicit notifyDataSetChanged then makes the
        // RecyclerView rebind every row with the new users.
        mAdapter.updateItems(users);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyMasters(boolean show) {
        getBinding().emptyMasters.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void showLoading(boolean loading) {
        // Visibility and the bar's own show()/hide() are both driven by the same flag, so the two
        // stay in step on every call.
        getBinding().mastersProgressBar.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
        if (loading) {
            getBinding().mastersProgressBar.show();
        } else {
            getBinding().mastersProgressBar.hide();
        }
    }

    @Override
    public void onMastersDownloadError() {
        Toast.makeText(getActivity(), R.string.failed_load_masters_list, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(int stringId) {
        return getString(stringId);
    }

    @Override
    public void showErrorAddMaster() {
        Toast.makeText(getActivity(), R.string.add_master_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishView() {
        // Leaves the screen by simulating a back press on the host activity; the presenter calls
        // this after a master is added.
        getActivity().onBackPressed();
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView() {
        // The binding and the adapter get the same presenter instance, which implements
        // EventDelegate; its onItemClick starts the add-master request.
        getBinding().setEventDelegate(mPresenter);
        mAdapter = new ExistMastersAdapter(mPresenter);
        getBinding().existMastersContainer.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().existMastersContainer.setAdapter(mAdapter);
    }

    /**
     * Fills mPresenter and mNavigator from the host activity's component. The casts throw
     * ClassCastException if the activity does not implement HasComponent or its component is not
     * an ActivityComponent.
     */
    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_exist_master, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        android.support.v7.widget.SearchView searchView = null;
        // The search field is expanded, focused and given the soft keyboard at once, so the user
        // can type a number without tapping the icon first.
        if (searchItem != null) {
            searchView = (android.support.v7.widget.SearchView) searchItem.getActionView();
            searchView.setIconified(false);
            searchView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchView, 1);
            }
        }
        if (searchView != null) {
            final android.support.v7.widget.SearchView searchViewFinal = searchView;
            // The phone input type and hint bring up a phone keypad, matching the phone-number
            // search the presenter runs.
            searchView.setInputType(InputType.TYPE_CLASS_PHONE);
            searchView.setQueryHint(getString(R.string.phone_number_hint));
            searchView.setOnQueryTextListener(new android.support.v7.widget.SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // On submit the keyboard is hidden before the search starts. Returning true
                    // marks the submit as handled by this listener.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchViewFinal.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                    mPresenter.findMasters(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false leaves text changes to the default behaviour, so typing
                    // alone starts no search; only a submit does.
                    return false;
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
}
