package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Binds action_bar_title: a FrameLayout root with back_btn and title as required children.
 */
public final class ActionBarTitleBinding implements c_2 {
  @a0_2
  private final FrameLayout rootView;

  @a0_2
  public final ImageButton backButton;

  @a0_2
  public final TextView title;

  private ActionBarTitleBinding(@a0_2 FrameLayout rootView, @a0_2 ImageButton backButton,
      @a0_2 TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  @a0_2
  public FrameLayout a() {
    return rootView;
  }

  @a0_2
  public static ActionBarTitleBinding inflate(@a0_2 LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @a0_2
  public static ActionBarTitleBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static ActionBarTitleBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so a layout missing both views
      // reports only back_btn.
      id = R.id.back_btn;
      ImageButton backButton = (ImageButton) d_2.a(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) d_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a FrameLayout.
      return new ActionBarTitleBinding((FrameLayout) rootView, backButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
