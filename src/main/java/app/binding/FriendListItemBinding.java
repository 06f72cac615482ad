/*
 * Binds one row of friend_list_item so that a list can fill the avatar, name, time, distance,
 * address and battery views through final fields. inflate creates the row and bind looks up its
 * children. Lookups are mostly in alphabetical id order, with the avatar checked last. Only after
 * every lookup succeeds does bind call the constructor. The constructor takes the avatar first, so
 * the order of checks and the order of arguments differ.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.HZAvatarImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds friend_list_item. All nine looked-up children are required, so any one missing fails the
 * whole bind; getRoot() returns the FrameLayout root.
 */
public final class FriendListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HZAvatarImageView avatar;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final LinearLayout batteryPanel;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout locationPanel;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView top;

  /**
   * Six parameters are TextViews and two are LinearLayouts. Same-type arguments given in the wrong
   * order would compile and silently bind, for example, the time view to the name field.
   */
  private FriendListItemBinding(@NonNull FrameLayout rootView, @NonNull HZAvatarImageView avatar,
      @NonNull TextView address, @NonNull TextView batteryLevel,
      @NonNull LinearLayout batteryPanel, @NonNull TextView distance,
      @NonNull LinearLayout locationPanel, @NonNull TextView name, @NonNull ImageButton next,
      @NonNull TextView time, @NonNull ImageView top) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.address = address;
    this.batteryLevel = batteryLevel;
    this.batteryPanel = batteryPanel;
    this.distance = distance;
    this.locationPanel = locationPanel;
    this.name = name;
    this.next = next;
    this.time = time;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the row the parent's layout params. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookup order sets which id the error reports. With both the address and the name missing,
      // the message names friend_list_address.
      id = R.id.friend_list_address;
      TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // Ids are used exactly as spelled in the layout, such as friend_list_battry_level for the
      // batteryLevel field.
      id = R.id.friend_list_battry_level;
      TextView batteryLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.friend_list_battry_panel;
      LinearLayout batteryPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryPanel == null) {
        break missingId;
      }

      id = R.id.friend_list_distance;
      TextView distance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.friend_list_location_panel;
      LinearLayout locationPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationPanel == null) {
        break missingId;
      }

      id = R.id.friend_list_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The next view must be an ImageButton and the top view an ImageView. A different widget
      // type under these ids throws ClassCastException instead of the missing-view error.
      id = R.id.friend_list_next;
      ImageButton next = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.friend_list_time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.friend_list_top;
      ImageView top = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The avatar shares the imageView_avatar id with AddFriendItemBinding's row. It is checked
      // after all eight friend_list_* ids.
      id = R.id.imageView_avatar;
      HZAvatarImageView avatar = (HZAvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Reorders the looked-up views into the constructor's parameter order, with the avatar moved
      // to the front.
      return new FriendListItemBinding((FrameLayout) rootView, avatar, address, batteryLevel,
          batteryPanel, distance, locationPanel, name, next, time, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
