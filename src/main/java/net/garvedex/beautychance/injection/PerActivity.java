/*
 * Scope annotation that ties scoped bindings to one instance per activity component.
 */
package net.garvedex.beautychance.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
