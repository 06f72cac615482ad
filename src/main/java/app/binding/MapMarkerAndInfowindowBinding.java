/*
 * Inflates or wraps the map_marker_and_infowindow layout, rooted in a LinearLayout, and holds
 * typed references to four TextViews and a CircleImageView. bind searches for the five children in
 * order and breaks out at the first null, so the thrown NullPointerException names that ID. Once
 * all five are found, it casts the root and builds the binding.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatro.geo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapMarkerAndInfowindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mapinfoPoi;

  @NonNull
  public final TextView mapinfoState;

  @NonNull
  public final TextView mapinfoUptime;

  @NonNull
  public final TextView mapinfoUsername;

  /**
   * Because bind casts the found view to CircleImageView, a different view type under
   * marker_item_icon fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CircleImageView markerItemIcon;

  private MapMarkerAndInfowindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mapinfoPoi, @NonNull TextView mapinfoState,
      @NonNull TextView mapinfoUptime, @NonNull TextView mapinfoUsername,
      @NonNull CircleImageView markerItemIcon) {
    this.rootView = rootView;
    this.mapinfoPoi = mapinfoPoi;
    this.mapinfoState = mapinfoState;
    this.mapinfoUptime = mapinfoUptime;
    this.mapinfoUsername = mapinfoUsername;
    this.markerItemIcon = markerItemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerAndInfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerAndInfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout root rather than parent. parent must
    // be non-null when attachToParent is true, and when given it also supplies layout params.
    View root = inflater.inflate(R.layout.map_marker_and_infowindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerAndInfowindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Example: if mapinfo_poi and mapinfo_state are present but mapinfo_uptime is absent, the
    // break leaves id as R.id.mapinfo_uptime, mapinfo_username and marker_item_icon are never
    // searched, and the message ends in id/mapinfo_uptime.
    missingId: {
      id = R.id.mapinfo_poi;
      TextView mapinfoPoi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapinfoPoi == null) {
        break missingId;
      }

      id = R.id.mapinfo_state;
      TextView mapinfoState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapinfoState == null) {
        break missingId;
      }

      id = R.id.mapinfo_uptime;
      TextView mapinfoUptime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapinfoUptime == null) {
        break missingId;
      }

      id = R.id.mapinfo_username;
      TextView mapinfoUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapinfoUsername == null) {
        break missingId;
      }

      id = R.id.marker_item_icon;
      CircleImageView markerItemIcon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (markerItemIcon == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after every child was found.
      return new MapMarkerAndInfowindowBinding((LinearLayout) rootView, mapinfoPoi, mapinfoState,
          mapinfoUptime, mapinfoUsername, markerItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
