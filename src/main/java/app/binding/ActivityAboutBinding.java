/*
 * Wraps the about-screen view tree so callers reach its panels, text views and buttons through
 * final typed fields. inflate creates the tree from activity_about and passes its root to bind.
 * bind then checks each child in turn and builds the binding only when every lookup succeeds.
 * Otherwise it turns the id of the first child that was not found into its resource name and
 * throws a NullPointerException with it. A binding built here keeps the same view references for
 * its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds activity_about: a ConstraintLayout root with ten required children; getRoot() returns that root.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cancelPermission;

  @NonNull
  public final LinearLayout good;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final LinearLayout logoutContainer;

  @NonNull
  public final TextView mapTextView;

  @NonNull
  public final Button privacyButton;

  @NonNull
  public final Button userButton;

  @NonNull
  public final LinearLayout update;

  @NonNull
  public final LinearLayout updateNew;

  @NonNull
  public final TextView versionTextView;

  /**
   * The parameter order differs from the field declaration order: update, updateNew and
   * versionTextView come before privacyButton and userButton. Six parameters share the
   * LinearLayout type, so bind must pass its arguments in exactly this order or panels end up
   * under the wrong field names.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cancelPermission, @NonNull LinearLayout good,
      @NonNull LinearLayout logout, @NonNull LinearLayout logoutContainer,
      @NonNull TextView mapTextView, @NonNull LinearLayout update,
      @NonNull LinearLayout updateNew, @NonNull TextView versionTextView,
      @NonNull Button privacyButton, @NonNull Button userButton) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root.
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The order of these checks is also the order of error reporting. If several children are
      // absent, only the first one in this sequence is named, for example
      // about_view_cancel_permission when the layout has none of them.
      id = R.id.about_view_cancel_permission;
      LinearLayout cancelPermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelPermission == null) {
        break missingId;
      }

      id = R.id.about_view_good;
      LinearLayout good = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (good == null) {
        break missingId;
      }

      id = R.id.about_view_logout;
      LinearLayout logout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.about_view_logout_container;
      LinearLayout logoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logoutContainer == null) {
        break missingId;
      }

      // The two TextViews are checked among the layouts, not grouped by type. A missing map text
      // view is reported only if the five ids before it were all found.
      id = R.id.about_view_map_textview;
      TextView mapTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mapTextView == null) {
        break missingId;
      }

      id = R.id.about_view_update;
      LinearLayout update = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.about_view_update_new;
      LinearLayout updateNew = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (updateNew == null) {
        break missingId;
      }

      id = R.id.about_view_version_textview;
      TextView versionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      id = R.id.privacy_btn;
      Button privacyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.user_btn;
      Button userButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (userButton == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, or this cast throws ClassCastException after
      // all ten lookups have already succeeded.
      return new ActivityAboutBinding((ConstraintLayout) rootView, cancelPermission, good, logout,
          logoutContainer, mapTextView, update, updateNew, versionTextView, privacyButton,
          userButton);
    }
    // id still holds the value set just before the failing break. getResourceName therefore turns
    // the missing view's id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
