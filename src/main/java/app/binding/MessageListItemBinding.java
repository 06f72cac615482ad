/*
 * Binds the message_list_item layout, a LinearLayout root with an avatar, a plain View under
 * new_message_view, and three TextViews for subtitle, time and title. inflate builds the tree, and
 * bind looks up each child in a fixed order. It either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.HZAvatarImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HZAvatarImageView avatarImage;

  /**
   * Held as a plain View, so the layout may use any view class for this ID without breaking the
   * binding.
   */
  @NonNull
  public final View newMessageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  private MessageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull HZAvatarImageView imageViewAvatar, @NonNull View newMessageView,
      @NonNull TextView subtitleTextview, @NonNull TextView timeTextview,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.avatarImage = imageViewAvatar;
    this.newMessageView = newMessageView;
    this.subtitleText = subtitleTextview;
    this.timeText = timeTextview;
    this.titleText = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. The addView below performs any attach and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // imageView_avatar and subtitle_textview are the same IDs used by the add-friend list item.
      // Each bind searches only under its own root, so the two layouts never pick up each other's
      // views.
      id = R.id.imageView_avatar;
      HZAvatarImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.new_message_view;
      View newMessageView = ViewBindings.findChildViewById(rootView, id);
      if (newMessageView == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      TextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }

      id = R.id.time_textview;
      TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Constructor order is avatar, new-message view, subtitle, time, title, matching the lookup
      // order above.
      return new MessageListItemBinding((LinearLayout) rootView, imageViewAvatar, newMessageView,
          subtitleTextview, timeTextview, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
