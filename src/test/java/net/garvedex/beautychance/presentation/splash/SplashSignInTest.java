/*
 * Drives the splash screen's intro pager under Robolectric. Before the last page it checks three
 * things: the button reads Skip, no activity has been started, and the component's local user info
 * still reports a first launch. It then sets the pager to index 4, where the button must read OK,
 * and clicks it. It expects LoginActivity to be started, the splash to be finishing and the
 * first-launch flag to be cleared.
 */
package net.garvedex.beautychance.presentation.splash;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.FragmentSplashBinding;
import net.garvedex.beautychance.presentation.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Skip or sign in from the intro. */
public class SplashSignInTest extends JobTestBase {

    @Test
    public void signInFromTheLastIntroPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The condition passed to waitFor holds only once splashPager is among the activity's
        // views. The binding below is read from the root view of the fragment placed in
        // R.id.container.
        waitFor(() -> splash.findViewById(R.id.splashPager) != null);
        FragmentSplashBinding binding = DataBindingUtil.getBinding(
                splash.getSupportFragmentManager().findFragmentById(R.id.container).getView());
        assertEquals("Skip", binding.signIn.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(component().provideUserInfoLocal().isFirstLaunch());

        binding.splashPager.setCurrentItem(4);
        assertEquals("OK", binding.signIn.getText().toString());
        binding.signIn.performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(component().provideUserInfoLocal().isFirstLaunch());
    }
}
