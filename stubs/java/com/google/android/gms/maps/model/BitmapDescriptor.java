// Google Maps stand-in: pins and camera shown as text.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
