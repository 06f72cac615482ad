package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import n1.c_2;
import n1.d_2;

/**
 * Holds typed references to the views of login_fragment. Each field is found once in bind and
 * never reassigned.
 */
public final class LoginFragmentBinding implements c_2 {
  @d.a0_2
  private final ConstraintLayout rootView;

  @d.a0_2
  public final Button buttonLogin;

  @d.a0_2
  public final Button buttonSendCode;

  @d.a0_2
  public final EditText editTextCode;

  @d.a0_2
  public final EditText editTextPhone;

  @d.a0_2
  public final ImageView imageView;

  @d.a0_2
  public final ConstraintLayout login;

  @d.a0_2
  public final LinearLayout logoLayout;

  @d.a0_2
  public final TextView textView;

  @d.a0_2
  public final TextView textView2;

  @d.a0_2
  public final TextView textView86;

  @d.a0_2
  public final TextView textViewUser;

  private LoginFragmentBinding(@d.a0_2 ConstraintLayout rootView, @d.a0_2 Button buttonLogin,
      @d.a0_2 Button buttonSendCode, @d.a0_2 EditText editTextCode,
      @d.a0_2 EditText editTextPhone, @d.a0_2 ImageView imageView,
      @d.a0_2 ConstraintLayout login, @d.a0_2 LinearLayout logoLayout,
      @d.a0_2 TextView textView, @d.a0_2 TextView textView2, @d.a0_2 TextView textView86,
      @d.a0_2 TextView textViewUser) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.buttonSendCode = buttonSendCode;
    this.editTextCode = editTextCode;
    this.editTextPhone = editTextPhone;
    this.imageView = imageView;
    this.login = login;
    this.logoLayout = logoLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView86 = textView86;
    this.textViewUser = textViewUser;
  }

  @Override
  @d.a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  @d.a0_2
  public static LoginFragmentBinding inflate(@d.a0_2 LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @d.a0_2
  public static LoginFragmentBinding inflate(@d.a0_2 LayoutInflater inflater,
      @d.b0_2 ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply the root's layout params, while attaching is
    // decided separately below.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @d.a0_2
  public static LoginFragmentBinding bind(@d.a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only that view is named in the
    // exception.
    missingId: {
      id = R.id.button_login;
      Button buttonLogin = (Button) d_2.a(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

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

      id = R.id.imageView;
      ImageView imageView = (ImageView) d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // login is the root itself rather than a looked-up child, so it is never reported missing. A
      // root that is not a ConstraintLayout fails this cast.
      ConstraintLayout login = (ConstraintLayout) rootView;

      id = R.id.logo_layout;
      LinearLayout logoLayout = (LinearLayout) d_2.a(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) d_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) d_2.a(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_86;
      TextView textView86 = (TextView) d_2.a(rootView, id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.textView_user;
      TextView textViewUser = (TextView) d_2.a(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      return new LoginFragmentBinding((ConstraintLayout) rootView, buttonLogin, buttonSendCode,
          editTextCode, editTextPhone, imageView, login, logoLayout, textView, textView2, textView86,
          textViewUser);
    }
    // Reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
