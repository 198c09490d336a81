/*
 * Pairs the callbacks the presenter drives on the screen (spinner, grid list, chosen result, empty
 * and failure messages) with the single click event the view sends back.
 */
package net.garvedex.beautychance.presentation.imageload;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.Image;

public interface ImageLoadContract {

    interface View{
        void showLoading(boolean loading);
        void initList(List<Image> list);
        void setChosenResult(Image image);
        void showErrorMessage();
        void showLoadError();
    }

    interface EventDelegate{
        void onItemClick(Image image);
    }
}
