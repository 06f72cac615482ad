/*
 * Binds the map_marker_selected layout, a RelativeLayout root holding a single MarkerView, to a
 * small holder. inflate builds the views, and bind finds the marker child or throws an exception
 * naming its ID when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.MarkerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapMarkerSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarkerView markerItemIcon;

  private MapMarkerSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull MarkerView markerItemIcon) {
    this.rootView = rootView;
    this.markerItemIcon = markerItemIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_marker_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerSelectedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.marker_item_icon;
      // The variable is typed MarkerView, so a view with this ID but of another class fails the
      // assignment with ClassCastException rather than the missing-view exception.
      MarkerView markerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerItemIcon == null) {
        break missingId;
      }

      return new MapMarkerSelectedBinding((RelativeLayout) rootView, markerItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
