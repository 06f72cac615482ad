/*
 * Wraps one inflated add_friend_type_item layout and keeps typed references to its two text views
 * and the image views imageView5 and imageView6. Callers either use an inflate overload, which
 * builds the view tree and hands its root to bind, or pass an already inflated view straight to
 * bind. bind resolves every child id once and throws if any is absent, so a constructed instance
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsatro.geo.R;

public final class AddFriendTypeItemBinding implements ViewBinding {
  /**
   * Layout's top view; bind casts whatever it is given to ConstraintLayout, so a different root
   * type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFriendTypeSubtitle;

  @NonNull
  public final TextView addFriendTypeTitle;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  private AddFriendTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFriendTypeSubtitle, @NonNull TextView addFriendTypeTitle,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6) {
    this.rootView = rootView;
    this.addFriendTypeSubtitle = addFriendTypeSubtitle;
    this.addFriendTypeTitle = addFriendTypeTitle;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container while the
    // flag below decides attachment; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_friend_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendTypeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found; with the fixed order, only the first gap is reported.
    missingId: {
      id = R.id.add_friend_type_subtitle;
      TextView addFriendTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.add_friend_type_title;
      TextView addFriendTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTypeTitle == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      return new AddFriendTypeItemBinding((ConstraintLayout) rootView, addFriendTypeSubtitle,
          addFriendTypeTitle, imageView5, imageView6);
    }
    // getResourceName yields the full package:id/name form, so the message points at the exact
    // missing entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
