package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Binds R.layout.friend_detail_info_list_item: a LinearLayout root holding an image and two text
 * views, all required.
 */
public final class FriendDetailInfoListItemBinding implements c_2 {
  @a0_2
  private final LinearLayout rootView;

  @a0_2
  public final ImageView imageviewNext;

  @a0_2
  public final TextView labelSubtitle;

  @a0_2
  public final TextView labelTitle;

  private FriendDetailInfoListItemBinding(@a0_2 LinearLayout rootView,
      @a0_2 ImageView imageviewNext, @a0_2 TextView labelSubtitle,
      @a0_2 TextView labelTitle) {
    this.rootView = rootView;
    this.imageviewNext = imageviewNext;
    this.labelSubtitle = labelSubtitle;
    this.labelTitle = labelTitle;
  }

  @Override
  @a0_2
  public LinearLayout a() {
    return rootView;
  }

  @a0_2
  public static FriendDetailInfoListItemBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static FriendDetailInfoListItemBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    // A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.friend_detail_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static FriendDetailInfoListItemBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order image, subtitle, title. When several are missing, only the first is
    // named.
    missingId: {
      id = R.id.imageview_next;
      ImageView imageviewNext = (ImageView) d_2.a(rootView, R.id.imageview_next);
      if (imageviewNext == null) {
        break missingId;
      }

      id = R.id.label_subtitle;
      TextView labelSubtitle = (TextView) d_2.a(rootView, R.id.label_subtitle);
      if (labelSubtitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = (TextView) d_2.a(rootView, R.id.label_title);
      if (labelTitle == null) {
        break missingId;
      }

      return new FriendDetailInfoListItemBinding((LinearLayout) rootView, imageviewNext,
          labelSubtitle, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
