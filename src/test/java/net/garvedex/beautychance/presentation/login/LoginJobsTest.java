/*
 * Walks the login screen through its steps as a user would. The splash opens LoginActivity, the
 * phone is typed and sent, and the six-digit code is taken from the last log line under the
 * PhoneAuthProvider tag and entered. Tests then check field errors and toasts, the auth token and
 * smsShow flag in shared preferences, the next screen, and the user and FCM token records on the
 * backend server from JobTestBase. Two tests point the app, through the beautychance.base_url
 * system property set before openLogin, at a local server that always refuses or at a closed port.
 */
package net.garvedex.beautychance.presentation.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentAuthorizationBinding;
import net.garvedex.beautychance.presentation.login.authorization.AuthorizationFragment;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.terms.TermsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen (SMS sign-in, server entry, back from the SMS step, links). */
public class LoginJobsTest extends JobTestBase {

    /**
     * Both are set by openLogin and used by every helper, so each test calls openLogin first.
     */
    private LoginActivity login;
    private FragmentAuthorizationBinding auth;

    /** A later launch without a user: the splash goes straight to the login screen. */
    private void openLogin() {
        component().provideUserInfoLocal().setFirstLaunch(false);
        login = startFromSplash();
        // The authorization fragment sits in R.id.container; its binding gives direct access to
        // the phone and code views.
        AuthorizationFragment fragment = (AuthorizationFragment) login.getSupportFragmentManager().findFragmentById(R.id.container);
        auth = DataBindingUtil.getBinding(fragment.getView());
    }

    /** Lets the panel animations run to their end. */
    private static void settle() {
        // One second of main-looper time covers the panel animations; idleFor advances
        // Robolectric's clock, so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Types the phone, sends it and reads the code from the "SMS" the Firebase stand-in logs. */
    private String requestCode(String phone) {
        auth.phone.setText(phone);
        // button2 sends the phone; smsRoot turning visible means the code step is showing.
        auth.button2.performClick();
        waitFor(() -> auth.smsRoot.getVisibility() == View.VISIBLE);
        settle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        // The newest entry is used, so a code sent earlier in the same test is ignored.
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg.startsWith("SMS to " + phone + ": "));
        // The code is everything after the last space: for a message ending ": 123456" this
        // returns "123456".
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }

