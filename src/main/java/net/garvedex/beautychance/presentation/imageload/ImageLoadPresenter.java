/*
 * Loads every user image from UserInteractor on a computation thread and delivers the list on the
 * main thread to the view, which shows a grid, a placeholder or an error. The running subscription
 * is kept so onStop can dispose it and stop further view callbacks. A click is passed straight
 * back to the view as the chosen result.
 */
package net.garvedex.beautychance.presentation.imageload;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.data.db.profile.Image;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class ImageLoadPresenter extends BasePresenter<ImageLoadContract.View, Navigator> implements ImageLoadContract.EventDelegate {
    private final static String LOG_TAG = ImageLoadPresenter.class.getSimpleName();

    private UserInteractor mUserInteractor;

    /**
     * Only the latest subscription is tracked; a new call to getAllPortfolioImages replaces this
     * reference.
     */
    private DisposableObserver<List<Image>> portfolioItemsObserver;

    @Inject
    public ImageLoadPresenter(UserInteractor userInteractor) {
        mUserInteractor = userInteractor;
    }

    @Override
    public void onItemClick(Image image) {
       getView().setChosenResult(image);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Guards against onStop before any load has started and against disposing twice.
        if (portfolioItemsObserver != null && !portfolioItemsObserver.isDisposed()) {
            portfolioItemsObserver.dispose();
        }
    }

    public void getAllPortfolioImages() {
        // The spinner appears before subscribing and is hidden again in onNext or onError.
        getView().showLoading(true);
        portfolioItemsObserver = new DisposableObserver<List<Image>>() {
            @Override
            public void onNext(List<Image> list) {
                getView().showLoading(false);
                // A null or empty list, for example [], shows the empty-portfolio message rather
                // than an empty grid.
                if (list != null && !list.isEmpty()) {
                    getView().initList(list);
                } else {
                    getView().showErrorMessage();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the spinner hides and the load error is shown.
                getView().showLoading(false);
                getView().showLoadError();
                Log.e(LOG_TAG, e.getMessage(), e);
            }

            @Override
            public void onComplete() {
            }
        };

        // The work runs on the computation scheduler, while observeOn moves every callback to the
        // main thread, where the view may touch widgets.
        mUserInteractor.getAllUserImages()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(portfolioItemsObserver);
    }
}
