/*
 * Binds one row of friend_list_add_friend_item. Its only checked child is an avatar view of type
 * HZAvatarImageView, found under a LinearLayout root. inflate builds the row and bind attaches the
 * avatar reference to it. If the avatar is absent, bind fails with a NullPointerException naming
 * the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.HZAvatarImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddFriendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HZAvatarImageView avatar;

  /**
   * The parameter is named imageViewAvatar after the layout id, but it is stored in the public
   * field avatar.
   */
  private AddFriendItemBinding(@NonNull LinearLayout rootView,
      @NonNull HZAvatarImageView imageViewAvatar) {
    this.rootView = rootView;
    this.avatar = imageViewAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because it receives the row through
    // addView.
    View root = inflater.inflate(R.layout.friend_list_add_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This is the same id that FriendListItemBinding reads for its avatar, so both row layouts
      // have to keep an imageView_avatar child.
      id = R.id.imageView_avatar;
      HZAvatarImageView imageViewAvatar = (HZAvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a LinearLayout.
      return new AddFriendItemBinding((LinearLayout) rootView, imageViewAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
