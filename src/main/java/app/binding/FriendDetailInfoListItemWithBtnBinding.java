package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Binds R.layout.friend_detail_info_list_item_with_btn. The toggle is cast to the framework
 * Switch, so the layout's view must be that class or a subclass.
 */
public final class FriendDetailInfoListItemWithBtnBinding implements c_2 {
  @a0_2
  private final LinearLayout rootView;

  @a0_2
  public final TextView labelTitle;

  @a0_2
  public final Switch switchBtn;

  private FriendDetailInfoListItemWithBtnBinding(@a0_2 LinearLayout rootView,
      @a0_2 TextView labelTitle, @a0_2 Switch switchBtn) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.switchBtn = switchBtn;
  }

  @Override
  @a0_2
  public LinearLayout a() {
    return rootView;
  }

  @a0_2
  public static FriendDetailInfoListItemWithBtnBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static FriendDetailInfoListItemWithBtnBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    // A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.friend_detail_info_list_item_with_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the title, then the switch, stopping at the first null. Only that ID reaches the
   * error message.
   */
  @a0_2
  public static FriendDetailInfoListItemWithBtnBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = (TextView) d_2.a(rootView, R.id.label_title);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      Switch switchBtn = (Switch) d_2.a(rootView, R.id.switch_btn);
      if (switchBtn == null) {
        break missingId;
      }

      return new FriendDetailInfoListItemWithBtnBinding((LinearLayout) rootView, labelTitle,
          switchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
