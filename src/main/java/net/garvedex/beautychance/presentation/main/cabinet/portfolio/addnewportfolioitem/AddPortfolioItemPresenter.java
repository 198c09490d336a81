/*
 * Handles the save, choose-image and cancel actions of the add/edit portfolio item dialog. Each
 * action first sends a Google Analytics event whose category and action text come from the view's
 * string resources, then does its work. Saving validates the item, disables the dialog's buttons
 * and shows a loader. It then runs the interactor's add or change Completable on the computation
 * scheduler and handles the result on the main thread. On success a PortfolioChangedEvent is
 * posted on the default EventBus and the dialog closes; on failure the buttons are enabled again
 * and an error is shown. The two running observers are kept in fields so onStop can dispose them.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.PortfolioChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class AddPortfolioItemPresenter extends BasePresenter<AddPortfolioItemContract.View, Navigator> implements AddPortfolioItemContract.EventDelegate {
    private static final String LOG_TAG = AddPortfolioItemPresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;
    /**
     * Observer of the current change request, held so onStop can dispose it; each new change call
     * replaces it.
     */
    private DisposableCompletableObserver changePortfolio;
    private DisposableCompletableObserver addPortfolio;

    private Tracker mTracker;
    @Inject
    public AddPortfolioItemPresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        this.mTracker = tracker;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Disposing stops the callbacks below from calling into the view after the screen has
        // stopped; a request that already finished is skipped by the isDisposed check.
        if (changePortfolio != null && !changePortfolio.isDisposed()) changePortfolio.dispose();
        if (addPortfolio != null && !addPortfolio.isDisposed()) addPortfolio.dispose();
    }

    @Override
    public void onSaveClick(android.view.View savePortfolioItem, PortfolioItem item, int dialogType, long user) {
        // The dialog type picks the path; a value matching neither constant sends no event and
        // saves nothing.
        if(dialogType == AddPortfolioItemDialog.ADD_PORTFOLIO){
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory((getView().getResString(R.string.analytics_category_portfolio)))
                    .setAction(getView().getResString(R.string.analytics_action_add_portfolio_save))
                    .setValue(1)
                    .build());
            addPortfolioItem(item, user);
        }
        if(dialogType == AddPortfolioItemDialog.CHANGE_PORTFOLIO){
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory((getView().getResString(R.string.analytics_category_portfolio)))
                    .setAction(getView().getResString(R.string.analytics_action_add_portfolio_change))
                    .setValue(1)
                    .build());
            changePortfolioItem(item, user);
        }
    }

    @Override
    public void onChoseImageClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory((getView().getResString(R.string.analytics_category_portfolio)))
                .setAction(getView().getResString(R.string.analytics_action_portfolio_choose_image))
                .setValue(1)
                .build());
        getView().uploadImage();
    }

    @Override
    public void onCancelButtonClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory((getView().getResString(R.string.analytics_category_portfolio)))
                .setAction(getView().getResString(R.string.analytics_action_add_portfolio_cancel))
                .setValue(1)
                .build());
        getView().dismissDialog();
    }


    public void addPortfolioItem(PortfolioItem portfolioItem, long user) {
        if (checkEmptyFields(portfolioItem)) return;
        // Tags are space-separated words and each must have at least 3 characters; for example
        // "hair nails" passes, "hair ok" fails on "ok", and a doubled space yields an empty word
        // that also fails.
        String[] tags = portfolioItem.getTags().split(" ");
        for (String item : tags) {
            if (item.length() < 3) {
                getView().showTagTooShortError();
                return;
            }
        }
        // The owner id is set only after validation passes, just before the request is made.
        portfolioItem.setUserId(user);
        // Buttons stay disabled while the request runs, so another save cannot be started until
        // onComplete or onError enables them again.
        getView().showLoading(true);
        getView().setButtonsEnabled(false);

        addPortfolio = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                // Posting the event lets subscribers elsewhere reload the portfolio list before
                // the dialog is dismissed.
                EventBus.getDefault().post(new PortfolioChangedEvent());
                getView().showSuccessMessage();
                getView().showLoading(false);
                getView().setButtonsEnabled(true);
                getView().dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().setButtonsEnabled(true);
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showErrorAddMessage();
            }
        };

        // The work runs off the main thread, while observeOn delivers onComplete and onError on
        // the main thread, which the view calls inside them need.
        mUserInteractor.addPortfolioItem(portfolioItem)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(addPortfolio);
    }

    public void changePortfolioItem(PortfolioItem portfolioItem, long user) {
        // Only the empty-field check runs on this path; tag word lengths are not checked here as
        // they are when adding.
        if (checkEmptyFields(portfolioItem)) return;
        getView().showLoading(true);
        getView().setButtonsEnabled(false);

        changePortfolio = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                EventBus.getDefault().post(new PortfolioChangedEvent());
                getView().showSuccessMessage();
                getView().showLoading(false);
                getView().setButtonsEnabled(true);
                getView().dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().setButtonsEnabled(true);
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showErrorChangeMessage();
            }
        };

        // The item's own id selects which stored item is replaced by the new values.
        mUserInteractor.changePortfolioItem(portfolioItem.getId(), portfolioItem)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(changePortfolio);
    }

    // Shows the first missing-field error and returns true if one was found
    private boolean checkEmptyFields(PortfolioItem portfolioItem) {
        boolean isError = false;
        // The photo counts as missing only when null, while the description and tags below also
        // fail when empty; the else-if chain shows one error at a time, in the order photo,
        // description, tags.
        if(portfolioItem.getAvatar() == null){
            getView().showEmptyPhotoError();
            isError = true;
        }
        else if (TextUtils.isEmpty(portfolioItem.getDescription())) {
            getView().showEmptyDescriptionError();
            isError = true;
        } else if (TextUtils.isEmpty(portfolioItem.getTags())) {
            getView().showEmptyTagsError();
            isError = true;
        }
        return isError;
    }
}
