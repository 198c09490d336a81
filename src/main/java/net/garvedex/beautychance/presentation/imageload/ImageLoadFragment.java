/*
 * Shows the user's portfolio images in a two-column grid and hands the tapped one back to whoever
 * started the activity. Its fields come from the host ImageLoadActivity's component. initView
 * makes the presenter the layout's event delegate and starts the load, and the presenter answers
 * through the View methods here. A tap goes from the grid adapter to the presenter and back to
 * setChosenResult, which sets the result and finishes the activity.
 */
package net.garvedex.beautychance.presentation.imageload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Image;
import net.garvedex.beautychance.databinding.FragmentImageLoadBinding;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.imageload.common.GridSpacingItemDecorator;
import net.garvedex.beautychance.presentation.imageload.common.ImageGridAdapter;

@Layout(id = R.layout.fragment_image_load)
public class ImageLoadFragment extends BaseFragment<FragmentImageLoadBinding> implements ImageLoadContract.View {

    @Inject
    ImageLoadPresenter mPresenter;
    @Inject
    Navigator mNavigator;

    public static ImageLoadFragment newInstance() {
        Bundle args = new Bundle();
        ImageLoadFragment fragment = new ImageLoadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter uses the injected navigator as its router.
        mPresenter.setRouter(mNavigator);
    }

    @Override
    @NonNull
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView() {
        // executePendingBindings applies the new event delegate at once instead of on the next
        // frame.
        getBinding().setEvent(mPresenter);
        getBinding().executePendingBindings();
        // The load is asynchronous, so results arrive later through showLoading and then initList,
        // showErrorMessage or showLoadError.
        mPresenter.getAllPortfolioImages();
        // SRC_IN keeps the spinner's shape and repaints it in the primary colour.
        getBinding().imageLoadProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void showLoading(boolean loading) {
        getBinding().imageLoadProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The cast means this fragment can only be injected while hosted by ImageLoadActivity; any
     * other host throws ClassCastException.
     */
    @Override
    protected void inject() throws IllegalStateException {
        ((ImageLoadActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public void initList(List<Image> list) {
        // The span count of 2 here matches the first argument given to the spacing decorator
        // below, so changing one means changing the other.
        getBinding().gridContainer.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The presenter is the adapter's click delegate, which is how a tapped image reaches
        // onItemClick.
        ImageGridAdapter gridAdapter = new ImageGridAdapter(list, mPresenter);
        getBinding().gridContainer.addItemDecoration(new GridSpacingItemDecorator(2, 10, true));

        getBinding().gridContainer.setAdapter(gridAdapter);
    }

    @Override
    public void setChosenResult(Image image) {
        // The photo string goes back under the extra key "photo", which the calling screen must
        // read with the same key.
        String uri = image.getPhoto();

        Log.d("IMAGE", uri);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("photo", uri);
        // RESULT_OK with the intent, followed by finish, delivers the picked photo to the activity
        // that started this one.
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    @Override
    public void showErrorMessage() {
        // An empty or null list reveals this placeholder; a failed load shows a short toast
        // instead.
        getBinding().emptyPortfolio.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError() {
        Toast.makeText(getActivity(), R.string.failed_load_portfolio, Toast.LENGTH_SHORT).show();
    }
}
