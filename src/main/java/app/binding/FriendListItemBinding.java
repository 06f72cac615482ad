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

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Binds friend_list_item. All nine looked-up children are required, so any one missing fails the
 * whole bind; a() returns the FrameLayout root.
 */
public final class FriendListItemBinding implements c_2 {
  @a0_2
  private final FrameLayout rootView;

  @a0_2
  public final HZAvatarImageView avatar;

  @a0_2
  public final TextView address;

  @a0_2
  public final TextView batteryLevel;

  @a0_2
  public final LinearLayout batteryPanel;

  @a0_2
  public final TextView distance;

  @a0_2
  public final LinearLayout locationPanel;

  @a0_2
  public final TextView name;

  @a0_2
  public final ImageButton next;

  @a0_2
  public final TextView time;

  @a0_2
  public final ImageView top;

  private FriendListItemBinding(@a0_2 FrameLayout rootView, @a0_2 HZAvatarImageView avatar,
      @a0_2 TextView address, @a0_2 TextView batteryLevel,
      @a0_2 LinearLayout batteryPanel, @a0_2 TextView distance,
      @a0_2 LinearLayout locationPanel, @a0_2 TextView name, @a0_2 ImageButton next,
      @a0_2 TextView time, @a0_2 ImageView top) {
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
  @a0_2
  public FrameLayout a() {
    return rootView;
  }

  @a0_2
  public static FriendListItemBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static FriendListItemBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params suited to that parent without
    // being added to it. Adding happens below, and attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static FriendListItemBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The first null lookup breaks out with id still naming that view, so when several are
      // missing only the first in this order is reported.
      id = R.id.friend_list_address;
      TextView address = (TextView) d_2.a(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.friend_list_battry_level;
      TextView batteryLevel = (TextView) d_2.a(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.friend_list_battry_panel;
      LinearLayout batteryPanel = (LinearLayout) d_2.a(rootView, id);
      if (batteryPanel == null) {
        break missingId;
      }

      id = R.id.friend_list_distance;
      TextView distance = (TextView) d_2.a(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.friend_list_location_panel;
      LinearLayout locationPanel = (LinearLayout) d_2.a(rootView, id);
      if (locationPanel == null) {
        break missingId;
      }

      id = R.id.friend_list_name;
      TextView name = (TextView) d_2.a(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.friend_list_next;
      ImageButton next = (ImageButton) d_2.a(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.friend_list_time;
      TextView time = (TextView) d_2.a(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.friend_list_top;
      ImageView top = (ImageView) d_2.a(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Looked up last but passed second to the constructor. Arguments match by position, so
      // reordering these lookups must not change the argument order below.
      id = R.id.imageView_avatar;
      HZAvatarImageView avatar = (HZAvatarImageView) d_2.a(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise the cast throws ClassCastException.
      return new FriendListItemBinding((FrameLayout) rootView, avatar, address, batteryLevel,
          batteryPanel, distance, locationPanel, name, next, time, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
