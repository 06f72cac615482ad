package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.BubbleLayout;

import n1.c_2;
import n1.d_2;

/**
 * Binds map_info_window. It has the same BubbleLayout root and text fields as the no-location
 * window, plus a footprints button.
 */
public final class MapInfoWindowBinding implements c_2 {
  @d.a0_2
  private final BubbleLayout rootView;

  @d.a0_2
  public final Button friendDetailInfoFootprints;

  @d.a0_2
  public final View friendDetailInfoFootprintsDivider;

  @d.a0_2
  public final TextView mapinfoPoi;

  @d.a0_2
  public final TextView mapinfoUptime;

  @d.a0_2
  public final TextView mapinfoUsername;

  private MapInfoWindowBinding(@d.a0_2 BubbleLayout rootView,
      @d.a0_2 Button friendDetailInfoFootprints,
      @d.a0_2 View friendDetailInfoFootprintsDivider, @d.a0_2 TextView mapinfoPoi,
      @d.a0_2 TextView mapinfoUptime, @d.a0_2 TextView mapinfoUsername) {
    this.rootView = rootView;
    this.friendDetailInfoFootprints = friendDetailInfoFootprints;
    this.friendDetailInfoFootprintsDivider = friendDetailInfoFootprintsDivider;
    this.mapinfoPoi = mapinfoPoi;
    this.mapinfoUptime = mapinfoUptime;
    this.mapinfoUsername = mapinfoUsername;
  }

  @Override
  @d.a0_2
  public BubbleLayout a() {
    return rootView;
  }

  @d.a0_2
  public static MapInfoWindowBinding inflate(@d.a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.a0_2
  public static MapInfoWindowBinding inflate(@d.a0_2 LayoutInflater inflater,
      @d.b0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true flag below needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.a0_2
  public static MapInfoWindowBinding bind(@d.a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null, and that id is the one named in the exception.
    missingId: {
      id = R.id.friend_detail_info_footprints;
      Button friendDetailInfoFootprints = (Button) d_2.a(rootView, id);
      if (friendDetailInfoFootprints == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_footprints_divider;
      // Kept as a plain View, so the divider may be any view type.
      View friendDetailInfoFootprintsDivider = d_2.a(rootView, id);
      if (friendDetailInfoFootprintsDivider == null) {
        break missingId;
      }

      id = R.id.mapinfo_poi;
      TextView mapinfoPoi = (TextView) d_2.a(rootView, id);
      if (mapinfoPoi == null) {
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

      // A root that is not a BubbleLayout fails this cast with ClassCastException.
      return new MapInfoWindowBinding((BubbleLayout) rootView, friendDetailInfoFootprints,
          friendDetailInfoFootprintsDivider, mapinfoPoi, mapinfoUptime, mapinfoUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
