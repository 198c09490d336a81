/*
 * Drives the master's appointments hub end to end under Robolectric. Each test seeds bookings on
 * the server through the base class's form and call helpers, starts the app from the splash
 * screen, and reaches the hub from the own cabinet's profile page. The static helpers find hub
 * pages and rows by walking the child fragment managers of the fragment in R.id.container, and
 * container() runs pending transactions first. Every test except the tour test stores
 * "appointmentsVisited" as true before start, so no tour covers the lists they read.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogAddAppointmentMasterBinding;
import net.garvedex.beautychance.databinding.FragmentMasterAppMineBinding;
import net.garvedex.beautychance.databinding.FragmentProfileBinding;
import net.garvedex.beautychance.databinding.ListItemAppointmentUserBinding;
import net.garvedex.beautychance.databinding.ListItemMasterAppointmentBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserDialog;
import net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileFragment;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appointments hub, work list, mine tab. */
public class AppointmentsJobsTest extends AppointmentJobBase {

    /** The own profile's appointments button opens the hub. */
    static CabinetAppointmentsFragment openHub(MainActivity main) {
        // The cabinet counts as open once the container holds a CabinetFragment and the calendar
        // view exists; the profile page may attach later, hence the separate wait.
        openOwnCabinet(main);
        waitFor(() -> profile(main) != null);
        FragmentProfileBinding profile = DataBindingUtil.getBinding(profile(main).getView());
        // The hub counts as open only when the work page's list view exists, so callers can use
        // workList right after this returns.
        profile.addFeed.performClick();
        waitFor(() -> container(main) instanceof CabinetAppointmentsFragment && workList(main) != null);
        return (CabinetAppointmentsFragment) container(main);
    }

