/*
 * Inflates or wraps the login_fragment layout and holds typed references to its root, two buttons,
 * two text fields, an image, a logo LinearLayout and four TextViews. bind looks up the ten child
 * views one by one in a fixed order and stops at the first that is missing, so the exception names
 * the earliest absent ID. inflate only adds optional attachment in front of bind. The login field
 * and the private rootView are the same ConstraintLayout object.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonSendCode;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the root itself, not a child; bind fills it by casting rootView rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout login;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final TextView textViewUser;

  private LoginFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogin,
      @NonNull Button buttonSendCode, @NonNull EditText editTextCode,
      @NonNull EditText editTextPhone, @NonNull ImageView imageView,
      @NonNull ConstraintLayout login, @NonNull LinearLayout logoLayout,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView86,
      @NonNull TextView textViewUser) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater always returns the layout root for bind. A
    // non-null parent only supplies layout params, and parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step records its ID in id before searching, so when a lookup returns null the break
    // leaves id naming that view. Example: if button_login, button_send_code and editText_code are
    // found but editText_phone is not, the block exits with id set to R.id.editText_phone, the
    // remaining six views are never searched, and the message ends with id/editText_phone.
    missingId: {
      id = R.id.button_login;
      Button buttonLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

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

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root doubles as the login view. This cast throws ClassCastException if the root is not
      // a ConstraintLayout, and that happens only after the five earlier lookups have run.
      ConstraintLayout login = (ConstraintLayout) rootView;

      id = R.id.logo_layout;
      LinearLayout logoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView_86;
      TextView textView86 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.textView_user;
      TextView textViewUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewUser == null) {
        break missingId;
      }

      return new LoginFragmentBinding((ConstraintLayout) rootView, buttonLogin, buttonSendCode,
          editTextCode, editTextPhone, imageView, login, logoLayout, textView, textView2, textView86,
          textViewUser);
    }
    // Reached only through a break, so id is the ID of a view that was not found; getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
