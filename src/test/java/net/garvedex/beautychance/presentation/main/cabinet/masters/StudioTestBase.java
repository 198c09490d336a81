package net.garvedex.beautychance.presentation.main.cabinet.masters;

import android.Manifest;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentCabinetBinding;
import net.garvedex.beautychance.databinding.FragmentMastersStudioBinding;
import net.garvedex.beautychance.databinding.FragmentProfileBinding;
import net.garvedex.beautychance.databinding.ListItemMastersBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A master who owns a studio, reaching the studio's roster from the own cabinet's profile page. */
public abstract class StudioTestBase extends JobTestBase {

    protected MainActivity main;
    protected User owner;

    /** Signs in a master, buys the studio on the server and keeps its id on the device, as after the purchase. */
    protected User studioOwner() {
        User me = signIn("+380501110001", 1, "Anna Owner");
        component().provideUserInfoRemote().createStudio("Nail Studio").blockingAwait();
        owner = component().provideUserInfoRemote().getUserById(me.getId()).blockingGet();
        component().provideUserInfoLocal().updateUserLocal(owner).blockingAwait();
        // The device knows where it is (the masters screens read it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(50.45);
        here.setLongitude(30.52);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return owner;
    }

    /** Another master, put into the owner's studio on the server. */
    protected JsonObject studioMaster(String phone, String name) {
        JsonObject master = remoteUser(phone, 1, name, 50.45, 30.52);
        call("GET", "api/v2/studios/add?master_id=" + master.get("id").getAsLong(), token(), null);
        return master;
    }

    protected static String token() {
        return component().provideSharedPreferences().getString("auth_token", null);
    }

    /** The master as the server has them. */
    protected User onServer(long id) {
        return component().provideUserInfoRemote().getUserById(id).blockingGet();
    }

    /** From the start: the own cabinet (bottom tab), its profile page, the studio's masters button. */
    protected FragmentMastersStudioBinding openRoster() {
        main = startFromSplash();
        main.findViewById(R.id.menu_bottom_user).performClick();
        waitFor(() -> current() instanceof CabinetFragment && current().getView() != null);
        FragmentProfileBinding profile = profilePage();
        profile.btnMasters.performClick();
        return roster();
    }

    /** The own cabinet's profile page, after swiping to it. */
    protected FragmentProfileBinding profilePage() {
        FragmentCabinetBinding cabinet = DataBindingUtil.getBinding(current().getView());
        cabinet.cabinetPager.setCurrentItem(1);
        Fragment page = ((FragmentPagerAdapter) cabinet.cabinetPager.getAdapter()).getItem(1);
        waitFor(() -> page.getView() != null);
        return DataBindingUtil.getBinding(page.getView());
    }

    /** The masters screen on top, once its list has loaded. */
    protected FragmentMastersStudioBinding roster() {
        waitFor(() -> current() instanceof MastersFragment && current().getView() != null);
        FragmentMastersStudioBinding b = DataBindingUtil.getBinding(current().getView());
        waitFor(() -> b.mastersProgressBar.getVisibility() == View.GONE);
        return b;
    }

    protected Fragment current() {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The row bound to this adapter position. */
    protected static ListItemMastersBinding row(FragmentMastersStudioBinding b, int position) {
        idle();
        RecyclerView.ViewHolder holder = b.containerMasters.findViewHolderForAdapterPosition(position);
        return DataBindingUtil.getBinding(holder.itemView);
    }

    /** The names on the rows shown. */
    protected static List<String> names(FragmentMastersStudioBinding b) {
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < b.containerMasters.getAdapter().getItemCount(); i++) {
            ListItemMastersBinding row = row(b, i);
            row.executePendingBindings();
            out.add(row.masterName.getText().toString());
        }
        return out;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
