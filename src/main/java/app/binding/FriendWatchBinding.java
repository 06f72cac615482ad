package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import n1.c_2;
import n1.d_2;

/**
 * Binds activity_friend_watch, whose only required child is the WebView.
 */
public final class FriendWatchBinding implements c_2 {
  @d.a0_2
  private final ConstraintLayout rootView;

  @d.a0_2
  public final WebView friendWatchWebview;

  private FriendWatchBinding(@d.a0_2 ConstraintLayout rootView,
      @d.a0_2 WebView friendWatchWebview) {
    this.rootView = rootView;
    this.friendWatchWebview = friendWatchWebview;
  }

  @Override
  @d.a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @d.a0_2
  public static FriendWatchBinding inflate(@d.a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.a0_2
  public static FriendWatchBinding inflate(@d.a0_2 LayoutInflater inflater,
      @d.b0_2 ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. Attaching is left to the flag below, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_friend_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.a0_2
  public static FriendWatchBinding bind(@d.a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.friend_watch_webview;
      WebView friendWatchWebview = (WebView) d_2.a(rootView, id);
      if (friendWatchWebview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FriendWatchBinding((ConstraintLayout) rootView, friendWatchWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
