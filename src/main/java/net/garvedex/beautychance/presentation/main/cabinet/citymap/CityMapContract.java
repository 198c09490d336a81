/*
 * Declares the view and delegate interfaces for the city map screen.
 */
package net.garvedex.beautychance.presentation.main.cabinet.citymap;

public class CityMapContract {
    interface View{
        void finish();
    }

    interface EventDelegate {

    }
}
