/*
 * Covers the prices tab, page 2 of the cabinet, for a visitor and for the owner. showPrices stores
 * the page's binding, which list, rows and row read. rows counts 0 while the list has no adapter,
 * so waits can poll it from the start. Prices are seeded with postPrice under a user's token and
 * read back from the server's prices endpoint for me. The add and edit dialogs are framework
 * DialogFragments found on the activity's fragment manager under two different tags,
 * "AddPriceDialog" for adding and "AddNewPriceDialog" for editing.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices;

import android.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.DialogFragmentAddPriceBinding;
import net.garvedex.beautychance.databinding.FragmentPricesBinding;
import net.garvedex.beautychance.databinding.ListItemPriceBinding;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** View prices, add, edit and delete prices. */
public class PricesJobsTest extends CabinetTestBase {

    private FragmentPricesBinding prices;

    private void showPrices() {
        prices = binding(page(2).getView());
    }

    private RecyclerView list() {
        return prices.container;
    }

    private int rows() {
        // The adapter is set only after loading, so a missing adapter counts as no rows.
        return list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    private ListItemPriceBinding row(int i) {
        return rowAt(list(), i);
    }

    private JsonArray serverPrices() {
        return getArray("api/v2/prices?user_id=" + me.getId());
    }

    private void postPrice(String token, String title, String price) {
        // The description is derived from the title; the price string carries amount and currency,
        // e.g. "300 UAH".
        call("POST", "api/v2/prices", token, json("title", title, "description", title + " with care", "price", price));
    }

    private DialogFragmentAddPriceBinding dialog(String tag) {
        // The activity's framework fragment manager holds these dialogs, not the page's.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return binding(dialog.getView());
    }

    @Test
    public void visitorSeesThePrices() {
        JsonObject other = otherMaster();
        postPrice(other.get("token").getAsString(), "Manicure", "300 UAH");
        openOtherCabinet(other);
        showPrices();
        waitFor(() -> rows() == 1);
        ListItemPriceBinding row = row(0);
        assertEquals("Manicure", row.priceTitle.getText().toString());
        assertEquals("300 UAH", row.pricePrice.getText().toString());
        assertEquals(View.GONE, prices.addPrice.getVisibility());
        // A visitor's tap opens no editor.
        tap(row.mainWidget);
        assertNull(activity.getFragmentManager().findFragmentByTag("AddNewPriceDialog"));
    }

    @Test
    public void emptyPricesAndLoadError() {
        me = signIn("+380501112233", 1, "Anna Master");
        activity = startFromSplash();
        tap(activity.findViewById(R.id.menu_bottom_user));
        showPrices();
        waitFor(() -> prices.emptyPrices.getVisibility() == View.VISIBLE);

        server.stop();
        tap(activity.findViewById(R.id.menu_bottom_photo));
        tap(activity.findViewById(R.id.menu_bottom_user));
        waitFor(() -> ShadowToast.showedToast(string(R.string.failed_load_prices)));
    }

    @Test
    public void addAPriceWithItsChecks() {
        openOwnCabinet();
        showPrices();
        tap(prices.addPrice);
        DialogFragmentAddPriceBinding d = dialog("AddPriceDialog");
        d.etPriceName.setText("Pedicure");
        d.etDescription.setText("Classic pedicure");
        tap(d.btnOk);
        // The price is still empty, so saving is refused with the empty-fields toast.
        assertEquals(string(R.string.empty_fields), ShadowToast.getTextOfLatestToast());

        // The typed "0450" with currency position 1 is saved and shown as "450 EUR": the leading
        // zero is dropped and position 1 is EUR.
        d.etPrice.setText("0450");
        d.currencySpinner.setSelection(1);
        // Settling lets the spinner selection take effect before OK reads it.
        settle();
        tap(d.btnOk);
        waitFor(() -> ShadowToast.showedToast(string(R.string.success_message)));
        waitFor(() -> rows() == 1);
        assertEquals("450 EUR", row(0).pricePrice.getText().toString());
        JsonObject stored = serverPrices().get(0).getAsJsonObject();
        assertEquals("Pedicure", stored.get("title").getAsString());
        assertEquals("450 EUR", stored.get("price").getAsString());
        // A successful save closes the add dialog.
        assertNull(activity.getFragmentManager().findFragmentByTag("AddPriceDialog"));
    }

    @Test
    public void ownerEditsAPrice() {
        me = signIn("+380501112233", 1, "Anna Master");
        postPrice(myToken(), "Manicure", "300 UAH");
        openSignedInCabinet();
        showPrices();
        waitFor(() -> rows() == 1);
        tap(row(0).mainWidget);
        DialogFragmentAddPriceBinding d = dialog("AddNewPriceDialog");
        // The stored "300 UAH" is split back into the amount field and the currency spinner.
        assertEquals("300", d.etPrice.getText().toString());
        assertEquals("UAH", d.currencySpinner.getSelectedItem());
        d.etPriceName.setText("Gel manicure");
        d.etPrice.setText("350");
        tap(d.btnOk);
        // The save is asynchronous, so the test waits for the server's price to change before
        // checking the title.
        waitFor(() -> "350 UAH".equals(serverPrices().get(0).getAsJsonObject().get("price").getAsString()));
        assertEquals("Gel manicure", serverPrices().get(0).getAsJsonObject().get("title").getAsString());
        waitFor(() -> rows() == 1 && "Gel manicure".equals(row(0).priceTitle.getText().toString()));
    }

    @Test
    public void ownerDeletesSelectedPricesAfterConfirming() {
        me = signIn("+380501112233", 1, "Anna Master");
        postPrice(myToken(), "First", "100 UAH");
        postPrice(myToken(), "Second", "200 UAH");
        postPrice(myToken(), "Third", "300 UAH");
        openSignedInCabinet();
        showPrices();
        waitFor(() -> rows() == 3);
        // A long click starts selection with row 0, and the tap adds row 2; the remove button then
        // shows.
        row(0).mainWidget.performLongClick();
        settle();
        tap(row(2).mainWidget);
        assertEquals(View.VISIBLE, prices.removePrice.getVisibility());
        tap(prices.removePrice);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.confirm_delete_price_title), ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        tap(confirm.findViewById(R.id.btnApply));
        // Two of the three prices go, leaving the middle one.
        waitFor(() -> serverPrices().size() == 1);
        assertEquals("Second", serverPrices().get(0).getAsJsonObject().get("title").getAsString());
        waitFor(() -> prices.addPrice.getVisibility() == View.VISIBLE && rows() == 1);
    }
}
