package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Binds guide_view_layout. The LinearLayout root is separate from buttonLayout, a child found by
 * button_layout.
 */
public final class GuideViewBinding implements c_2 {
  @a0_2
  private final LinearLayout rootView;

  @a0_2
  public final LinearLayout buttonLayout;

  @a0_2
  public final Button buttonStart;

  @a0_2
  public final ImageView imageGuide;

  private GuideViewBinding(@a0_2 LinearLayout rootView, @a0_2 LinearLayout buttonLayout,
      @a0_2 Button buttonStart, @a0_2 ImageView imageGuide) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonStart = buttonStart;
    this.imageGuide = imageGuide;
  }

  @Override
  @a0_2
  public LinearLayout a() {
    return rootView;
  }

  @a0_2
  public static GuideViewBinding inflate(@a0_2 LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @a0_2
  public static GuideViewBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static GuideViewBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null, so only the earliest missing view in this order is
      // reported.
      id = R.id.button_layout;
      LinearLayout buttonLayout = (LinearLayout) d_2.a(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = (Button) d_2.a(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.imageview_guide;
      ImageView imageGuide = (ImageView) d_2.a(rootView, id);
      if (imageGuide == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GuideViewBinding((LinearLayout) rootView, buttonLayout, buttonStart, imageGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
