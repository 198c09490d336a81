/*
 * Splits the services screen into a View the presenter drives and an EventDelegate that receives a
 * chosen item's title and id.
 */
package net.garvedex.beautychance.presentation.main.cabinet.services;

public interface ServicesContract {

    interface View {

        void finish();

        void showEmpty(boolean empty);

        void showLoading(boolean show);

        String getResString(int res);

        void notifyMastersCleared();

        void onServicesLoaded(int size, int countInserted);

        void onItemClicked();

        void clear();
    }

    interface EventDelegate {
        void onItemClick(String title, long serviceId);
    }
}
