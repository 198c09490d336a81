/*
 * A Dagger module with no provider methods, so including it adds no bindings.
 */
package net.garvedex.beautychance.injection;

import dagger.Module;

@Module
public class DomainModule {


}
