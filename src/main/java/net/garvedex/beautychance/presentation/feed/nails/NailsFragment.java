/*
 * Shows a paged, tag-filtered feed of nail works in a RecyclerView and hands all loading to the
 * injected presenter. The fragment keeps the paging state (offset, isLoading, isLastPage) and the
 * list of selected tags. Each tag change, pull-to-refresh or scroll to the end calls
 * downloadNailWorks with a page size of 8, and the presenter answers through the View methods. The
 * adapter is built on the presenter's own work list, so presenter changes appear only after the
 * fragment sends the matching notify call.
 */
package net.garvedex.beautychance.presentation.feed.nails;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.NailWork;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentNailsBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.utils.ConnectionUtils;

@Layout(id = R.layout.fragment_nails)
public class NailsFragment extends BaseFragment<FragmentNailsBinding> implements NailsContract.View {
    /**
     * Bundle key under which newInstance stores the current user and onCreate reads it back.
     */
    private static final String USER_EXTRA = "userMe";

    @Inject NailsPresenter mNailsPresenter;
    @Inject Navigator mNavigator;

    private NailsWorkAdapter adapter;
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener;
    /**
     * Mirrors the last showLoading value, and while it is true the scroll listener requests no
     * further page.
     */
    private boolean isLoading;
    /**
     * Set once a response brings fewer than 8 works, and reset to false whenever loading restarts
     * from offset 0 after a tag change or a refresh.
     */
    private boolean isLastPage;
    /**
     * Selected tag ids in the order they were picked, with no duplicates because updateTags skips
     * an id already present.
     */
    private List<String> tags;
    /**
     * Offset of the latest page that has loaded, and the scroll listener asks for offset + 8.
     */
    private int offset;
    /**
     * The current user, handed to the adapter for distance and master checks in each row.
     */
    private User me;

