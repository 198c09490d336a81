/*
 * Wires TermsActivity. The builder collects an ActivityModule and an ApplicationComponent, build
 * refuses to go on without either, and initialize links a navigator provider to the TermsActivity
 * members injector. Because that provider is scoped, every activity injected through one component
 * instance gets the same Navigator.
 */
package net.garvedex.beautychance.injection;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.terms.TermsActivity;
import net.garvedex.beautychance.presentation.terms.TermsActivity_MembersInjector;

public final class DaggerTermsActivityComponent implements TermsActivityComponent {
  private Provider<Navigator> provideCommonRouterProvider;

  private MembersInjector<TermsActivity> termsActivityMembersInjector;

  private DaggerTermsActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first Navigator the factory returns and hands it back on later
    // gets, so the module is asked only once per component.
    this.provideCommonRouterProvider =
        ScopedProvider.create(
            ActivityModule_ProvideCommonRouterFactory.create(builder.activityModule));
    this.termsActivityMembersInjector =
        TermsActivity_MembersInjector.create(provideCommonRouterProvider);
  }

  @Override
  public void inject(TermsActivity termsActivity) {
    termsActivityMembersInjector.injectMembers(termsActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both setters must have been called first; a missing one throws IllegalStateException naming
     * the absent type.
     */
    public TermsActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTermsActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull makes a null argument fail right here with NullPointerException, not later at
      // build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
