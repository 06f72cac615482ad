package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Binds activity_about: a ConstraintLayout root with ten required children; a() returns that root.
 */
public final class ActivityAboutBinding implements c_2 {
  @a0_2
  private final ConstraintLayout rootView;

  @a0_2
  public final LinearLayout cancelPermission;

  @a0_2
  public final LinearLayout good;

  @a0_2
  public final LinearLayout logout;

  @a0_2
  public final LinearLayout logoutContainer;

  @a0_2
  public final TextView mapTextView;

  @a0_2
  public final Button privacyButton;

  @a0_2
  public final Button userButton;

  @a0_2
  public final LinearLayout update;

  @a0_2
  public final LinearLayout updateNew;

  @a0_2
  public final TextView versionTextView;

  /**
   * Parameter order differs from field order: update, updateNew and versionTextView come before
   * privacyButton and userButton. Six LinearLayouts, two TextViews and two Buttons share types, so
   * swapped arguments still compile and bind the wrong view.
   */
  private ActivityAboutBinding(@a0_2 ConstraintLayout rootView,
      @a0_2 LinearLayout cancelPermission, @a0_2 LinearLayout good,
      @a0_2 LinearLayout logout, @a0_2 LinearLayout logoutContainer,
      @a0_2 TextView mapTextView, @a0_2 LinearLayout update,
      @a0_2 LinearLayout updateNew, @a0_2 TextView versionTextView,
      @a0_2 Button privacyButton, @a0_2 Button userButton) {
    this.rootView = rootView;
    this.cancelPermission = cancelPermission;
    this.good = good;
    this.logout = logout;
    this.logoutContainer = logoutContainer;
    this.mapTextView = mapTextView;
    this.update = update;
    this.updateNew = updateNew;
    this.versionTextView = versionTextView;
    this.privacyButton = privacyButton;
    this.userButton = userButton;
  }

  @Override
  @a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @a0_2
  public static ActivityAboutBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static ActivityAboutBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching with a null parent throws NullPointerException below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static ActivityAboutBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first missing id, and only that id is named in the exception.
      id = R.id.about_view_cancel_permission;
      LinearLayout cancelPermission = (LinearLayout) d_2.a(rootView, id);
      if (cancelPermission == null) {
        break missingId;
      }

      id = R.id.about_view_good;
      LinearLayout good = (LinearLayout) d_2.a(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.about_view_logout;
      LinearLayout logout = (LinearLayout) d_2.a(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.about_view_logout_container;
      LinearLayout logoutContainer = (LinearLayout) d_2.a(rootView, id);
      if (logoutContainer == null) {
        break missingId;
      }

      id = R.id.about_view_map_textview;
      TextView mapTextView = (TextView) d_2.a(rootView, id);
      if (mapTextView == null) {
        break missingId;
      }

      id = R.id.about_view_update;
      LinearLayout update = (LinearLayout) d_2.a(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.about_view_update_new;
      LinearLayout updateNew = (LinearLayout) d_2.a(rootView, id);
      if (updateNew == null) {
        break missingId;
      }

      id = R.id.about_view_version_textview;
      TextView versionTextView = (TextView) d_2.a(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      id = R.id.privacy_btn;
      Button privacyButton = (Button) d_2.a(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.user_btn;
      Button userButton = (Button) d_2.a(rootView, id);
      if (userButton == null) {
        break missingId;
      }

      // Arguments follow constructor order, not field order. ClassCastException if the root is not
      // a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, cancelPermission, good, logout,
          logoutContainer, mapTextView, update, updateNew, versionTextView, privacyButton,
          userButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
