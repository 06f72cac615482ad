/*
 * Inflates or wraps the map_info_nolocation_window layout, whose root is a BubbleLayout, and holds
 * typed references to a divider view, a button and three TextViews. bind finds the five children
 * in a fixed order and stops at the first one missing, throwing a NullPointerException that names
 * its ID. inflate only adds optional attachment before bind. getRoot returns BubbleLayout rather
 * than plain View, so callers get that type without a cast.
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

public final class MapInfoNoLocationWindowBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  /**
   * Typed as plain View, so any kind of view carrying this ID satisfies the binding.
   */
  @NonNull
  public final View friendDetailInfoFootprintsDivider;

  @NonNull
  public final Button friendDetailInfoOpenLocation;

  @NonNull
  public final TextView mapinfoPoi;

  @NonNull
  public final TextView mapinfoUptime;

  @NonNull
  public final TextView mapinfoUsername;

  private MapInfoNoLocationWindowBinding(@NonNull BubbleLayout rootView,
      @NonNull View friendDetailInfoFootprintsDivider,
      @NonNull Button friendDetailInfoOpenLocation, @NonNull TextView mapinfoPoi,
      @NonNull TextView mapinfoUptime, @NonNull TextView mapinfoUsername) {
    this.rootView = rootView;
    this.friendDetailInfoFootprintsDivider = friendDetailInfoFootprintsDivider;
    this.friendDetailInfoOpenLocation = friendDetailInfoOpenLocation;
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
  public static MapInfoNoLocationWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoNoLocationWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the BubbleLayout root that bind casts. parent, if
    // given, only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.map_info_nolocation_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoNoLocationWindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.friend_detail_info_footprints_divider;
      // No cast is applied to this lookup, so it can fail only by being absent, never by type.
      View friendDetailInfoFootprintsDivider = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoFootprintsDivider == null) {
        break missingId;
      }

      // Example: if the divider is found but this button is absent, id still holds
      // R.id.friend_detail_info_openLocation at the break, the three TextViews are not searched,
      // and the message ends in id/friend_detail_info_openLocation.
      id = R.id.friend_detail_info_openLocation;
      Button friendDetailInfoOpenLocation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoOpenLocation == null) {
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

      // The BubbleLayout cast comes after all lookups, so a root of another type fails only here,
      // with ClassCastException, once every child has been found.
      return new MapInfoNoLocationWindowBinding((BubbleLayout) rootView,
          friendDetailInfoFootprintsDivider, friendDetailInfoOpenLocation, mapinfoPoi, mapinfoUptime,
          mapinfoUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
