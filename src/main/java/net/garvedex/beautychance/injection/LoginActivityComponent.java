/*
 * Declares the injection points for the login flow: the activity, its authorization, profile setup
 * and role selection fragments, and the work type dialog. Shared application-level objects come
 * from ApplicationComponent and activity-level ones from ActivityModule. @PerActivity ties scoped
 * bindings to a single component instance.
 */
package net.garvedex.beautychance.injection;

import dagger.Component;

import net.garvedex.beautychance.presentation.login.LoginActivity;
import net.garvedex.beautychance.presentation.login.authorization.AuthorizationFragment;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeDialog;
import net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionFragment;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface LoginActivityComponent {

    void inject(LoginActivity loginActivity);

    void inject(AuthorizationFragment authorizationFragment);

    void inject(ProfileSetupFragment profileSetupFragment);

    void inject(WorkTypeDialog workTypeDialog);

    void inject(RoleSelectionFragment roleSelectionFragment);
}
