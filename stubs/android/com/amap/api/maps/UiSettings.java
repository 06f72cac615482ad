// Stand-in for the AMap 3D map SDK: its jar renders only through Android-native libraries that
// cannot load on the JVM host (Robolectric). It keeps the state the app sets (markers, circles,
// info window, camera, map type) and draws it plainly.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private int logoBottomMargin;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
