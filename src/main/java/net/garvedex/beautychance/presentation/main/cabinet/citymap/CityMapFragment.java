/*
 * Shows a Google map in this fragment. onCreate builds a SupportMapFragment and asks for the map
 * asynchronously, with this fragment as the callback. onCreateView inflates the layout, and
 * onViewCreated places the map fragment into the R.id.map container through the child fragment
 * manager. getPresenter supplies a CityMapPresenter.
 */
package net.garvedex.beautychance.presentation.main.cabinet.citymap;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;

public class CityMapFragment extends BaseFragment implements OnMapReadyCallback {

    private SupportMapFragment mapFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map fragment is created once for each instance of this fragment, so the map is
        // requested before this fragment's view exists.
        mapFragment = SupportMapFragment.newInstance();
        mapFragment.getMapAsync(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_city_map,null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        addSupportMapFragment();
    }

    private void addSupportMapFragment() {
        // replace keeps the R.id.map container holding only this map fragment, tagged with the
        // SupportMapFragment simple name.
        getChildFragmentManager().beginTransaction().replace(R.id.map,mapFragment, SupportMapFragment.class.getSimpleName())
                .commit();
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        // Each call returns a new presenter instance.
        return new CityMapPresenter();
    }

    @Override
    protected void inject() throws IllegalStateException {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }
}
