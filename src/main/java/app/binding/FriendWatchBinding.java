/*
 * Inflates or wraps the activity_friend_watch layout and holds typed references to its
 * ConstraintLayout root and its WebView. Both inflate overloads end in bind, so an instance exists
 * only after the WebView lookup succeeds. A layout without that view makes bind throw a
 * NullPointerException naming the ID.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FriendWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView friendWatchWebview;

  private FriendWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView friendWatchWebview) {
    this.rootView = rootView;
    this.friendWatchWebview = friendWatchWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself, which bind
    // needs. A non-null parent still shapes the root's layout params, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friend_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendWatchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.friend_watch_webview;
      WebView friendWatchWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (friendWatchWebview == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException
      // even when the WebView was found.
      return new FriendWatchBinding((ConstraintLayout) rootView, friendWatchWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
