/*
 * Presenter for the city map screen, typed to CityMapContract.View and Navigator; its start and
 * stop hooks have empty bodies.
 */
package net.garvedex.beautychance.presentation.main.cabinet.citymap;

import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class CityMapPresenter extends BasePresenter<CityMapContract.View, Navigator> {
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
