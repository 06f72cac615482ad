package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatro.geo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import n1.c_2;
import n1.d_2;

/**
 * Binds map_marker_and_infowindow, rooted in a LinearLayout, with four text views and a round
 * icon.
 */
public final class MapMarkerAndInfowindowBinding implements c_2 {
  @d.a0_2
  private final LinearLayout rootView;

  @d.a0_2
  public final TextView mapinfoPoi;

  @d.a0_2
  public final TextView mapinfoState;

  @d.a0_2
  public final TextView mapinfoUptime;

  @d.a0_2
  public final TextView mapinfoUsername;

  @d.a0_2
  public final CircleImageView markerItemIcon;

  private MapMarkerAndInfowindowBinding(@d.a0_2 LinearLayout rootView,
      @d.a0_2 TextView mapinfoPoi, @d.a0_2 TextView mapinfoState,
      @d.a0_2 TextView mapinfoUptime, @d.a0_2 TextView mapinfoUsername,
      @d.a0_2 CircleImageView markerItemIcon) {
    this.rootView = rootView;
    this.mapinfoPoi = mapinfoPoi;
    this.mapinfoState = mapinfoState;
    this.mapinfoUptime = mapinfoUptime;
    this.mapinfoUsername = mapinfoUsername;
    this.markerItemIcon = markerItemIcon;
  }

  @Override
  @d.a0_2
  public LinearLayout a() {
    return rootView;
  }

  @d.a0_2
  public static MapMarkerAndInfowindowBinding inflate(@d.a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.a0_2
  public static MapMarkerAndInfowindowBinding inflate(@d.a0_2 LayoutInflater inflater,
      @d.b0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true flag below needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.map_marker_and_infowindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.a0_2
  public static MapMarkerAndInfowindowBinding bind(@d.a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Five lookups run in this order, and the first null one decides which id the exception names.
    missingId: {
      id = R.id.mapinfo_poi;
      TextView mapinfoPoi = (TextView) d_2.a(rootView, id);
      if (mapinfoPoi == null) {
        break missingId;
      }

      id = R.id.mapinfo_state;
      TextView mapinfoState = (TextView) d_2.a(rootView, id);
      if (mapinfoState == null) {
        break missingId;
      }

      id = R.id.mapinfo_uptime;
      TextView mapinfoUptime = (TextView) d_2.a(rootView, id);
      if (mapinfoUptime == null) {
        break missingId;
      }

      id = R.id.mapinfo_username;
      TextView mapinfoUsername = (TextView) d_2.a(rootView, id);
      if (mapinfoUsername == null) {
        break missingId;
      }

      id = R.id.marker_item_icon;
      // A view with this id that is not a CircleImageView fails the cast with ClassCastException
      // instead of the missing-view exception.
      CircleImageView markerItemIcon = (CircleImageView) d_2.a(rootView, id);
      if (markerItemIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MapMarkerAndInfowindowBinding((LinearLayout) rootView, mapinfoPoi, mapinfoState,
          mapinfoUptime, mapinfoUsername, markerItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
