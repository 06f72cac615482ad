package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsatro.geo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The type Action bar left right binding.
 */
public final class ActionBarLeftRightBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * backBtn, rightBtn and title are required, so a binding exists only when all three are found.
   */
  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView title;

  private ActionBarLeftRightBinding(@NonNull FrameLayout rootView, @NonNull Button backBtn,
      @NonNull Button rightBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflate action bar left right binding.
   *
   * @param inflater the inflater
   * @return the action bar left right binding
   */
  @NonNull
  public static ActionBarLeftRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate action bar left right binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the action bar left right binding
   */
  @NonNull
  public static ActionBarLeftRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done separately below so the inflated root, not parent, is what gets bound. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.action_bar_left_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind action bar left right binding.
   *
   * @param rootView the root view
   * @return the action bar left right binding
   */
  @NonNull
  public static ActionBarLeftRightBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the error path can name the first view that was missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. The arguments must stay in
      // constructor order.
      return new ActionBarLeftRightBinding((FrameLayout) rootView, backBtn, rightBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
