package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalsatro.geo.R;
import com.zalsatro.geo.page.main.ui.pravicy.PravicyListView;

import n1.c_2;
import n1.d_2;

/**
 * Binds activity_main. Both the root and container refer to the same ConstraintLayout.
 */
public final class MainActivityBinding implements c_2 {
  @d.a0_2
  private final ConstraintLayout rootView;

  @d.a0_2
  public final ConstraintLayout container;

  @d.a0_2
  public final BottomNavigationView navView;

  @d.a0_2
  public final PravicyListView pravicyListView;

  private MainActivityBinding(@d.a0_2 ConstraintLayout rootView,
      @d.a0_2 ConstraintLayout container, @d.a0_2 BottomNavigationView navView,
      @d.a0_2 PravicyListView pravicyListView) {
    this.rootView = rootView;
    this.container = container;
    this.navView = navView;
    this.pravicyListView = pravicyListView;
  }

  @Override
  @d.a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @d.a0_2
  public static MainActivityBinding inflate(@d.a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.a0_2
  public static MainActivityBinding inflate(@d.a0_2 LayoutInflater inflater,
      @d.b0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true flag below needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.a0_2
  public static MainActivityBinding bind(@d.a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // container is the root itself, not a child lookup, so it is never missing. A root of
      // another type fails this cast before any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Only nav_view and pravicy_list_view are looked up, and the first one absent is reported.
      id = R.id.nav_view;
      BottomNavigationView navView = (BottomNavigationView) d_2.a(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pravicy_list_view;
      PravicyListView pravicyListView = (PravicyListView) d_2.a(rootView, id);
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
