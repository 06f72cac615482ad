package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import n1.c_2;
import n1.d_2;

/**
 * Binds activity_modify_phone. It uses the same send-code, code, phone and textView_86 ids as
 * login_fragment, but has no login button.
 */
public final class ModifyPhoneActivityBinding implements c_2 {
  @d.a0_2
  private final ConstraintLayout rootView;

  @d.a0_2
  public final Button buttonSendCode;

  @d.a0_2
  public final EditText editTextCode;

  @d.a0_2
  public final EditText editTextPhone;

  @d.a0_2
  public final TextView textView86;

  private ModifyPhoneActivityBinding(@d.a0_2 ConstraintLayout rootView,
      @d.a0_2 Button buttonSendCode, @d.a0_2 EditText editTextCode,
      @d.a0_2 EditText editTextPhone, @d.a0_2 TextView textView86) {
    this.rootView = rootView;
    this.buttonSendCode = buttonSendCode;
    this.editTextCode = editTextCode;
    this.editTextPhone = editTextPhone;
    this.textView86 = textView86;
  }

  @Override
  @d.a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @d.a0_2
  public static ModifyPhoneActivityBinding inflate(@d.a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @d.a0_2
  public static ModifyPhoneActivityBinding inflate(@d.a0_2 LayoutInflater inflater,
      @d.b0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true flag below needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.a0_2
  public static ModifyPhoneActivityBinding bind(@d.a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The four lookups stop at the first null, and only that id is reported.
    missingId: {
      id = R.id.button_send_code;
      Button buttonSendCode = (Button) d_2.a(rootView, id);
      if (buttonSendCode == null) {
        break missingId;
      }

      id = R.id.editText_code;
      EditText editTextCode = (EditText) d_2.a(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      EditText editTextPhone = (EditText) d_2.a(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.textView_86;
      TextView textView86 = (TextView) d_2.a(rootView, id);
      if (textView86 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all children were found.
      return new ModifyPhoneActivityBinding((ConstraintLayout) rootView, buttonSendCode,
          editTextCode, editTextPhone, textView86);
    }
    // Builds the message from the resource name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
