/*
 * Opens Settings for a master or a client and checks each row's effect. The push toggle flips its
 * label and a shared preference. Terms starts its activity, and purchases opens the payment screen
 * only for masters. Share and support show a toast when no app can take the intent and start the
 * intent once one can. Logout clears the stored user and returns to splash, even with the server
 * down. The activity field `main` is filled by openSettings, and the other helpers read it, so
 * each test must call openSettings first.
 */
package net.garvedex.beautychance.presentation.main.cabinet.settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.view.View;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.FragmentSettingsBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentFragment;
import net.garvedex.beautychance.presentation.splash.SplashActivity;
import net.garvedex.beautychance.presentation.terms.TermsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out from Settings, share and support, the settings screen. */
public class SettingsJobsTest extends JobTestBase {

    /**
     * Set by openSettings and then used by nextStarted and assertLoggedOut.
     */
    private MainActivity main;

    /**
     * Signs in with the given role (the tests pass 1 for a master and 0 for a client), opens the
     * Settings tab, and returns the binding of the settings fragment's view.
     */
    private FragmentSettingsBinding openSettings(long role, String name) {
        signIn("+380501112233", role, name);
        main = startFromSplash();
        main.findViewById(R.id.menu_bottom_settings).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);
        // The feed tab shown first asked for the location permission; only what Settings starts counts.
        while (nextStarted() != null) ;
        return DataBindingUtil.getBinding(main.getSupportFragmentManager().findFragmentById(R.id.container).getView());
    }

    /**
     * Pops the next started activity from the shadow's queue. Each call consumes one entry and
     * returns null once the queue is empty.
     */
    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void masterSettingsTermsPushAndPurchases() {
        FragmentSettingsBinding settings = openSettings(1, "Anna Master");
        // The purchases row appears only after the master's data loads, so the test waits for it
        // before clicking.
        waitFor(() -> settings.purchasesContainer.getVisibility() == View.VISIBLE);
        SharedPreferences prefs = main.getSharedPreferences(main.getString(R.string.preferences_file_name), Context.MODE_PRIVATE);
        String push = main.getString(R.string.push_preference);

        // The toggle starts off. Each click flips the label and writes the preference at once. The
        // getBoolean defaults are the opposite of the expected value, so a missing key fails the
        // check.
        assertEquals(main.getString(R.string.off), settings.pushState.getText().toString());
        settings.pushContainer.performClick();
        assertEquals(main.getString(R.string.on), settings.pushState.getText().toString());
        assertTrue(prefs.getBoolean(push, false));
        settings.pushContainer.performClick();
        assertEquals(main.getString(R.string.off), settings.pushState.getText().toString());
        assertFalse(prefs.getBoolean(push, true));

        settings.termsContainer.performClick();
        assertEquals(TermsActivity.class.getName(), nextStarted().getComponent().getClassName());

        settings.purchasesContainer.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PaymentFragment);
    }

    @Test
    public void clientHasNoPurchases() {
        FragmentSettingsBinding settings = openSettings(0, "Olga Client");
        // The test waits for the user to be bound, so GONE reflects the loaded role and not the
        // layout's initial state.
        waitFor(() -> settings.getUser() != null);
        assertEquals(View.GONE, settings.purchasesContainer.getVisibility());
    }

    @Test
    public void shareAndSupportWithoutAndWithAnApp() {
        FragmentSettingsBinding settings = openSettings(1, "Anna Master");

        // With no app able to handle either intent, each row shows its own toast and starts
        // nothing.
        settings.shareContainer.performClick();
        assertEquals(main.getString(R.string.send_not_supported), ShadowToast.getTextOfLatestToast());
        settings.supportContainer.performClick();
        assertEquals(main.getString(R.string.email_not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Once other apps are registered for send and mailto, the same two clicks start intents
        // that carry the master's share text and the support address.
        handles(Intent.ACTION_SEND, null, "text/plain");
        handles(Intent.ACTION_SENDTO, "mailto", null);
        settings.shareContainer.performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_text_master), share.getStringExtra(Intent.EXTRA_TEXT));
        settings.supportContainer.performClick();
        Intent mail = nextStarted();
        assertEquals("mailto:", mail.getDataString());
        assertEquals(main.getString(R.string.beauty_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void clientSharesTheClientText() {
        FragmentSettingsBinding settings = openSettings(0, "Olga Client");
        handles(Intent.ACTION_SEND, null, "text/plain");
        settings.shareContainer.performClick();
        assertEquals(main.getString(R.string.share_text_client), nextStarted().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logOutClearsTheUserAndGoesToSplash() {
        FragmentSettingsBinding settings = openSettings(1, "Anna Master");
        settings.logoutContainer.performClick();
        // peekNextStartedActivity does not consume the entry, so assertLoggedOut can still pop it
        // and check it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertLoggedOut();
    }

    @Test
    public void logOutClearsTheUserEvenWhenTheServerFails() {
        FragmentSettingsBinding settings = openSettings(1, "Anna Master");
        // With the server stopped, the logout request fails, yet the local user data must still be
        // cleared.
        server.stop();
        settings.logoutContainer.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertLoggedOut();
    }

    private void assertLoggedOut() {
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        SharedPreferences prefs = component().provideSharedPreferences();
        // After logout the stored id is -1. The default of 0 makes a removed key fail the check
        // too.
        assertEquals(-1L, prefs.getLong("local_user_id", 0));
        assertNull(prefs.getString("auth_token", null));
        assertNull(component().provideUserInfoLocal().getMeLocal());
    }

    /** Makes another app on the device handle the intent. */
    private static void handles(String action, String scheme, String type) {
        IntentFilter filter = new IntentFilter(action);
        if (scheme != null) filter.addDataScheme(scheme);
        try {
            // addDataType throws a checked exception for a malformed MIME type, which is turned
            // into a test failure here.
            if (type != null) filter.addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        // An implicit startActivity only resolves to activities whose filter includes
        // CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The class name is suffixed with the action's hash, so each call registers a separate
        // activity with its own filter.
        ComponentName app = new ComponentName("org.example.other", "org.example.other.Handler" + action.hashCode());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }
}
