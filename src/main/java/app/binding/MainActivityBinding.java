/*
 * Inflates or wraps the activity_main layout and holds typed references to its root, a
 * BottomNavigationView and a PravicyListView. bind checks the two child lookups in order and
 * throws on the first missing one. The container field is not looked up; it is the root itself, so
 * container and rootView are the same object.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalsatro.geo.R;
import com.zalsatro.geo.page.main.ui.pravicy.PravicyListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final PravicyListView pravicyListView;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull BottomNavigationView navView,
      @NonNull PravicyListView pravicyListView) {
    this.rootView = rootView;
    this.container = container;
    this.navView = navView;
    this.pravicyListView = pravicyListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root, which bind casts;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is searched, rather than with the missing-view
      // NullPointerException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.nav_view;
      BottomNavigationView navView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pravicy_list_view;
      // The cast assumes the view with this ID is a PravicyListView; a different view type there
      // raises ClassCastException instead of the missing-view error.
      PravicyListView pravicyListView = (PravicyListView) ViewBindings.findChildViewById(rootView, id);
      if (pravicyListView == null) {
        break missingId;
      }

      return new MainActivityBinding((ConstraintLayout) rootView, container, navView,
          pravicyListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
