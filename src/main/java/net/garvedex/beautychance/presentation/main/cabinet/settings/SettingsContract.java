/*
 * Splits the settings screen into a View and an EventDelegate. The View wraps Android operations
 * such as finishing, string lookup, launching intents and writing preferences. The EventDelegate
 * receives the six menu clicks; the presenter implements it and drives the View.
 */
package net.garvedex.beautychance.presentation.main.cabinet.settings;

import android.content.Intent;
import android.support.annotation.StringRes;

public interface SettingsContract {

    interface View {
        void finish();

        String getStringRes(@StringRes int res);

        /**
         * errorMessage is the text shown when no installed app can handle the intent.
         */
        void startIntent(Intent intent, @StringRes int errorMessage);

        void showError();

        void savePreference(@StringRes int name);
    }

    interface EventDelegate {
        void onTermsClick();

        void onPurchasesClick();

        void onShareClick();

        void onPushClick();

        void onSupportClick();

        void onLogOutClick();
    }
}
