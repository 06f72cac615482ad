/*
 * Keeps process-wide static state: a device id string, ready and first-run flags, and one map view
 * shared across screens.
 */
package deviceid;

import com.zalsatro.geo.view.FriendMapView;

/**
 * Process-wide holders: the push device id that HZApp's push registration fills, and the home
 * map view, created once and kept across HomeFragment views.
 */
public final class DeviceIdStore {
    public static String deviceIdAliyun = "";
    private static boolean ready = false;
    /**
     * This stays true until a caller clears it, and tests reset both flags before each case.
     */
    private static boolean firstRun = true;
    /**
     * The field is static, so the view outlives any screen that shows it.
     */
    private static FriendMapView mapView;

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean value) {
        ready = value;
    }

    public static boolean isFirstRun() {
        return firstRun;
    }

    public static void setFirstRun(boolean value) {
        firstRun = value;
    }

    public static FriendMapView getMapView() {
        return mapView;
    }

    public static void setMapView(FriendMapView view) {
        mapView = view;
    }
}
