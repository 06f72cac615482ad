/*
 * Binds the user edit layout, a ConstraintLayout root with a button, an avatar view of a custom
 * class, a LinearLayout and several image and text views. inflate builds the tree from the layout
 * resource, and bind looks up ten children by ID in a fixed order. The first one not found ends
 * the labelled block and becomes a NullPointerException carrying its resource name. When all are
 * found, the root is passed twice, as rootView and as userEdit, so getRoot() and the userEdit
 * field return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.HZAvatarImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserEditFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonComplete;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Typed as a custom image view class; the view with ID imageView_avatar must be of that class or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final HZAvatarImageView imageViewAvatar;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewGender;

  /**
   * Field names follow the IDs as written, so the ID textView_nickanme pairs with
   * textViewNickanme.
   */
  @NonNull
  public final TextView textViewNickanme;

  @NonNull
  public final TextView textViewTitleGender;

  @NonNull
  public final TextView textViewTitleNickanme;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it is never a separate view.
   */
  @NonNull
  public final ConstraintLayout userEdit;

  /**
   * Private, so instances come only from bind once every lookup has returned a view.
   */
  private UserEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonComplete, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull HZAvatarImageView imageViewAvatar, @NonNull LinearLayout logoLayout,
      @NonNull TextView textView2, @NonNull TextView textViewGender,
      @NonNull TextView textViewNickanme, @NonNull TextView textViewTitleGender,
      @NonNull TextView textViewTitleNickanme, @NonNull ConstraintLayout userEdit) {
    this.rootView = rootView;
    this.buttonComplete = buttonComplete;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageViewAvatar = imageViewAvatar;
    this.logoLayout = logoLayout;
    this.textView2 = textView2;
    this.textViewGender = textViewGender;
    this.textViewNickanme = textViewNickanme;
    this.textViewTitleGender = textViewTitleGender;
    this.textViewTitleNickanme = textViewTitleNickanme;
    this.userEdit = userEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root even when parent is
    // non-null. attachToParent true then attaches by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.user_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEditFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters. With several views missing,
      // the first in this order is the one the error names, e.g. button_complete before
      // imageView2.
      id = R.id.button_complete;
      Button buttonComplete = (Button) ViewBindings.findChildViewById(rootView, R.id.button_complete);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView_avatar;
      HZAvatarImageView imageViewAvatar = (HZAvatarImageView) ViewBindings.findChildViewById(rootView, R.id.imageView_avatar);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      LinearLayout logoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.logo_layout);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_gender;
      TextView textViewGender = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView_gender);
      if (textViewGender == null) {
        break missingId;
      }

      id = R.id.textView_nickanme;
      TextView textViewNickanme = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView_nickanme);
      if (textViewNickanme == null) {
        break missingId;
      }

      id = R.id.textView_title_gender;
      TextView textViewTitleGender = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView_title_gender);
      if (textViewTitleGender == null) {
        break missingId;
      }

      id = R.id.textView_title_nickanme;
      TextView textViewTitleNickanme = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView_title_nickanme);
      if (textViewTitleNickanme == null) {
        break missingId;
      }

      // The root view is also the user edit layout.
      ConstraintLayout userEdit = (ConstraintLayout) rootView;

      // Runs only after all ten lookups succeed. The ConstraintLayout cast on rootView is the same
      // one used for userEdit just above, so it cannot fail here if that one passed.
      return new UserEditFragmentBinding((ConstraintLayout) rootView, buttonComplete, imageView2,
          imageView3, imageViewAvatar, logoLayout, textView2, textViewGender, textViewNickanme,
          textViewTitleGender, textViewTitleNickanme, userEdit);
    }
    // Reached only by a break; id holds the lookup that failed, and getResourceName expands it to
    // the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
