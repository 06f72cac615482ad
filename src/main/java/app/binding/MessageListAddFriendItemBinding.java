/*
 * Binds the message_list_add_friend_item layout, a LinearLayout root with five required children:
 * an accept button, an HZAvatarImageView, and three TextViews for name, phone and subtitle.
 * inflate creates the tree and bind resolves each child in turn. It returns a binding only when
 * all five are present, and otherwise throws a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.HZAvatarImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageListAddFriendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptFriendButton;

  @NonNull
  public final HZAvatarImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Parameters carry the layout ID names and are stored under shorter fields. For example,
   * accept_friend_btn arrives as acceptFriendBtn and becomes acceptFriendButton. bind must pass
   * them in this order.
   */
  private MessageListAddFriendItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptFriendBtn, @NonNull HZAvatarImageView imageViewAvatar,
      @NonNull TextView nameTextview, @NonNull TextView phoneTextview,
      @NonNull TextView subtitleTextview) {
    this.rootView = rootView;
    this.acceptFriendButton = acceptFriendBtn;
    this.avatarImage = imageViewAvatar;
    this.nameText = nameTextview;
    this.phoneText = phoneTextview;
    this.subtitleText = subtitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListAddFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListAddFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Attaching is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_list_add_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListAddFriendItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Order matters for the error message. For example, with phone_textview absent, the button,
      // avatar and name are found, the break runs with id set to R.id.phone_textview, and
      // subtitle_textview is never looked up.
      id = R.id.accept_friend_btn;
      Button acceptFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptFriendBtn == null) {
        break missingId;
      }

      id = R.id.imageView_avatar;
      HZAvatarImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.phone_textview;
      TextView phoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextview == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      TextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }

      // All five children are non-null here; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new MessageListAddFriendItemBinding((LinearLayout) rootView, acceptFriendBtn,
          imageViewAvatar, nameTextview, phoneTextview, subtitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
