/*
 * Pairs the role screen's view and event-handler interfaces.
 */
package net.garvedex.beautychance.presentation.login.authorization.role;

public interface RoleSelectionContract {

    interface View {
        String getResString(int id);
    }

    interface EventDelegate {
        void onRoleSelected(boolean isMaster);
    }
}
