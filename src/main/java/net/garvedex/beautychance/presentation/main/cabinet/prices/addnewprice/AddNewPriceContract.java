/*
 * Defines the two sides of the add/edit price dialog: EventDelegate takes the dialog's clicks and
 * is implemented by the presenter, while View lists the screen operations the presenter calls back
 * into.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice;

import net.garvedex.beautychance.data.db.profile.Price;

public interface AddNewPriceContract {

    interface EventDelegate {

        void onDurationClick();

        /**
         * dialog_type is AddNewPriceDialog.ADD_PRICE or CHANGE_PRICE and chooses between creating
         * and updating the Price.
         */
        void onSaveClick(Price price, int dialog_type);

        void onCancelButtonClick();

    }

    interface View {

        void showLoading(boolean showLoading);

        void setButtonsEnabled(boolean isEnabled);

        void showErrorMessage();

        void showSuccessMessage();

        void dismissDialog();

        String getResString(int id);

        void showErrorEmptyFields();

        void showTimePickerDialog();

        String getCurrentCurrency();

    }

}
