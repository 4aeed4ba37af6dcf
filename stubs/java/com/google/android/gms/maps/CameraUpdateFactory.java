// Google Maps stand-in: pins and camera shown as text.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate("Camera " + latLng + " zoom " + zoom);
    }
}
