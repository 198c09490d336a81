/*
 * Carries no data; posting it on EventBus signals that the price dialog was dismissed.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice;

public class MessageEvent {

    public MessageEvent() {
    }
}
