/*
 * Empty interface with no methods; it adds only a type.
 */
package net.garvedex.beautychance.presentation.events;

public interface BaseEvent {
}
