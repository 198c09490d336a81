/*
 * Checks the path from the login screen to the terms screen. Tapping the Privacy policy text must
 * start an activity, and that intent, replayed into TermsActivity, must make its WebView load the
 * privacy-policy URL.
 */
package net.garvedex.beautychance.presentation.terms;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The terms screen, opened from the login screen's privacy policy link. */
public class TermsTest extends JobTestBase {

    /**
     * Searches the view tree depth-first, visiting children in index order, for the first TextView
     * whose text equals label. It returns null when none matches, so a missing label makes the
     * test's performClick throw a NullPointerException.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void termsPageLoads() {
        // Sets first launch to false before startFromSplash. SplashSignInTest shows this flag
        // stays true until the intro's OK button is clicked.
        component().provideUserInfoLocal().setFirstLaunch(false);
        LoginActivity login = startFromSplash();
        find(login.getWindow().getDecorView(), "Privacy policy").performClick();
        Intent next = shadowOf(login).getNextStartedActivity();

        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, next).setup().get();
        WebView page = terms.findViewById(R.id.webView);
        assertEquals("http://app.example/privacy-policy", shadowOf(page).getLastLoadedUrl());
    }
}
