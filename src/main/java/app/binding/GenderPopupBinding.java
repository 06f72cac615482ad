package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Binds gender_popup_view: a RelativeLayout root with cancel, content, female and male.
 */
public final class GenderPopupBinding implements c_2 {
  @a0_2
  private final RelativeLayout rootView;

  @a0_2
  public final TextView cancel;

  @a0_2
  public final LinearLayout content;

  @a0_2
  public final TextView female;

  @a0_2
  public final TextView male;

  private GenderPopupBinding(@a0_2 RelativeLayout rootView, @a0_2 TextView cancel,
      @a0_2 LinearLayout content, @a0_2 TextView female, @a0_2 TextView male) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.female = female;
    this.male = male;
  }

  @Override
  @a0_2
  public RelativeLayout a() {
    return rootView;
  }

  @a0_2
  public static GenderPopupBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static GenderPopupBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gender_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static GenderPopupBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked in the order cancel, content, female, male; if several are missing, only the first
      // is named.
      id = R.id.cancel;
      TextView cancel = (TextView) d_2.a(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) d_2.a(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.female;
      TextView female = (TextView) d_2.a(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.male;
      TextView male = (TextView) d_2.a(rootView, id);
      if (male == null) {
        break missingId;
      }

      // female and male are both TextViews, so swapping them here compiles but binds the wrong
      // view.
      return new GenderPopupBinding((RelativeLayout) rootView, cancel, content, female, male);
    }
    // Reached only through a break, with id holding the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
