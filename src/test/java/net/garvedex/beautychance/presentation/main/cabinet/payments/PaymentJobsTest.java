/*
 * Exercises the purchases screen reached from the settings tab. Each test signs in, starts from
 * splash, opens the payment fragment and taps a purchase row. Every tap here ends in the billing
 * error toast with code 3, so a completed purchase is simulated by calling onProductPurchased
 * directly. OwnedSkus decides whether that report takes effect, and it is cleared after each test.
 * Results are checked in shared preferences, under the "Money" key, and on the server through
 * call, using the stored auth token.
 */
package net.garvedex.beautychance.presentation.main.cabinet.payments;

import android.databinding.DataBindingUtil;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.anjlab.android.iab.v3.OwnedSkus;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListItemPurchaseBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.settings.SettingsFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying coins and upgrading to a studio, with the billing stand-in (which answers unpaid). */
public class PaymentJobsTest extends JobTestBase {

    /**
     * OwnedSkus is held at class level, so clearing it after each test keeps one test's owned SKU
     * from completing another test's purchase.
     */
    @After
    public void forgetOwnedSkus() {
        OwnedSkus.clear();
    }

    private static String token() {
        // The token the app stored at sign-in, read from its shared preferences so server calls
        // act as the signed-in user.
        return component().provideSharedPreferences().getString("auth_token", null);
    }

    private int serverPoints() {
        // The points balance as the server holds it for the signed-in user.
        return call("GET", "api/v2/purchases/points", token(), null).get("points").getAsInt();
    }

    /** Settings tab, then its purchases row. */
    private static PaymentFragment openPayments(MainActivity main) {
        main.findViewById(R.id.menu_bottom_settings).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);
        ((View) main.findViewById(R.id.purchases_title).getParent()).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PaymentFragment);
        // Idling the main looper lets the purchases list bind its rows before tests read them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (PaymentFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static ListItemPurchaseBinding row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.purchasesRecyclerView);
        // Only positions already laid out have a view holder, so this is called after openPayments
        // has idled.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static int rows(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.purchasesRecyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void unpaidCoinPurchaseShowsTheBillingErrorAndCreditsNothing() {
        signIn("+380501112233", 1, "Anna Master");
        MainActivity main = startFromSplash();
        PaymentFragment payments = openPayments(main);
        // A master without a studio sees four offers; row 0 is the 10-coin purchase and row 3 is
        // the studio upgrade.
        assertEquals(4, rows(main));
        assertEquals("Buy 10 coins", row(main, 0).purchaseButton.getText().toString());

        row(main, 0).purchaseButton.performClick();
        assertEquals("Billing error (code 3)", ShadowToast.getTextOfLatestToast());
        // a purchase report for a SKU the account does not own changes nothing
        payments.onProductPurchased("ten_coins", null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The server still reports the starting 10 points. The local check passes its default of
        // 10, so it only shows that no other amount was written.
        assertEquals(10, serverPoints());
        assertEquals(10, component().provideSharedPreferences().getInt("Money", 10));
    }

    @Test
    public void ownedCoinsAreConsumedRefilledAndStored() {
        signIn("+380501112233", 1, "Anna Master");
        MainActivity main = startFromSplash();
        PaymentFragment payments = openPayments(main);
        // Owning the SKU before the report lets the purchase go through and be consumed.
        OwnedSkus.own("fifty_coins");

        row(main, 1).purchaseButton.performClick();
        assertEquals("Billing error (code 3)", ShadowToast.getTextOfLatestToast());
        // what the billing service reports once a purchase of the owned SKU goes through
        payments.onProductPurchased("fifty_coins", null);
        // The purchase was consumed, so the SKU is no longer owned and can be bought again.
        assertFalse(OwnedSkus.owns("fifty_coins"));
        // 10 starting coins plus 50 gives 60, stored locally first and then checked on the server.
        waitFor(() -> component().provideSharedPreferences().getInt("Money", 10) == 60);
        assertEquals(60, serverPoints());
    }

    @Test
    public void clientsHaveNoPurchasesRow() {
        signIn("+380501112233", 0, "Ira Client");
        MainActivity main = startFromSplash();
        main.findViewById(R.id.menu_bottom_settings).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);
        // For a client, role 0, the parent of the purchases title is hidden, so the row cannot be
        // opened.
        assertEquals(View.GONE, ((View) main.findViewById(R.id.purchases_title).getParent()).getVisibility());
    }

    @Test
    public void studioUpgradeAsksForTheTitleAndAppliesThePurchase() {
        User me = signIn("+380501112233", 1, "Anna Master");
        MainActivity main = startFromSplash();
        PaymentFragment payments = openPayments(main);
        assertEquals("Upgrade to studio", row(main, 3).purchaseButton.getText().toString());

        row(main, 3).purchaseButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Apply with an empty title is refused with a toast and the dialog stays open.
        dialog.findViewById(R.id.btnApply).performClick();
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.studio_title)).setText("Anna Studio");
        dialog.findViewById(R.id.btnApply).performClick();
        assertEquals("Billing error (code 3)", ShadowToast.getTextOfLatestToast());
        // With a title entered, the dialog closes and the purchase is attempted, which fails with
        // code 3. The entered title is still the one applied by the later report.
        assertFalse(dialog.isShowing());

        // once the studio SKU is owned and reported purchased, the upgrade is posted
        OwnedSkus.own("studio_upgrade");
        payments.onProductPurchased("studio_upgrade", null);
        // The upgrade is posted in the background, so the test waits for the local user to gain a
        // studio title.
        waitFor(() -> component().provideUserInfoLocal().getMeLocal().getStudioTitle() != null);
        User local = component().provideUserInfoLocal().getMeLocal();
        assertEquals("Anna Studio", local.getStudioTitle());
        JsonObject remote = call("GET", "api/v2/users/" + me.getId(), token(), null);
        assertEquals(local.getStudioId().longValue(), remote.get("studioId").getAsLong());
        assertEquals("Anna Studio", remote.get("studioTitle").getAsString());

        // with a studio, the upgrade is no longer offered
        main.findViewById(R.id.menu_bottom_photo).performClick();
        openPayments(main);
        assertEquals(3, rows(main));
    }
}
