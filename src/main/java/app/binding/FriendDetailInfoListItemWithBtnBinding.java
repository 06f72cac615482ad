/*
 * Binds a list-row layout pairing a title text view with a switch. inflate creates the view tree
 * from the layout resource, and bind resolves both children under its root. bind returns a binding
 * or throws a NullPointerException with the name of the first missing ID, checking label_title
 * first and then switch_btn.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalsatro.geo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FriendDetailInfoListItemWithBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final Switch switchBtn;

  private FriendDetailInfoListItemWithBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelTitle, @NonNull Switch switchBtn) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendDetailInfoListItemWithBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendDetailInfoListItemWithBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout root; attaching happens just below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.friend_detail_info_list_item_with_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendDetailInfoListItemWithBtnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_title);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      // A view with this ID that is not a Switch throws ClassCastException here rather than taking
      // the missing-ID path.
      Switch switchBtn = (Switch) ViewBindings.findChildViewById(rootView, R.id.switch_btn);
      if (switchBtn == null) {
        break missingId;
      }

      // Only reached when both lookups returned non-null, so neither field of the new binding can
      // be null.
      return new FriendDetailInfoListItemWithBtnBinding((LinearLayout) rootView, labelTitle,
          switchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
