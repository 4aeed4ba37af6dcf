/*
 * Shows one customer location on a map. init reads the coordinates from the intent and asks the
 * map fragment for its map. onMapReady then drops a red pin there and centres the camera at zoom
 * 15.
 */
package com.selveno.callahandyman_v.activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selveno.callahandyman_v.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_direction)
public class DirectionActivity extends BaseActivity implements OnMapReadyCallback {
    private static final int DEFAULT_ZOOM = 15;
    private LatLng customer;

    @AfterViews
    public void init() {
        // If the U_LAT or U_LNG extra is missing, it defaults to 0, which puts the pin at (0, 0).
        customer = new LatLng(getIntent().getDoubleExtra("U_LAT", 0), getIntent().getDoubleExtra("U_LNG", 0));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // customer is assigned before this call, so onMapReady already has it even when the
        // callback comes at once.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(new MarkerOptions().position(customer)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_red_pin)));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(customer, DEFAULT_ZOOM));
    }
}
