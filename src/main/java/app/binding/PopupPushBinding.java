/*
 * Wraps the activity_popup_push layout, whose ConstraintLayout root is the only view the binding
 * exposes. inflate creates and optionally attaches the tree, and bind only checks and casts the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class PopupPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PopupPushBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_popup_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPushBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is caught here with a NullPointerException whose
    // message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    return new PopupPushBinding((ConstraintLayout) rootView);
  }
}
