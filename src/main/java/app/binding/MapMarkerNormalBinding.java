/*
 * Inflates or wraps the map_marker_normal layout and holds its LinearLayout root together with a
 * MarkerView child. bind makes a single lookup: if marker_item_icon is absent it throws a
 * NullPointerException naming that ID, and otherwise it casts the root and returns the binding.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.MarkerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapMarkerNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MarkerView, so the view under marker_item_icon must be that class or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MarkerView markerItemIcon;

  private MapMarkerNormalBinding(@NonNull LinearLayout rootView,
      @NonNull MarkerView markerItemIcon) {
    this.rootView = rootView;
    this.markerItemIcon = markerItemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.map_marker_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerNormalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.marker_item_icon;
      MarkerView markerItemIcon = (MarkerView) ViewBindings.findChildViewById(rootView, id);
      if (markerItemIcon == null) {
        break missingId;
      }

      return new MapMarkerNormalBinding((LinearLayout) rootView, markerItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
