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

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Holds the views of R.layout.user_edit_fragment. Only bind calls the private constructor, after
 * null-checking each looked-up view, so all fields are non-null.
 */
public final class UserEditFragmentBinding implements c_2 {
  @a0_2
  private final ConstraintLayout rootView;

  @a0_2
  public final Button buttonComplete;

  @a0_2
  public final ImageView imageView2;

  @a0_2
  public final ImageView imageView3;

  @a0_2
  public final HZAvatarImageView imageViewAvatar;

  @a0_2
  public final LinearLayout logoLayout;

  @a0_2
  public final TextView textView2;

  @a0_2
  public final TextView textViewGender;

  @a0_2
  public final TextView textViewNickanme;

  @a0_2
  public final TextView textViewTitleGender;

  @a0_2
  public final TextView textViewTitleNickanme;

  /**
   * The same object as rootView; bind sets both from the root.
   */
  @a0_2
  public final ConstraintLayout userEdit;

  private UserEditFragmentBinding(@a0_2 ConstraintLayout rootView,
      @a0_2 Button buttonComplete, @a0_2 ImageView imageView2, @a0_2 ImageView imageView3,
      @a0_2 HZAvatarImageView imageViewAvatar, @a0_2 LinearLayout logoLayout,
      @a0_2 TextView textView2, @a0_2 TextView textViewGender,
      @a0_2 TextView textViewNickanme, @a0_2 TextView textViewTitleGender,
      @a0_2 TextView textViewTitleNickanme, @a0_2 ConstraintLayout userEdit) {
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
  @a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @a0_2
  public static UserEditFragmentBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static UserEditFragmentBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    // A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.user_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten child views are looked up in order, stopping at the first null. userEdit is not looked up,
   * so its ID is never the one reported.
   */
  @a0_2
  public static UserEditFragmentBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.button_complete;
      Button buttonComplete = (Button) d_2.a(rootView, R.id.button_complete);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) d_2.a(rootView, R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) d_2.a(rootView, R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView_avatar;
      // The layout's view must be an HZAvatarImageView or a subclass; a plain ImageView throws
      // ClassCastException here.
      HZAvatarImageView imageViewAvatar = (HZAvatarImageView) d_2.a(rootView, R.id.imageView_avatar);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      LinearLayout logoLayout = (LinearLayout) d_2.a(rootView, R.id.logo_layout);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) d_2.a(rootView, R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_gender;
      TextView textViewGender = (TextView) d_2.a(rootView, R.id.textView_gender);
      if (textViewGender == null) {
        break missingId;
      }

      id = R.id.textView_nickanme;
      TextView textViewNickanme = (TextView) d_2.a(rootView, R.id.textView_nickanme);
      if (textViewNickanme == null) {
        break missingId;
      }

      id = R.id.textView_title_gender;
      TextView textViewTitleGender = (TextView) d_2.a(rootView, R.id.textView_title_gender);
      if (textViewTitleGender == null) {
        break missingId;
      }

      id = R.id.textView_title_nickanme;
      TextView textViewTitleNickanme = (TextView) d_2.a(rootView, R.id.textView_title_nickanme);
      if (textViewTitleNickanme == null) {
        break missingId;
      }

      // The root view is also the user edit layout.
      ConstraintLayout userEdit = (ConstraintLayout) rootView;

      // Both root casts target ConstraintLayout, so a root of another type fails at the first one.
      return new UserEditFragmentBinding((ConstraintLayout) rootView, buttonComplete, imageView2,
          imageView3, imageViewAvatar, logoLayout, textView2, textViewGender, textViewNickanme,
          textViewTitleGender, textViewTitleNickanme, userEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
