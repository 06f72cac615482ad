/*
 * Binds activity_delete_user. Its two input fields, two buttons and one text view become final
 * fields of the binding. inflate builds the tree and bind fills the binding by looking up each
 * child under the root. Lookups happen in constructor argument order, not in field declaration
 * order. The first id not found becomes the resource name in a NullPointerException, and no
 * partial binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeleteUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final TextView countryCodeText;

  /**
   * The constructor takes sendCodeButton first, although editTextCode is declared first. The two
   * Buttons and two EditTexts share types, so swapped arguments compile silently.
   */
  private DeleteUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sendCodeButton, @NonNull Button deleteButton,
      @NonNull EditText editTextCode, @NonNull EditText editTextPhone,
      @NonNull TextView countryCodeText) {
    this.rootView = rootView;
    this.sendCodeButton = sendCodeButton;
    this.deleteButton = deleteButton;
    this.editTextCode = editTextCode;
    this.editTextPhone = editTextPhone;
    this.countryCodeText = countryCodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.activity_delete_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checks start with the send-code button. If every child were missing, the error would name
      // button_send_code, not editText_code.
      id = R.id.button_send_code;
      Button sendCodeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.delete_view_delete_button;
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Both EditTexts are cast from the same lookup call. A layout that puts a plain TextView
      // under this id makes the cast throw ClassCastException, not the missing-view error.
      id = R.id.editText_code;
      EditText editTextCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      EditText editTextPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      // The countryCodeText field is read from the id textView_86. The layout id and the field
      // name are linked only by this line.
      id = R.id.textView_86;
      TextView countryCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly: send button, delete
      // button, code field, phone field, then the text view.
      return new DeleteUserBinding((ConstraintLayout) rootView, sendCodeButton, deleteButton,
          editTextCode, editTextPhone, countryCodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
