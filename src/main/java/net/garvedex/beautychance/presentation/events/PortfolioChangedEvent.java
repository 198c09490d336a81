/*
 * Fieldless event; receivers learn only that it occurred.
 */
package net.garvedex.beautychance.presentation.events;

public class PortfolioChangedEvent {
}
