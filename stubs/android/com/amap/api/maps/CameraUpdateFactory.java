// Stand-in for the AMap 3D map SDK: its jar renders only through Android-native libraries that
// cannot load on the JVM host (Robolectric). It keeps the state the app sets (markers, circles,
// info window, camera, map type) and draws it plainly.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
