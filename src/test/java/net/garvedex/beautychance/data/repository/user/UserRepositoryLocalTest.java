/*
 * Exercises the app's local user repository, taken from the application component. The tests cover
 * the signed-in user round trip and how a phone number is stored, id assignment and linking for
 * offline master appointments, the per-master visibility default, and which appointments make up a
 * studio's offline list.
 */
package net.garvedex.beautychance.data.repository.user;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.injection.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The local store rules the jobs rest on, through the app's own local repository. */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryLocalTest {

    private final UserRepository local = App.getApplicationComponent().provideUserInfoLocal();

    private static User user(long id, String phone, long role, String name) {
        User user = new User();
        user.setId(id);
        user.setPhone_number(phone);
        user.setRole(role);
        user.setName(name);
        return user;
    }

    private static AppointmentItem appointment(long id, String start, long masterId, long userId) {
        AppointmentItem item = new AppointmentItem();
        item.setId(id);
        item.setDate_start(start);
        item.setMaster_id(masterId);
        item.setUser_id(userId);
        item.setApprove(1);
        item.setDescription("");
        return item;
    }

    @Test
    public void signedInUserIsSavedAndReadBack() {
        // The store starts empty, so there is no signed-in user yet.
        assertNull(local.getMeLocal());

        User me = user(7, "+380501112233", Role.MASTER.getValue(), "Anna Master");
        me.setStudioId(3L);
        local.updateUserLocal(me).blockingAwait();

        User read = local.getMeLocal();
        assertEquals(7, read.getId());
        assertEquals("+380501112233", read.getPhone_number());
        assertEquals(Role.MASTER, read.getRole());
        assertEquals("Anna Master", read.getName());
        assertEquals(Long.valueOf(3), read.getStudioId());
        // The signed-in user can also be read by id through the general user lookup.
        assertEquals("Anna Master", local.getUserById(7).blockingGet().getName());

        // The first character of the number becomes "+".
        local.updateUserLocal(user(8, "0501112233", Role.USER.getValue(), "Olga Client")).blockingAwait();
        // getMeLocal now returns user 8, so saving a new local user replaces the previous
        // signed-in one.
        assertEquals("+501112233", local.getMeLocal().getPhone_number());
        assertEquals(Role.USER, local.getMeLocal().getRole());

        // After removal there is no signed-in user, and getMeLocal returns null again.
        local.removeLocalUser();
        assertNull(local.getMeLocal());
    }

    @Test
    public void offlineAppointmentTakesTheLastIdPlusOne() {
        local.updateUserLocal(user(7, "+380501112233", Role.MASTER.getValue(), "Anna Master")).blockingAwait();
        // updateUser stores a user without making them the signed-in one; the second appointment
        // later links to them as its client.
        local.updateUser(user(9, "+380509998877", Role.USER.getValue(), "Olga Client")).blockingAwait();

        // With no appointments stored, the first offline one gets id 1 and send status 1, and
        // master id 0 is filled in with the signed-in master, id 7.
        AppointmentItem first = local.saveOfflineAppointmentMaster(appointment(0, "2099-01-10 10:00:00", 0, 0)).blockingGet();
        assertEquals(1, first.getId());
        assertEquals(1, first.getSendStatus());
        assertEquals(7, first.getMaster_id());
        assertEquals("Anna Master", first.getMaster().getName());

        // Ids 12 and 3 are added out of order. The next offline id is 13, one above the largest
        // stored id, not one above the id added last.
        for (long id : new long[]{12, 3}) {
            local.addAppointmentMaster(appointment(id, "2099-01-11 10:00:00", 7, 9)).blockingGet();
        }
        AppointmentItem next = local.saveOfflineAppointmentMaster(appointment(0, "2099-01-12 10:00:00", 0, 9)).blockingGet();
        assertEquals(13, next.getId());
        // Client id 9 resolves to the user stored above, so the saved item carries that client.
        assertEquals("Olga Client", next.getClient().getName());
        assertEquals(13, local.getAppointmentById(13).blockingFirst().getId());
    }

    @Test
    public void masterVisibilityIsOneUntilSaved() {
        // Master 7 has no saved value yet, so visibility reads as 1.
        assertEquals(1, local.getMasterVisibility(7));
        local.saveMasterVisibility(7, 0);
        assertEquals(0, local.getMasterVisibility(7));
        local.saveMasterVisibility(7, 1);
        assertEquals(1, local.getMasterVisibility(7));
        local.saveMasterVisibility(7, 0);
        assertEquals(0, local.getMasterVisibility(7));
        // Saved values are kept per master: master 8 still reads the default 1.
        assertEquals(1, local.getMasterVisibility(8));
    }

    @Test
    public void studioAppointmentsOfflineAreTheComingOnesOfItsMasters() {
        // The signed-in owner and master 8 belong to studio 5; master 9 has no studio.
        User owner = user(7, "+380501112233", Role.MASTER.getValue(), "Studio Owner");
        owner.setStudioId(5L);
        local.updateUserLocal(owner).blockingAwait();
        User master = user(8, "+380501112244", Role.MASTER.getValue(), "Studio Master");
        master.setStudioId(5L);
        local.updateUser(master).blockingAwait();
        local.updateUser(user(9, "+380501112255", Role.MASTER.getValue(), "Other Master")).blockingAwait();

        local.addAppointmentMaster(appointment(1, "2099-01-10 10:00:00", 7, 0)).blockingGet();
        local.addAppointmentMaster(appointment(2, "2099-01-10 12:00:00", 8, 0)).blockingGet();
        // Id 3 lies in the past and id 4 belongs to master 9, who is outside the studio, so
        // neither of them should be listed.
        local.addAppointmentMaster(appointment(3, "2000-01-10 12:00:00", 8, 0)).blockingGet();
        local.addAppointmentMaster(appointment(4, "2099-01-10 12:00:00", 9, 0)).blockingGet();

        List<AppointmentItem> list = local.getStudioAppointments(5L, 70, 0).blockingFirst();
        assertEquals(2, list.size());
        // Ids 1 and 2 come back in that order, the 10:00 appointment before the 12:00 one.
        assertEquals(1, list.get(0).getId());
        assertEquals(2, list.get(1).getId());
    }
}
