/*
 * Inflates or wraps the activity_modify_phone layout and holds typed references to its
 * ConstraintLayout root, a button, two EditTexts and a TextView. bind looks up the four children
 * in a fixed order, exits the labeled block at the first null so the exception names that view's
 * ID, and builds the binding only when all four exist. The four IDs are the same ones
 * LoginFragmentBinding looks up for its matching fields.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ModifyPhoneActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSendCode;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final TextView textView86;

  private ModifyPhoneActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSendCode, @NonNull EditText editTextCode,
      @NonNull EditText editTextPhone, @NonNull TextView textView86) {
    this.rootView = rootView;
    this.buttonSendCode = buttonSendCode;
    this.editTextCode = editTextCode;
    this.editTextPhone = editTextPhone;
    this.textView86 = textView86;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater returns the layout root that bind casts. A
    // given parent supplies layout params, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPhoneActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Example: a layout containing everything except editText_code breaks with id equal to
      // R.id.editText_code, skipping the phone field and textView_86, so the message ends in
      // id/editText_code.
      id = R.id.button_send_code;
      Button buttonSendCode = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSendCode == null) {
        break missingId;
      }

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

      id = R.id.textView_86;
      TextView textView86 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView86 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all four lookups, so a root of the wrong type is
      // reported only once every child was found.
      return new ModifyPhoneActivityBinding((ConstraintLayout) rootView, buttonSendCode,
          editTextCode, editTextPhone, textView86);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