    private void enterCode(String code) {
        auth.sms.setText(code);
        auth.button3.performClick();
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** The stand-in has no endpoint that reads FCM tokens back, so its store is read directly. */
    @SuppressWarnings("unchecked")
    private void waitForFcmTokenOf(long userId) {
        // Reads the server's private "store" field and its fcmTokens map by reflection. The wait
        // ends once the user id maps to a non-empty set, so token registration may finish after
        // login itself.
        waitFor(() -> {
            try {
                Field storeField = BackendServer.class.getDeclaredField("store");
                storeField.setAccessible(true);
                Object store = storeField.get(server);
                Field tokens = store.getClass().getDeclaredField("fcmTokens");
                tokens.setAccessible(true);
                Set<String> mine = ((Map<Long, Set<String>>) tokens.get(store)).get(userId);
                return mine != null && !mine.isEmpty();
            } catch (ReflectiveOperationException e) {
                // A renamed or missing field fails at once instead of waiting out the timeout.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void requestSmsCode() {
        openLogin();
        // The field starts with a lone "+".
        assertEquals("+", auth.phone.getText().toString());

        // The field keeps its "+": cleared, it is still not a number, so no code is sent.
        auth.phone.setText("");
        assertEquals("+", auth.phone.getText().toString());
        auth.button2.performClick();
        waitFor(() -> auth.tiPhone.getError() != null);
        assertEquals(text(R.string.error_invalid_phone_number), auth.tiPhone.getError().toString());
        assertEquals(View.GONE, auth.smsRoot.getVisibility());

        String code = requestCode("+380501112233");
        // Only the length is checked: six characters.
        assertEquals(6, code.length());
        assertNull(auth.tiPhone.getError());
        assertEquals(View.GONE, auth.phoneRoot.getVisibility());
        // smsShow true records that the code step is showing.
        assertTrue(component().provideSharedPreferences().getBoolean("smsShow", false));
    }

    @Test
    public void enterSmsCode() {
        openLogin();
        String code = requestCode("+380501112233");

        enterCode("");
        assertEquals(text(R.string.error_invalid_sms), auth.tiSms.getError().toString());

        // Picks a code that must differ from the real one: 000000, or 111111 when 000000 is the
        // real code.
        enterCode(code.equals("000000") ? "111111" : "000000");
        // A toast appearing means the wrong code was rejected.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text(R.string.wrong_sms), auth.tiSms.getError().toString());
        assertEquals(text(R.string.wrong_sms), ShadowToast.getTextOfLatestToast());

        enterCode(code);
        // A correct code for an unknown phone leads to ProfileSetupFragment and stores an auth
        // token.
        waitFor(() -> login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileSetupFragment);
        assertNotNull(component().provideSharedPreferences().getString("auth_token", null));
    }

    @Test
    public void newUserIsRegisteredAsMaster() {
        openLogin();
        enterCode(requestCode("+380501112233"));
        waitFor(() -> login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileSetupFragment);
        ProfileSetupFragment setup = (ProfileSetupFragment) login.getSupportFragmentManager().findFragmentById(R.id.container);
        // The user_extra argument is the user the server created, read back as a Parcelable.
        User user = setup.getArguments().getParcelable("user_extra");
        assertEquals(Role.MASTER, user.getRole());
        assertEquals("+380501112233", user.getPhone_number());
        String token = component().provideSharedPreferences().getString("auth_token", null);
        // Locally the role is MASTER while on the server it is still -1 until profile setup is
        // saved, as ProfileSetupTest also checks.
        assertEquals(-1, call("GET", "api/v2/users/" + user.getId(), token, null).get("role").getAsLong());
        waitForFcmTokenOf(user.getId());
        // The default of true means this only passes if false was actually written.
        assertFalse(component().provideSharedPreferences().getBoolean("smsShow", true));
    }

    @Test
    public void knownMasterGoesToMain() {
        // Creates a known master on the server first; its id is compared with the local user
        // below.
        long master = remoteUser("+380501112233", 1, "Anna Master", 50.45, 30.52).get("id").getAsLong();

        openLogin();
        enterCode(requestCode("+380501112233"));
        // A known master skips profile setup: login finishes and starts MainActivity.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        User me = component().provideUserInfoLocal().getMeLocal();
        assertEquals(master, me.getId());
        assertEquals("Anna Master", me.getName());
        assertEquals(Role.MASTER, me.getRole());
        waitForFcmTokenOf(master);
    }

    @Test
    public void serverRefusesEntry() throws Exception {
        // Port 0 lets the system pick a free loopback port; a backlog of 0 uses the system
        // default.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A one-element array lets the handler lambda read a status the test changes later: 401
        // first, then 500.
        int[] status = {401};
        refusing.createContext("/", exchange -> {
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(status[0], -1);
            exchange.close();
        });
        refusing.start();
        try {
            System.setProperty("beautychance.base_url", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
            openLogin();
            enterCode(requestCode("+380501112233"));
            waitFor(() -> auth.tiPhone.getError() != null);
            // A 401 shows the auth error on the phone field and the role-failure toast, and the
            // user stays on login.
            assertEquals(text(R.string.auth_error_message), auth.tiPhone.getError().toString());
            assertEquals(text(R.string.failed_role_message), ShadowToast.getTextOfLatestToast());
            assertFalse(login.isFinishing());

            // any other refusal says that the sign-in failed
            status[0] = 500;
            // Clearing toasts makes the wait below see only the reply to the second attempt.
            ShadowToast.reset();
            // button3 sends the same code again, now answered with 500.
            auth.button3.performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(text(R.string.failed_auth_message), ShadowToast.getTextOfLatestToast());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            refusing.stop(0);
        }
    }

    @Test
    public void serverUnreachable() throws Exception {
        int closedPort;
        // Binds a port and closes it at once, so the number is known and nothing listens on it,
        // and connections are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("beautychance.base_url", "http://127.0.0.1:" + closedPort + "/");
        openLogin();
        enterCode(requestCode("+380501112233"));
        waitFor(() -> auth.tiPhone.getError() != null);
        assertEquals(text(R.string.auth_error_message), auth.tiPhone.getError().toString());
        // Unlike the 401 case, an unreachable server gives the general sign-in failure toast.
        assertEquals(text(R.string.failed_auth_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFromSmsStep() {
        openLogin();
        requestCode("+380501112233");

        // The first back returns from the code step to the phone step and clears smsShow; the
        // second back finishes the activity.
        login.onBackPressed();
        settle();
        assertEquals(View.VISIBLE, auth.phoneRoot.getVisibility());
        assertEquals(View.GONE, auth.smsRoot.getVisibility());
        // Again the default of true means a stored false is needed to pass.
        assertFalse(component().provideSharedPreferences().getBoolean("smsShow", true));
        assertFalse(login.isFinishing());

        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void aboutPolicyAndContactLinks() {
        openLogin();
        // Buttons are found by their visible label through find().
        click("About");
        Intent about = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals("http://about.example/", about.getDataString());

        click("Privacy policy");
        assertEquals(TermsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        click("Contact");
        // With nothing resolving a mailto: SENDTO intent, no activity starts and a toast appears
        // instead.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(text(R.string.email_not_supported), ShadowToast.getTextOfLatestToast());

        // A ResolveInfo registered for ACTION_SENDTO with a mailto: URI makes a mail app
        // available, so the next click starts the intent.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(login.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        click("Contact");
        Intent mail = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The first EXTRA_EMAIL address is the app's contact address from resources.
        assertEquals(text(R.string.beauty_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    private void click(String label) {
        View view = find(login.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        view.performClick();
    }

    private static View find(View view, String label) {
        // Depth-first search of the view tree returning the first TextView whose text equals the
        // label exactly; Buttons extend TextView, so they match too.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        // No match gives null, which click() turns into an assertion failure naming the label.
        return null;
    }
}
