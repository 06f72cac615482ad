/*
 * Binds the fragment_dashboard layout, holding its three buttons and a text view under a
 * ConstraintLayout root. inflate either detaches the new tree or adds it to a parent, then always
 * passes it through bind. bind checks the four ids in a fixed order and either returns a fully
 * populated binding or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsatro.geo.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind's cast requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginFragmentAddFriendBtn;

  @NonNull
  public final Button loginFragmentLoginBtn;

  @NonNull
  public final Button loginFragmentUserEditBtn;

  @NonNull
  public final TextView textDashboard;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button loginFragmentAddFriendBtn, @NonNull Button loginFragmentLoginBtn,
      @NonNull Button loginFragmentUserEditBtn, @NonNull TextView textDashboard) {
    this.rootView = rootView;
    this.loginFragmentAddFriendBtn = loginFragmentAddFriendBtn;
    this.loginFragmentLoginBtn = loginFragmentLoginBtn;
    this.loginFragmentUserEditBtn = loginFragmentUserEditBtn;
    this.textDashboard = textDashboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here stops the inflater from attaching; the root is added below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Setting id before every lookup keeps it equal to the last attempted view; when a lookup
    // returns null the break jumps past the constructor with that id intact.
    missingId: {
      id = R.id.login_fragment_add_friend_btn;
      Button loginFragmentAddFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentAddFriendBtn == null) {
        break missingId;
      }

      id = R.id.login_fragment_login_btn;
      Button loginFragmentLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentLoginBtn == null) {
        break missingId;
      }

      id = R.id.login_fragment_user_edit_btn;
      Button loginFragmentUserEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentUserEditBtn == null) {
        break missingId;
      }

      id = R.id.text_dashboard;
      TextView textDashboard = ViewBindings.findChildViewById(rootView, id);
      if (textDashboard == null) {
        break missingId;
      }

      // Only reached when all four views were found, which is why the fields can be declared
      // non-null.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, loginFragmentAddFriendBtn,
          loginFragmentLoginBtn, loginFragmentUserEditBtn, textDashboard);
    }
    // Resolves the numeric id to its resource name, e.g. text_dashboard when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
