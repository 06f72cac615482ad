package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;

/**
 * Binds R.layout.user_edit_activity. rootView and container always hold the same FrameLayout.
 */
public final class UserEditActivityBinding implements c_2 {
  @a0_2
  private final FrameLayout rootView;

  @a0_2
  public final FrameLayout container;

  private UserEditActivityBinding(@a0_2 FrameLayout rootView,
      @a0_2 FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @a0_2
  public FrameLayout a() {
    return rootView;
  }

  @a0_2
  public static UserEditActivityBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static UserEditActivityBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static UserEditActivityBinding bind(@a0_2 View rootView) {
    // The casts below accept null, so a null root is rejected first, naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also the container.
    FrameLayout container = (FrameLayout) rootView;

    // Throws ClassCastException if the root is not a FrameLayout.
    return new UserEditActivityBinding((FrameLayout) rootView, container);
  }
}
