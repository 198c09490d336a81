package net.garvedex.beautychance.presentation.common;

/**
 * Holds the view a presenter drives and the router it navigates with. Both are set by the owner
 * after construction and stay null until then.
 */
public abstract class BasePresenter<V, R> {

    private V mView;
    private R mRouter;

    public abstract void onStart();

    public abstract void onStop();

    public void setView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    public void setRouter(R router) {
        mRouter = router;
    }

    public R getRouter() {
        return mRouter;
    }
}
