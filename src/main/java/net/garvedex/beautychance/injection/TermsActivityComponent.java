/*
 * Component for the terms screen, built from ApplicationComponent and ActivityModule, with one
 * injection point for TermsActivity.
 */
package net.garvedex.beautychance.injection;

import dagger.Component;

import net.garvedex.beautychance.presentation.terms.TermsActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface TermsActivityComponent {

    void inject(TermsActivity termsActivity);
}
