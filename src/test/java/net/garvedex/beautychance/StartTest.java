/*
 * Checks where the splash screen leads in three starting states. A fresh store shows the intro
 * pager, a signed-in user is sent to MainActivity, and a store past its first launch with no user
 * is sent to LoginActivity. Each test gets its own backend and Rx setup from JobTestBase.
 */
package net.garvedex.beautychance;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import net.garvedex.beautychance.presentation.login.LoginActivity;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Application start and splash routing. */
public class StartTest extends JobTestBase {

    @Test
    public void firstLaunchShowsTheIntro() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits on the main looper rather than reading the pager right after setup, so the test
        // still holds if the pager appears only through later posted work.
        waitFor(() -> splash.findViewById(R.id.splashPager) != null);
        ViewPager pager = splash.findViewById(R.id.splashPager);
        assertEquals(5, pager.getAdapter().getCount());
        assertNotNull(component().provideContext());
    }

    @Test
    public void signedInUserGoesToMain() {
        signIn("+380501112233", 1, "Anna Master");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithoutUserGoesToLogin() {
        // Only the first-launch flag is cleared and no user is stored, which is the state that
        // leads to login instead of the intro.
        component().provideUserInfoLocal().setFirstLaunch(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
