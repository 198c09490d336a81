package net.garvedex.beautychance.presentation.common;

/**
 * Values shared by the presentation classes.
 */
public class Constants {

    /**
     * The in-app products offered on the payment screen.
     */
    public enum Purchase {
        TEN_COINS,
        FIFTY_COINS,
        ONE_HUNDRED_COINS,
        UPGRADE_TO_STUDIO
    }
}
