/*
 * Drives the studio-master setup flow in Robolectric and checks the results on the roster and
 * through the server API. The studio owner opens the roster, adds a new master, and the profile
 * setup form opens; the tests then fill that form and save it. setupFromRoster must run before the
 * other helpers, because it assigns b, the form binding they all use. settle advances the main
 * looper by one second after each click, so dialogs, fragments and toasts appear before the next
 * step reads them. One test builds a complete master with a photo, a work type and working hours;
 * the other saves after each field to show the order in which the form checks them.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogWorktypeSelectionBinding;
import net.garvedex.beautychance.databinding.FragmentMastersStudioBinding;
import net.garvedex.beautychance.databinding.FragmentProfileSetupBinding;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeDialog;
import net.garvedex.beautychance.presentation.main.cabinet.masters.StudioTestBase;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.CameraApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The studio owner creates a master of the studio (profile setup for a studio master). */
public class StudioMasterSetupTest extends StudioTestBase {

    /**
     * Binding of the profile setup form. It stays null until setupFromRoster runs, so save,
     * chooseFirstWorkType and the tests depend on that call coming first.
     */
    private FragmentProfileSetupBinding b;

    /**
     * Signs in as the studio owner, opens the roster, and taps add master and then the new-master
     * item in the pop-up. It waits until the setup fragment has a view, and it must accept the
     * policy pop-up before reading the binding. Returns the roster binding it started from.
     */
    private FragmentMastersStudioBinding setupFromRoster() {
        studioOwner();
        FragmentMastersStudioBinding roster = openRoster();
        roster.mastersFragmentAddMaster.performClick();
        // At this point the latest dialog is the add-master choice opened by the click just
        // before.
        ShadowDialog.getLatestDialog().findViewById(R.id.new_master).performClick();
        waitFor(() -> current() instanceof ProfileSetupFragment && current().getView() != null);
        settle();
        // The policy pop-up the setup screen opens with.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnApply).performClick();
        b = DataBindingUtil.getBinding(current().getView());
        return roster;
    }

    /**
     * Runs queued main-looper work, including tasks delayed by up to one second, so posted UI
     * changes land before the caller checks them.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Earlier toasts are cleared first, so a null latest toast after this call means this save
     * showed none.
     */
    private void save() {
        ShadowToast.reset();
        b.btnSave.performClick();
        settle();
    }

    /**
     * Opens the work type dialog, which is found by its "dialog" fragment tag. It waits until the
     * list holds at least one item, then picks position 0 and applies. The settle after each click
     * lets the selection and the dismissal finish before the next step.
     */
    private void chooseFirstWorkType() {
        b.tiWorkType.performClick();
        settle();
        WorkTypeDialog dialog = (WorkTypeDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
        DialogWorktypeSelectionBinding list = DataBindingUtil.getBinding(dialog.getView());
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() > 0);
        settle();
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        list.btnApply.performClick();
        settle();
    }

    /**
     * Sets the latest time picker to the given hour and zero minutes, then confirms. For example,
     * answerTime(10) gives 10:00, and with answerTime(18) it forms the 10:00-18:00 range checked
     * at the end of the first test.
     */
    private static void answerTime(int hour) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void newStudioMasterIsCreatedWithASchedule() throws IOException {
        setupFromRoster();
        CameraApp camera = new CameraApp();
        // Tapping the background opens an AlertDialog list, and item position 1 of that list is
        // clicked next. The CameraApp created above then completes the photo step through
        // takePhoto.
        b.background.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle();
        camera.takePhoto(main);
        settle();
        b.etName.setText("Kate Studio");
        b.etAction.setText("Pedicure");
        chooseFirstWorkType();
        b.startDate.performClick();
        answerTime(10);
        b.endDate.performClick();
        answerTime(18);
        // No e-mail and no address: a studio master needs neither.
        save();

        // The roster is read again and polled until the new name appears. The owner stays first in
        // the list, ahead of the new master.
        FragmentMastersStudioBinding back = roster();
        waitFor(() -> names(back).contains("Kate Studio"));
        assertEquals(Arrays.asList("Anna Owner", "Kate Studio"), names(back));
        // kate stays null if no master of the studio has that name, and the asserts below would
        // then throw a NullPointerException.
        User kate = null;
        for (User u : component().provideUserInfoRemote().getMastersOfStudio(owner.getStudioId()).blockingFirst()) {
            if (u.getName().equals("Kate Studio")) kate = u;
        }
        assertEquals("Pedicure", kate.getServicesTitle());
        // The avatar path shows that the photo reached the server as an uploaded image.
        assertTrue(kate.getAvatar().startsWith("images/avatars/"));
        assertEquals(owner.getStudioId(), kate.getStudioId());
        // The schedule is read straight from the server. The hours picked above, 10 and 18, appear
        // as 10:00-18:00 under "one", the type is 5/2, and "seven" is empty.
        JsonObject schedule = call("GET", "api/v2/schedules?user_id=" + kate.getId(), token(), null);
        assertEquals("5/2", schedule.get("type").getAsString());
        assertEquals("10:00-18:00", schedule.get("one").getAsString());
        assertEquals("", schedule.get("seven").getAsString());
    }

    /**
     * Saves again after each field is filled, which exposes the order of the checks: name first,
     * then the services title (with no message), then the work type, then the schedule. No hours
     * are set, so even the last save fails. The form stays open, and the studio still has a single
     * master.
     */
    @Test
    public void studioMasterChecks() {
        setupFromRoster();
        save();
        assertEquals(main.getString(R.string.error_invalid_user_name), b.tiName.getError().toString());

        b.etName.setText("Kate Studio");
        save();
        // A missing services title stops the save without any message.
        assertNull(ShadowToast.getTextOfLatestToast());

        b.etAction.setText("Pedicure");
        save();
        assertEquals(main.getString(R.string.empty_worktype), ShadowToast.getTextOfLatestToast());

        chooseFirstWorkType();
        save();
        assertEquals(main.getString(R.string.schedule_error), ShadowToast.getTextOfLatestToast());

        assertTrue(current() instanceof ProfileSetupFragment);
        assertEquals(1, component().provideUserInfoRemote().getMastersOfStudio(owner.getStudioId()).blockingFirst().size());
    }
}
