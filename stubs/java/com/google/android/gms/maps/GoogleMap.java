// Google Maps stand-in: pins and camera shown as text.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    TextView view;
    private final StringBuilder pins = new StringBuilder();
    private String camera = "";

    /**
     * Returns nothing here; the library's addMarker returns the new Marker.
     */
    public void addMarker(MarkerOptions options) {
        pins.append("Pin ").append(options.getPosition()).append('\n');
        show();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.text;
        show();
    }

    void show() {
        if (view != null) {
            view.setText(pins + camera);
        }
    }
}
