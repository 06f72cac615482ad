/*
 * Binds the notifications layout: a ConstraintLayout root with two LinearLayouts and two ListViews
 * under it. inflate builds the view tree from the layout resource, and bind resolves the four
 * children under its root in a fixed order. It returns a binding only when all four are present;
 * otherwise it throws a NullPointerException named after the first missing ID. The binding sets no
 * adapters or listeners; callers fill the two lists through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addFriendListLayout;

  /**
   * IDs such as notification_addFriendListView mix underscores and camelCase. The field name drops
   * the underscore and capitalises the next letter, giving notificationAddFriendListView.
   */
  @NonNull
  public final ListView notificationAddFriendListView;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final ListView notificationNormalMessagelistView;

  private NotificationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addFriendListLayout,
      @NonNull ListView notificationAddFriendListView, @NonNull LinearLayout notificationLayout,
      @NonNull ListView notificationNormalMessagelistView) {
    this.rootView = rootView;
    this.addFriendListLayout = addFriendListLayout;
    this.notificationAddFriendListView = notificationAddFriendListView;
    this.notificationLayout = notificationLayout;
    this.notificationNormalMessagelistView = notificationNormalMessagelistView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always gets the layout root rather than parent.
    // attachToParent true then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.add_friend_list_layout;
      LinearLayout addFriendListLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.add_friend_list_layout);
      if (addFriendListLayout == null) {
        break missingId;
      }

      // If add_friend_list_layout was present but this list is not, id now names this list, so the
      // error points at notification_addFriendListView and not the earlier view.
      id = R.id.notification_addFriendListView;
      ListView notificationAddFriendListView = (ListView) ViewBindings.findChildViewById(rootView, R.id.notification_addFriendListView);
      if (notificationAddFriendListView == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.notification_layout);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_normalMessagelistView;
      ListView notificationNormalMessagelistView = (ListView) ViewBindings.findChildViewById(rootView, R.id.notification_normalMessagelistView);
      if (notificationNormalMessagelistView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; otherwise
      // ClassCastException is thrown here, after all four lookups have passed.
      return new NotificationsFragmentBinding((ConstraintLayout) rootView, addFriendListLayout,
          notificationAddFriendListView, notificationLayout, notificationNormalMessagelistView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
