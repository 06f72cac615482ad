package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Binds R.layout.friend_detail_info_del_list_item: a LinearLayout root with one required title
 * view.
 */
public final class FriendDetailInfoDelListItemBinding implements c_2 {
  @a0_2
  private final LinearLayout rootView;

  @a0_2
  public final TextView labelTitle;

  private FriendDetailInfoDelListItemBinding(@a0_2 LinearLayout rootView,
      @a0_2 TextView labelTitle) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
  }

  @Override
  @a0_2
  public LinearLayout a() {
    return rootView;
  }

  @a0_2
  public static FriendDetailInfoDelListItemBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static FriendDetailInfoDelListItemBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friend_detail_info_del_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the title view is absent, the exception names its ID; bind never returns a binding with a
   * null title.
   */
  @a0_2
  public static FriendDetailInfoDelListItemBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = (TextView) d_2.a(rootView, R.id.label_title);
      if (labelTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FriendDetailInfoDelListItemBinding((LinearLayout) rootView, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
