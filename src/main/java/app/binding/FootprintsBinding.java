package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Binds activity_footprints: a ConstraintLayout root holding footprints_webview.
 */
public final class FootprintsBinding implements c_2 {
  @a0_2
  private final ConstraintLayout rootView;

  @a0_2
  public final WebView webView;

  private FootprintsBinding(@a0_2 ConstraintLayout rootView, @a0_2 WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @a0_2
  public static FootprintsBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static FootprintsBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_footprints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static FootprintsBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // If the lookup returns null, the exception names footprints_webview by its resource name.
      id = R.id.footprints_webview;
      WebView webView = (WebView) d_2.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new FootprintsBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
