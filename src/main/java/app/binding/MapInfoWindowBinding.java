/*
 * Inflates or wraps the map_info_window layout and holds typed references to its BubbleLayout
 * root, a button, a divider view and three TextViews. It mirrors MapInfoNoLocationWindowBinding,
 * except that its button is friend_detail_info_footprints and is looked up first. bind stops at
 * the first of the five lookups that returns null and throws with that ID; otherwise it builds the
 * binding from all five.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.BubbleLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final Button friendDetailInfoFootprints;

  /**
   * Declared as plain View, so the divider's concrete type is never checked.
   */
  @NonNull
  public final View friendDetailInfoFootprintsDivider;

  @NonNull
  public final TextView mapinfoPoi;

  @NonNull
  public final TextView mapinfoUptime;

  @NonNull
  public final TextView mapinfoUsername;

  private MapInfoWindowBinding(@NonNull BubbleLayout rootView,
      @NonNull Button friendDetailInfoFootprints,
      @NonNull View friendDetailInfoFootprintsDivider, @NonNull TextView mapinfoPoi,
      @NonNull TextView mapinfoUptime, @NonNull TextView mapinfoUsername) {
    this.rootView = rootView;
    this.friendDetailInfoFootprints = friendDetailInfoFootprints;
    this.friendDetailInfoFootprintsDivider = friendDetailInfoFootprintsDivider;
    this.mapinfoPoi = mapinfoPoi;
    this.mapinfoUptime = mapinfoUptime;
    this.mapinfoUsername = mapinfoUsername;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the BubbleLayout root itself. parent, when
    // non-null, only supplies layout params, and it is required when attachToParent is true.
    View root = inflater.inflate(R.layout.map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoWindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order. With this button missing, id stays
      // R.id.friend_detail_info_footprints and none of the other four views is searched.
      id = R.id.friend_detail_info_footprints;
      Button friendDetailInfoFootprints = (Button) ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoFootprints == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_footprints_divider;
      // No cast here, so only absence, not the view's type, can make this step fail.
      View friendDetailInfoFootprintsDivider = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoFootprintsDivider == null) {
        break missingId;
      }

      id = R.id.mapinfo_poi;
      TextView mapinfoPoi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapinfoPoi == null) {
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

      // Reached only when all five lookups succeeded. The BubbleLayout cast is the last check and
      // throws ClassCastException for any other root type.
      return new MapInfoWindowBinding((BubbleLayout) rootView, friendDetailInfoFootprints,
          friendDetailInfoFootprintsDivider, mapinfoPoi, mapinfoUptime, mapinfoUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
