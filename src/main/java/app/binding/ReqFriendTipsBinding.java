/*
 * Binds the req_friend_tips layout: a LinearLayout root with an HZAvatarImageView, three text
 * views and two LinearLayouts. inflate builds the tree and passes its root to bind, which looks up
 * the six children in order. A successful bind returns an instance whose fields are all non-null;
 * otherwise it throws with the name of the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.HZAvatarImageView;

public final class ReqFriendTipsBinding implements ViewBinding {
  /**
   * Root of the layout; the cast in bind requires a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HZAvatarImageView imageViewAvatar;

  @NonNull
  public final TextView nicknameTextview;

  @NonNull
  public final TextView phoneTextview;

  @NonNull
  public final LinearLayout reqFriendTipsArrow;

  @NonNull
  public final TextView subtitleTextview;

  @NonNull
  public final LinearLayout toAddFriendButton;

  private ReqFriendTipsBinding(@NonNull LinearLayout rootView,
      @NonNull HZAvatarImageView imageViewAvatar, @NonNull TextView nicknameTextview,
      @NonNull TextView phoneTextview, @NonNull LinearLayout reqFriendTipsArrow,
      @NonNull TextView subtitleTextview, @NonNull LinearLayout toAddFriendButton) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.nicknameTextview = nicknameTextview;
    this.phoneTextview = phoneTextview;
    this.reqFriendTipsArrow = reqFriendTipsArrow;
    this.subtitleTextview = subtitleTextview;
    this.toAddFriendButton = toAddFriendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReqFriendTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root is detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReqFriendTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root that parent's layout params;
    // attachToParent true then calls addView, so parent must not be null.
    View root = inflater.inflate(R.layout.req_friend_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReqFriendTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is fixed; id always holds the id being resolved, so a break hands the missing
    // one to the throw below.
    missingId: {
      id = R.id.imageView_avatar;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id of another class throws ClassCastException here.
      HZAvatarImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.nickname_textview;
      TextView nicknameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextview == null) {
        break missingId;
      }

      id = R.id.phone_textview;
      TextView phoneTextview = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextview == null) {
        break missingId;
      }

      id = R.id.req_friend_tips_arrow;
      LinearLayout reqFriendTipsArrow = ViewBindings.findChildViewById(rootView, id);
      if (reqFriendTipsArrow == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      TextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }

      id = R.id.to_add_friend_button;
      LinearLayout toAddFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (toAddFriendButton == null) {
        break missingId;
      }

      // Reached only when all six views were found, so each public field is non-null.
      return new ReqFriendTipsBinding((LinearLayout) rootView, imageViewAvatar, nicknameTextview,
          phoneTextview, reqFriendTipsArrow, subtitleTextview, toAddFriendButton);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
