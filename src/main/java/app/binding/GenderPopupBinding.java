/*
 * Binds gender_popup_view, a RelativeLayout root with cancel, content, female and male children.
 * inflate builds the tree and bind looks up the four children in that order. bind then casts the
 * root and returns the binding. If any child is missing, bind instead throws a
 * NullPointerException with the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsatro.geo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenderPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView female;

  @NonNull
  public final TextView male;

  /**
   * The parameters follow the lookup order in bind. cancel, female and male are all TextViews, so
   * swapping them would compile unnoticed.
   */
  private GenderPopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout content, @NonNull TextView female, @NonNull TextView male) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.female = female;
    this.male = male;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached popup view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added with addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.gender_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderPopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cancel view is checked first, so a layout missing all four children reports the cancel
      // id.
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // content is the only LinearLayout lookup. A view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.female;
      TextView female = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.male;
      TextView male = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      // Throws ClassCastException if the popup root is not a RelativeLayout.
      return new GenderPopupBinding((RelativeLayout) rootView, cancel, content, female, male);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
