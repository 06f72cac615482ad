// Stand-in for the AMap 3D map SDK: its jar renders only through Android-native libraries that
// cannot load on the JVM host (Robolectric). It keeps the state the app sets (markers, circles,
// info window, camera, map type) and draws it plainly.
package com.amap.api.maps;

import android.content.Context;

/** The map may only be created once the privacy notice was shown and agreed to. */
public final class MapsInitializer {
    static boolean privacyShown;
    static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
