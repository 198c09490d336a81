/*
 * Checks the role selection screen on the login activity. Each test registers a new user through
 * the auth remote, and that user's role starts as UNKNOWN. The test then opens role selection for
 * the user with NavigatorImpl. chooseAndReadSetupRole taps one of the two role buttons and returns
 * the role held by the user bound to the profile setup form. One test tries both roles; the other
 * saves a client profile and checks the hand-off to the main screen.
 */
package net.garvedex.beautychance.presentation.login.authorization.role;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentProfileSetupBinding;
import net.garvedex.beautychance.databinding.FragmentRoleSelectionBinding;
import net.garvedex.beautychance.presentation.common.NavigatorImpl;
import net.garvedex.beautychance.presentation.login.LoginActivity;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The role selection screen. The sign-in flow never opens it, so it is opened through
 * Navigator.launchRoleSelectionFragment on the login screen, for a user fresh from users/entry.
 */
public class RoleSelectionTest extends JobTestBase {

    /**
     * Assigned by each test from startFromSplash. container reads fragments from it, so it must be
     * set before any helper runs.
     */
    private LoginActivity login;

    /**
     * Idles the main looper for one second so pending fragment transactions commit. It then
     * returns whatever fragment currently sits in R.id.container.
     */
    private Fragment container() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return login.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Asserts that role selection is showing, taps the master or the client button, and asserts
     * that the setup screen replaced it. For example, passing false taps btnClient, and the tests
     * then expect Role.USER on the form's user.
     */
    private Role chooseAndReadSetupRole(boolean master) {
        assertTrue(container() instanceof RoleSelectionFragment);
        FragmentRoleSelectionBinding roles = DataBindingUtil.getBinding(container().getView());
        (master ? roles.btnMaster : roles.btnClient).performClick();
        Fragment setup = container();
        assertTrue(setup instanceof ProfileSetupFragment);
        FragmentProfileSetupBinding form = DataBindingUtil.getBinding(setup.getView());
        return form.getUser().getRole();
    }

    @Test
    public void eachRoleOpensProfileSetup() {
        component().provideUserInfoLocal().setFirstLaunch(false);
        login = startFromSplash();
        User fresh = component().provideAuthRemote().register("master", "+380501112233").blockingFirst();
        assertEquals(Role.UNKNOWN, fresh.getRole());

        new NavigatorImpl(login).launchRoleSelectionFragment(fresh);
        assertEquals(Role.USER, chooseAndReadSetupRole(false));

        // Back returns from setup to role selection, so the second role is chosen on the same
        // screen without registering again.
        login.onBackPressed();
        assertEquals(Role.MASTER, chooseAndReadSetupRole(true));
    }

    @Test
    public void aClientSavesTheProfileWithNameAndEmailOnly() {
        component().provideUserInfoLocal().setFirstLaunch(false);
        login = startFromSplash();
        User fresh = component().provideAuthRemote().register("client", "+380501112244").blockingFirst();
        new NavigatorImpl(login).launchRoleSelectionFragment(fresh);
        assertEquals(Role.USER, chooseAndReadSetupRole(false));
        FragmentProfileSetupBinding form = DataBindingUtil.getBinding(container().getView());
        form.etName.setText("Olga Client");
        form.etEmail.setText("olga@mail.example");

        form.btnSave.performClick();
        // Saving finishes the login activity. The test then checks that MainActivity was started
        // next and that the locally stored user now has the USER role.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Role.USER, component().provideUserInfoLocal().getMeLocal().getRole());
    }
}
