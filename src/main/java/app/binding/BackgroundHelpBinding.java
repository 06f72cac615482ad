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
 * Binds activity_backgroundhelp: a ConstraintLayout root holding help_webview.
 */
public final class BackgroundHelpBinding implements c_2 {
  @a0_2
  private final ConstraintLayout rootView;

  @a0_2
  public final WebView helpWebView;

  private BackgroundHelpBinding(@a0_2 ConstraintLayout rootView,
      @a0_2 WebView helpWebView) {
    this.rootView = rootView;
    this.helpWebView = helpWebView;
  }

  @Override
  @a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @a0_2
  public static BackgroundHelpBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static BackgroundHelpBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_backgroundhelp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static BackgroundHelpBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.help_webview;
      WebView helpWebView = (WebView) d_2.a(rootView, id);
      // A missing help_webview ends the block and is reported by its resource name.
      if (helpWebView == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new BackgroundHelpBinding((ConstraintLayout) rootView, helpWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