    /**
     * The user travels in the arguments bundle because onCreate reads it from there.
     */
    public static NailsFragment newInstance(User me) {
        Bundle args = new Bundle();

        NailsFragment fragment = new NailsFragment();
        args.putParcelable(USER_EXTRA, me);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoading(boolean loading) {
        isLoading = loading;
        getBinding().nailsProgressBar.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
        if (loading) {
            getBinding().nailsProgressBar.show();
        } else {
            getBinding().nailsProgressBar.hide();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offset = 0;
        me = getArguments().getParcelable(USER_EXTRA);
        // The presenter uses this navigator as its router when a master tap opens a cabinet
        // screen.
        mNailsPresenter.setRouter(mNavigator);
        tags = new ArrayList<>();
    }

    /**
     * size counts the loaded works without the trailing loader entry, and itemsInserted counts the
     * latest response. A first page of 8 gives 8 and 8, so the list scrolls to the top. A second
     * page of 8 gives 16 and 8, which takes the else branch.
     */
    @Override
    public void onNailWorksLoaded(int size, int itemsInserted) {
        showEmptyWorks(false);
        if (size <= itemsInserted){
            getBinding().nailsRecycler.scrollToPosition(0);
        } else {
            // An appended page has arrived, so offset now points at its start.
            offset += 8;
        }
        // Inserted rows sit just before the loader entry, so 16 and 8 insert positions 8 to 15.
        adapter.notifyItemRangeInserted(size - itemsInserted, itemsInserted);
        // A short page means no more works exist, and the adapter is told so it can rebind the
        // loader row.
        if (itemsInserted < 8) {
            isLastPage = true;
            adapter.setLastPage(true);
        }

        // Stops the pull-to-refresh spinner when this load came from a refresh.
        if (getBinding().swipeToRefresh.isRefreshing()) {
            getBinding().swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyWorks(boolean show) {
        getBinding().emptyNails.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        // The text is set again each time because the no-connection branch in initView replaces
        // it.
        getBinding().emptyNailsText.setText(R.string.empty_nails);
    }

    @Override
    public void onNailsDownloadError() {
        Toast.makeText(getActivity(), R.string.failed_load_nails, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onImageClick(NailWork nailWork) {
        // Opens a full-screen zoomable dialog of the tapped work, and falls back to a bundled
        // drawable when the item has no image path.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_image_view_layout);
        PhotoView imageDialog = (PhotoView)dialog.findViewById(R.id.imageDialog);
        if (nailWork.getPortfolioItem().getAvatar() != null && !nailWork.getPortfolioItem().getAvatar().isEmpty()) {
            Glide.with(getActivity()).load("http://media.example/beauty/basic/web/" + nailWork.getPortfolioItem().getAvatar()).into(imageDialog);
        } else {
            imageDialog.setImageResource(R.drawable.splash2);
        }
        dialog.show();
    }

    @Override
    public void notifyWorksCleared() {
        // Called after the presenter has cut its list down to the loader entry, so every row is
        // rebound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    /**
     * Adds a tag tapped in a row and restarts loading from offset 0 with the new filter, while an
     * id already selected changes nothing. refresh is true here, so the presenter does not show
     * the full progress bar.
     */
    @Override
    public void updateTags(String id) {
        if (!tags.contains(id)) {
            tags.add(id);
            getBinding().nailsSelectedTags.setVisibility(android.view.View.VISIBLE);
            getBinding().nailsSelectedTags.setTags(tags);
            offset = 0;
            isLastPage = false;
            mNailsPresenter.downloadNailWorks(8, offset, getTagsInLine(), true);
        }
    }

    /**
     * Removes the tag and reloads from offset 0, and hides the selected-tag bar once no tags
     * remain.
     */
    @Override
    public void removeTag(String item) {
        tags.remove(item);
        offset = 0;
        isLastPage = false;
        if (tags.size() == 0) {
            getBinding().nailsSelectedTags.setVisibility(android.view.View.GONE);
        }
        mNailsPresenter.downloadNailWorks(8, offset, getTagsInLine(), true);
    }

    /**
     * Joins the selected tags with single spaces, so ["a", "b"] becomes "a b", and returns null
     * when no tag is selected.
     */
    private String getTagsInLine() {
        String tagsInLine = null;
        if (tags.size() > 0) {
            tagsInLine = tags.get(0);
        }
        if (tags.size() > 1) {
            for (int i = 1; i < tags.size(); i++) {
                tagsInLine = tagsInLine + " " + tags.get(i);
            }
        }
        return tagsInLine;
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mNailsPresenter;
    }

    @Override
    protected void initView() {
        // A refresh hides the progress bar and reloads the first page with the current tags, and
        // it passes refresh as true so the presenter does not show the bar again.
        getBinding().swipeToRefresh.setEnabled(true);
        getBinding().swipeToRefresh.setOnRefreshListener(() -> {
            showLoading(false);
            offset = 0;
            isLastPage = false;
            mNailsPresenter.downloadNailWorks(8, offset, getTagsInLine(), true);
        });
        final LinearLayoutManager layoutManager;

        // Large tablets get four columns, other tablets two and phones a single column.
        // GridLayoutManager extends LinearLayoutManager, so one variable can hold any of the
        // three.
        if (getActivity().getResources().getBoolean(R.bool.isTablet)) {
            if (getActivity().getResources().getBoolean(R.bool.isLargeTablet)) {
                layoutManager = new GridLayoutManager(getActivity(), 4);
            } else {
                layoutManager = new GridLayoutManager(getActivity(), 2);
            }
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }

        recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Asks for the next page when the last item is visible, something is on screen and
                // at least one full page exists. With 17 items, 16 works plus the loader, a first
                // visible position of 12 and 5 visible children give 17 >= 17, so the request
                // fires.
                if (!isLoading && !isLastPage) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= 8) {
                        // The next page starts one page size after offset. offset itself moves
                        // only once that page has loaded.
                        // load new page of works
                        mNailsPresenter.downloadNailWorks(8, offset + 8, getTagsInLine(), false);
                    }
                }
            }
        };

        // The adapter reads the presenter's list directly, and the presenter serves as both its
        // event delegate and its tag-click listener.
        adapter = new NailsWorkAdapter(mNailsPresenter.getAllWorks(), mNailsPresenter, mNailsPresenter, me);
        getBinding().nailsRecycler.setLayoutManager(layoutManager);
        getBinding().nailsRecycler.addOnScrollListener(recyclerViewOnScrollListener);
        getBinding().nailsRecycler.setAdapter(adapter);
        // Deletions in the selected-tag bar reach removeTag through the presenter's onDelete.
        getBinding().nailsSelectedTags.setOnTagChangeListener(mNailsPresenter);

        // The first load runs only with a connection, and otherwise the empty view shows a
        // no-connection message.
        if (ConnectionUtils.isConnectionAvailable(getActivity())) {
            mNailsPresenter.downloadNailWorks(8, offset, getTagsInLine(), false);
        } else {
            showLoading(false);
            getBinding().emptyNails.setVisibility(android.view.View.VISIBLE);
            getBinding().emptyNailsText.setText(R.string.no_connection_error);
        }
    }

    /**
     * Injection goes through the host activity's component. The activity must implement
     * HasComponent and return an ActivityComponent, or a cast throws ClassCastException.
     */
    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent)((HasComponent) getActivity()).getComponent()).inject(this);
    }
}