    /**
     * Returns null until the ProfileFragment has a view, which lets waitFor poll this without a
     * null-view crash on getView().
     */
    private static Fragment profile(MainActivity main) {
        for (Fragment f : container(main).getChildFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment && f.getView() != null) return f;
        }
        return null;
    }

    /**
     * Null while the container is not the hub, during navigation or after leaving it, so wait
     * conditions can poll safely; a non-null view is required so callers can call findViewById on
     * the result.
     */
    private static Fragment page(MainActivity main, Class<?> type) {
        Fragment hub = container(main);
        if (!(hub instanceof CabinetAppointmentsFragment)) return null;
        for (Fragment f : hub.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    static RecyclerView workList(MainActivity main) {
        Fragment work = page(main, AppointmentsFragment.class);
        // Null while the work page is not attached, which is what openHub waits on.
        return work == null ? null : work.getView().findViewById(R.id.containerAppointmentList);
    }

    static ListItemMasterAppointmentBinding workRow(MainActivity main, int position) {
        RecyclerView list = workList(main);
        // A RecyclerView binds only rows near the visible area, so the list is scrolled first and
        // the view holder is awaited until layout has placed it.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static List<String> workServices(MainActivity main) {
        List<String> out = new ArrayList<>();
        RecyclerView list = workList(main);
        // Loops over the adapter's item count, not the child count, so rows off screen are
        // scrolled to and read too; the result follows adapter order, for example four entries for
        // four bookings.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(workRow(main, i).service.getText().toString());
        return out;
    }

    private static ShowcaseView tour(MainActivity main) {
        return tour(main.getWindow().getDecorView());
    }

    private static ShowcaseView tour(View view) {
        // Depth-first search for the first visible ShowcaseView; a hidden one is passed over but
        // its children are still searched; null when none is visible.
        if (view instanceof ShowcaseView && view.getVisibility() == View.VISIBLE) return (ShowcaseView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ShowcaseView found = tour(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void hubHasWorkAndMineTabsAndATourOnFirstVisit() {
        signIn("+380501110001", 1, "Anna Master");
        MainActivity main = startFromSplash();
        openHub(main);
        TabLayout tabs = main.findViewById(R.id.cabinetTabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Work", tabs.getTabAt(0).getText().toString());
        assertEquals("Mine", tabs.getTabAt(1).getText().toString());
        // the bottom bar has no tab selected while the hub is shown
        assertFalse(main.findViewById(R.id.menu_bottom_user).isSelected());

        // the two-step tour; the flag is stored once both are dismissed
        assertNotNull(tour(main));
        // Hiding the first step and idling the looper for two seconds lets the second step show;
        // the flag must still be false here because only the final dismissal stores it.
        tour(main).hide();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(component().provideSharedPreferences().getBoolean("appointmentsVisited", false));
        assertNotNull(tour(main));
        tour(main).hide();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(component().provideSharedPreferences().getBoolean("appointmentsVisited", false));

        // a second visit shows no tour
        main.findViewById(R.id.menu_bottom_photo).performClick();
        // Leaving through the photo tab and reopening shows that the stored flag suppresses the
        // tour.
        openHub(main);
        assertNull(tour(main));
    }

    @Test
    public void workListOrdersPendingFirstThenApprovedThenByDate() {
        User me = signIn("+380501110001", 1, "Anna Master");
        // The flag is stored before start so that no tour overlays the work list.
        component().provideSharedPreferences().edit().putBoolean("appointmentsVisited", true).apply();
        bookedByMaster(token(), at(1, 10, 0), at(1, 11, 0), "Olga Client", "+380671112233");
        bookedByMaster(token(), at(3, 10, 0), at(3, 11, 0), "Vira Client", "+380671112244");
        long rejected = bookedByMaster(token(), at(4, 10, 0), at(4, 11, 0), "Nina Client", "+380671112255");
        // Setting approve to "0" rejects this booking, which moves it to the end of the list.
        form("PUT", "api/v2/appointments/" + rejected, token(), Collections.singletonMap("approve", "0"));
        JsonObject client = remoteUser("+380672223344", 0, "Iryna Client", 50.4, 30.5);
        // A booking made by a client stays pending, so it comes first despite its date.
        bookedByClient(client.get("token").getAsString(), me.getId(), at(2, 12, 0), "Pedicure");

        MainActivity main = startFromSplash();
        openHub(main);
        // The list loads asynchronously, so the test waits until all four bookings are in the
        // adapter.
        waitFor(() -> workList(main).getAdapter() != null && workList(main).getAdapter().getItemCount() == 4);
        // Expected order: pending Pedicure (day 2), then approved Vira (day 3) before Olga (day
        // 1), so later dates come first, then the rejected Nina (day 4) last.
        assertEquals(Arrays.asList("Pedicure", "Manicure for Vira Client", "Manicure for Olga Client", "Manicure for Nina Client"),
                workServices(main));
        assertEquals("Iryna Client", workRow(main, 0).userName.getText().toString());

        // call the client: the dialer opens with the client's number
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+380671112244"));
        // Registers a resolver for the dial intent so Robolectric's package manager can resolve
        // ACTION_DIAL; row 1 is Vira's booking, whose number matches the intent.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        workRow(main, 1).fabCall.performClick();
        // Robolectric records the started intent instead of launching anything, so its action and
        // number can be checked.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:+380671112244", started.getData().toString());

        // a tap opens the change dialog for that booking
        workRow(main, 2).cardView.performClick();
        // shown searches nested fragment managers too, since the dialog may be attached under a
        // child manager.
        AddNewAppointmentMasterDialog change = shown(main, AddNewAppointmentMasterDialog.class);
        DialogAddAppointmentMasterBinding form = DataBindingUtil.getBinding(change.getView());
        // The dialog fills its fields after it opens, so the name is awaited before the phone is
        // checked.
        waitFor(() -> "Olga Client".equals(form.userName.getText().toString()));
        assertEquals("+380671112233", form.userPhone.getText().toString());
        change.dismiss();
    }

    /** A studio owner's work list holds the bookings of every master of the studio, with the master's name. */
    @Test
    public void studioWorkListShowsTheBookingsOfAllMasters() {
        User owner = signIn("+380501110001", 1, "Anna Studio");
        component().provideSharedPreferences().edit().putBoolean("appointmentsVisited", true).apply();
        // Creates the studio owned by the signed-in master; the GET below adds Olga to it by her
        // id.
        form("POST", "api/v2/studios", token(), Collections.singletonMap("title", "Nail Studio"));
        JsonObject olga = remoteUser("+380673334455", 1, "Olga Studio", 50.45, 30.52);
        call("GET", "api/v2/studios/add?master_id=" + olga.get("id").getAsLong(), token(), null);
        bookedByMaster(token(), at(1, 10, 0), at(1, 11, 0), "Client A", "+380671112233");
        bookedByMaster(olga.get("token").getAsString(), at(2, 12, 0), at(2, 13, 0), "Client B", "+380672223344");
        // The local user is refreshed from the server so the app sees the studio membership at
        // start.
        User withStudio = component().provideUserInfoRemote().getUserById(owner.getId()).blockingGet();
        component().provideUserInfoLocal().updateUserLocal(withStudio).blockingAwait();

        MainActivity main = startFromSplash();
        openHub(main);
        waitFor(() -> workList(main).getAdapter() != null && workList(main).getAdapter().getItemCount() == 2);
        // Both bookings are approved, so the later one (Olga's, day 2) comes before the owner's
        // (day 1).
        assertEquals(Arrays.asList("Manicure for Client B", "Manicure for Client A"), workServices(main));
        assertEquals("Olga Studio", workRow(main, 0).masterName.getText().toString());
        assertEquals("Anna Studio", workRow(main, 1).masterName.getText().toString());
    }

    /** The master's own bookings with other masters. */
    @Test
    public void mineTabListsOwnBookings() {
        signIn("+380501110001", 1, "Anna Master");
        component().provideSharedPreferences().edit().putBoolean("appointmentsVisited", true).apply();
        JsonObject other = remoteUser("+380673334455", 1, "Olga Other", 50.45, 30.52);
        // The signed-in master books with another master as a client, so the booking belongs on
        // the Mine tab, not the work list.
        bookedByClient(token(), other.get("id").getAsLong(), at(2, 12, 0), "Hair colouring");

        MainActivity main = startFromSplash();
        openHub(main);
        ((TabLayout) main.findViewById(R.id.cabinetTabs)).getTabAt(1).select();
        // Selecting the tab attaches the Mine page asynchronously, so its list is fetched only
        // after the page has a view.
        waitFor(() -> page(main, AppointmentsMasterMineFragment.class) != null);
        RecyclerView mine = page(main, AppointmentsMasterMineFragment.class).getView().findViewById(R.id.containerAppMineList);
        // A child count of one means exactly one laid-out row, the single booking.
        waitFor(() -> mine.getAdapter() != null && mine.getChildCount() == 1);
        ListItemAppointmentUserBinding row = DataBindingUtil.getBinding(mine.getChildAt(0));
        assertEquals("Hair colouring", row.service.getText().toString());
        assertEquals("Olga Other", row.userName.getText().toString());

        // a tap opens the booking's confirmation dialog
        row.getRoot().performClick();
        ConfirmUserDialog confirm = shown(main, ConfirmUserDialog.class);
        assertNotNull(confirm);
        confirm.dismiss();

        // "find masters" goes to the services
        FragmentMasterAppMineBinding tab = DataBindingUtil.getBinding(page(main, AppointmentsMasterMineFragment.class).getView());
        // Leaving for the services screen replaces the hub in the container, which the wait
        // checks.
        tab.btnFindMasters.performClick();
        waitFor(() -> container(main) instanceof ServicesFragment);
    }
}
