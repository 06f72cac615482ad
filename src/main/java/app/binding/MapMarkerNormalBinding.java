package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.MarkerView;

import n1.c_2;
import n1.d_2;

/**
 * Binds map_marker_normal, a LinearLayout holding a single MarkerView.
 */
public final class MapMarkerNormalBinding implements c_2 {
  @d.a0_2
  private final LinearLayout rootView;

  @d.a0_2
  public final MarkerView markerItemIcon;

  private MapMarkerNormalBinding(@d.a0_2 LinearLayout rootView,
      @d.a0_2 MarkerView markerItemIcon) {
    this.rootView = rootView;
    this.markerItemIcon = markerItemIcon;
  }

  @Override
  @d.a0_2
  public LinearLayout a() {
    return rootView;
  }

  @d.a0_2
  public static MapMarkerNormalBinding inflate(@d.a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.a0_2
  public static MapMarkerNormalBinding inflate(@d.a0_2 LayoutInflater inflater,
      @d.b0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true flag below needs a non-null parent.
    View root = inflater.inflate(R.layout.map_marker_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.a0_2
  public static MapMarkerNormalBinding bind(@d.a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.marker_item_icon;
      // A view with this id that is not a MarkerView throws ClassCastException here rather than
      // the missing-view exception.
      MarkerView markerItemIcon = (MarkerView) d_2.a(rootView, id);
      if (markerItemIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new MapMarkerNormalBinding((LinearLayout) rootView, markerItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
