// Google Maps stand-in: pins and camera shown as text.
package com.google.android.gms.maps;

public final class CameraUpdate {
    final String text;

    CameraUpdate(String text) {
        this.text = text;
    }
}
