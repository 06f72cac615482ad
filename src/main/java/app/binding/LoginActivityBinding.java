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
 * Binds login_activity with no child lookups; container and the root are the same FrameLayout
 * object.
 */
public final class LoginActivityBinding implements c_2 {
  @a0_2
  private final FrameLayout rootView;

  @a0_2
  public final FrameLayout container;

  private LoginActivityBinding(@a0_2 FrameLayout rootView, @a0_2 FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @a0_2
  public FrameLayout a() {
    return rootView;
  }

  @a0_2
  public static LoginActivityBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static LoginActivityBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static LoginActivityBinding bind(@a0_2 View rootView) {
    // Without this check a null would pass both casts and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the container.
    FrameLayout container = (FrameLayout) rootView;

    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new LoginActivityBinding((FrameLayout) rootView, container);
  }
}
