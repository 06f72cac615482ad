package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.HZAvatarImageView;

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

public final class AddFriendItemBinding implements c_2 {
  @a0_2
  private final LinearLayout rootView;

  @a0_2
  public final HZAvatarImageView avatar;

  private AddFriendItemBinding(@a0_2 LinearLayout rootView,
      @a0_2 HZAvatarImageView imageViewAvatar) {
    this.rootView = rootView;
    this.avatar = imageViewAvatar;
  }

  @Override
  @a0_2
  public LinearLayout a() {
    return rootView;
  }

  @a0_2
  public static AddFriendItemBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static AddFriendItemBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind always receives the layout's own root; attaching, if asked for,
    // is done by hand below.
    View root = inflater.inflate(R.layout.friend_list_add_friend_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static AddFriendItemBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView_avatar;
      HZAvatarImageView imageViewAvatar = (HZAvatarImageView) d_2.a(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even when
      // imageView_avatar was found.
      return new AddFriendItemBinding((LinearLayout) rootView, imageViewAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
