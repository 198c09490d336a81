/*
 * Defines the splash view's string lookup and the sign-in event that its delegate handles.
 */
package net.garvedex.beautychance.presentation.splash;

public interface SplashContract {

    interface View {
        String getResString(int id);
    }

    interface EventDelegate {
        void signIn();
    }
}
