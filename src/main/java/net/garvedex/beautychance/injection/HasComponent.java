/*
 * Generic accessor for an object that holds a component of type C.
 */
package net.garvedex.beautychance.injection;

public interface HasComponent<C> {
    C getComponent();
}
