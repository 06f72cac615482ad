/*
 * Inflates or wraps the activity_name_edit layout and holds its ConstraintLayout root and one
 * EditText. bind performs a single lookup for name_edittext and throws a NullPointerException
 * naming that ID when it is missing. Both inflate overloads funnel into bind.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NameEditActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText nameEdittext;

  private NameEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText nameEdittext) {
    this.rootView = rootView;
    this.nameEdittext = nameEdittext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root that bind casts.
    // parent must be non-null when attachToParent is true, and when non-null it also supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameEditActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.name_edittext;
      EditText nameEdittext = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEdittext == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException even though the
      // EditText was found.
      return new NameEditActivityBinding((ConstraintLayout) rootView, nameEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
