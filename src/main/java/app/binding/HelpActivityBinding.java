package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import n1.c_2;
import n1.d_2;

public final class HelpActivityBinding implements c_2 {
  @d.a0_2
  private final ConstraintLayout rootView;

  @d.a0_2
  public final WebView helpWebview;

  private HelpActivityBinding(@d.a0_2 ConstraintLayout rootView,
      @d.a0_2 WebView helpWebview) {
    this.rootView = rootView;
    this.helpWebview = helpWebview;
  }

  @Override
  @d.a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @d.a0_2
  public static HelpActivityBinding inflate(@d.a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.a0_2
  public static HelpActivityBinding inflate(@d.a0_2 LayoutInflater inflater,
      @d.b0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.a0_2
  public static HelpActivityBinding bind(@d.a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.help_webview;
      WebView helpWebview = (WebView) d_2.a(rootView, id);
      if (helpWebview == null) {
        break missingId;
      }

      return new HelpActivityBinding((ConstraintLayout) rootView, helpWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
