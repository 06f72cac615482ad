package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Binds activity_delete_user: a ConstraintLayout root with five required children.
 */
public final class DeleteUserBinding implements c_2 {
  @a0_2
  private final ConstraintLayout rootView;

  @a0_2
  public final EditText codeEditText;

  @a0_2
  public final Button deleteButton;

  @a0_2
  public final EditText phoneEditText;

  @a0_2
  public final Button sendCodeButton;

  @a0_2
  public final TextView countryCodeText;

  /**
   * The constructor takes sendCodeButton first, although codeEditText is declared first. The two
   * Buttons and two EditTexts share types, so swapped arguments compile silently.
   */
  private DeleteUserBinding(@a0_2 ConstraintLayout rootView,
      @a0_2 Button sendCodeButton, @a0_2 Button deleteButton,
      @a0_2 EditText codeEditText, @a0_2 EditText phoneEditText,
      @a0_2 TextView countryCodeText) {
    this.rootView = rootView;
    this.sendCodeButton = sendCodeButton;
    this.deleteButton = deleteButton;
    this.codeEditText = codeEditText;
    this.phoneEditText = phoneEditText;
    this.countryCodeText = countryCodeText;
  }

  @Override
  @a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @a0_2
  public static DeleteUserBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static DeleteUserBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching happens only below; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_delete_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static DeleteUserBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked in this order; the first missing id is the one named in the exception.
      id = R.id.button_send_code;
      Button sendCodeButton = (Button) d_2.a(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.delete_view_delete_button;
      Button deleteButton = (Button) d_2.a(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.editText_code;
      EditText codeEditText = (EditText) d_2.a(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      EditText phoneEditText = (EditText) d_2.a(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      // Stored as countryCodeText; the field name and the id differ, so search by textView_86 when
      // changing the layout.
      id = R.id.textView_86;
      TextView countryCodeText = (TextView) d_2.a(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new DeleteUserBinding((ConstraintLayout) rootView, sendCodeButton, deleteButton,
          codeEditText, phoneEditText, countryCodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
