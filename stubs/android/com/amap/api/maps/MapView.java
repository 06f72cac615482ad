// Stand-in for the AMap 3D map SDK: its jar renders only through Android-native libraries that
// cannot load on the JVM host (Robolectric). It keeps the state the app sets (markers, circles,
// info window, camera, map type) and draws it plainly.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;

    public MapView(Context context) {
        super(context);
        if (!MapsInitializer.privacyShown || !MapsInitializer.privacyAgreed) {
            throw new IllegalStateException("map privacy not agreed");
        }
        setWillNotDraw(false);
    }

    /**
     * Empty here: the map exists from construction. The SDK's MapView needs onCreate before its
     * map works.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    void refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(this::refresh);
            return;
        }
        Marker shown = null;
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.isInfoWindowShown()) {
                shown = m;
            }
        }
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
        // Only getInfoWindow is asked here, so a null result shows nothing. The SDK falls back to
        // getInfoContents in its default window.
        if (shown != null && map.infoWindowAdapter != null) {
            infoWindow = map.infoWindowAdapter.getInfoWindow(shown);
            if (infoWindow != null) {
                addView(infoWindow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        invalidate();
    }

    /** Screen position of a point: the camera target at the centre, 2^zoom pixels a degree / 8. */
    private float[] toScreen(LatLng p) {
        LatLng c = map.cameraTarget != null ? map.cameraTarget : p;
        double scale = Math.pow(2, map.cameraZoom) / 8;
        return new float[] {(float) (getWidth() / 2 + (p.longitude - c.longitude) * scale),
                (float) (getHeight() / 2 - (p.latitude - c.latitude) * scale)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == AMap.MAP_TYPE_SATELLITE ? Color.rgb(46, 74, 52) : Color.rgb(236, 239, 228));
        synchronized (map.circles) {
            for (Circle circle : map.circles) {
                float[] xy = toScreen(circle.getCenter());
                paint.setColor(circle.getFillColor());
                // The radius is drawn as twice its value in pixels at every zoom, while the SDK
                // treats it as metres scaled with the map.
                canvas.drawCircle(xy[0], xy[1], (float) circle.getRadius() * 2, paint);
            }
        }
        java.util.List<Marker> markers = map.getMapScreenMarkers();
        markers.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (Marker m : markers) {
            if (m.getIcon() == null || m.getPosition() == null) {
                continue;
            }
            float[] xy = toScreen(m.getPosition());
            canvas.drawBitmap(m.getIcon().getBitmap(), xy[0] - m.getIcon().getBitmap().getWidth() * m.getAnchorU(),
                    xy[1] - m.getIcon().getBitmap().getHeight() * m.getAnchorV(), null);
        }
    }

    /** Like a real map, it takes all the room it is offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            int x = (getWidth() - infoWindow.getMeasuredWidth()) / 2;
            int y = Math.max(0, getHeight() / 2 - infoWindow.getMeasuredHeight() - 80);
            infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
        }
    }

    /** A tap on a marker's icon goes to the marker click listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed and only a lift over a marker icon does anything. There is no
        // pan or zoom, and the listener's return value is ignored, unlike the SDK, where false
        // lets the map open the marker's info window.
        if (event.getAction() != MotionEvent.ACTION_UP || map.markerClickListener == null) {
            return true;
        }
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getIcon() == null || m.getPosition() == null) {
                continue;
            }
            float[] xy = toScreen(m.getPosition());
            float left = xy[0] - m.getIcon().getBitmap().getWidth() * m.getAnchorU();
            float top = xy[1] - m.getIcon().getBitmap().getHeight() * m.getAnchorV();
            if (event.getX() >= left && event.getX() <= left + m.getIcon().getBitmap().getWidth()
                    && event.getY() >= top && event.getY() <= top + m.getIcon().getBitmap().getHeight()) {
                map.markerClickListener.onMarkerClick(m);
                break;
            }
        }
        return true;
    }
}
