package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Holds the four views of R.layout.fragment_notifications. Only bind calls the private
 * constructor, after null-checking each view, so every field is non-null.
 */
public final class NotificationsFragmentBinding implements c_2 {
  @a0_2
  private final ConstraintLayout rootView;

  @a0_2
  public final LinearLayout addFriendListLayout;

  @a0_2
  public final ListView notificationAddFriendListView;

  @a0_2
  public final LinearLayout notificationLayout;

  @a0_2
  public final ListView notificationNormalMessagelistView;

  private NotificationsFragmentBinding(@a0_2 ConstraintLayout rootView,
      @a0_2 LinearLayout addFriendListLayout,
      @a0_2 ListView notificationAddFriendListView, @a0_2 LinearLayout notificationLayout,
      @a0_2 ListView notificationNormalMessagelistView) {
    this.rootView = rootView;
    this.addFriendListLayout = addFriendListLayout;
    this.notificationAddFriendListView = notificationAddFriendListView;
    this.notificationLayout = notificationLayout;
    this.notificationNormalMessagelistView = notificationNormalMessagelistView;
  }

  @Override
  @a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @a0_2
  public static NotificationsFragmentBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static NotificationsFragmentBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout parameters. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. Only that ID reaches the error message.
   */
  @a0_2
  public static NotificationsFragmentBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.add_friend_list_layout;
      LinearLayout addFriendListLayout = (LinearLayout) d_2.a(rootView, R.id.add_friend_list_layout);
      if (addFriendListLayout == null) {
        break missingId;
      }

      id = R.id.notification_addFriendListView;
      ListView notificationAddFriendListView = (ListView) d_2.a(rootView, R.id.notification_addFriendListView);
      if (notificationAddFriendListView == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = (LinearLayout) d_2.a(rootView, R.id.notification_layout);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_normalMessagelistView;
      ListView notificationNormalMessagelistView = (ListView) d_2.a(rootView, R.id.notification_normalMessagelistView);
      if (notificationNormalMessagelistView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new NotificationsFragmentBinding((ConstraintLayout) rootView, addFriendListLayout,
          notificationAddFriendListView, notificationLayout, notificationNormalMessagelistView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
