/*
 * Binds the dialog_privacy layout, whose LinearLayout root holds four text views for title,
 * content, yes and no. Both inflate overloads funnel into bind, so every path checks that all four
 * children exist before an instance is built. Callers set text or click listeners through the
 * public fields after binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsatro.geo.R;

public final class DialogPrivacyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, only cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCustomContent;

  @NonNull
  public final TextView dialogCustomNo;

  @NonNull
  public final TextView dialogCustomTitle;

  @NonNull
  public final TextView dialogCustomYes;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCustomContent, @NonNull TextView dialogCustomNo,
      @NonNull TextView dialogCustomTitle, @NonNull TextView dialogCustomYes) {
    this.rootView = rootView;
    this.dialogCustomContent = dialogCustomContent;
    this.dialogCustomNo = dialogCustomNo;
    this.dialogCustomTitle = dialogCustomTitle;
    this.dialogCustomYes = dialogCustomYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding to it is left to the flag below,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is rewritten before each of the four lookups, so a break carries the id of the failed one
    // to the throw below; for example a missing dialog_custom_title reports dialog_custom_title
    // even though content and no were found.
    missingId: {
      id = R.id.dialog_custom_content;
      TextView dialogCustomContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomContent == null) {
        break missingId;
      }

      id = R.id.dialog_custom_no;
      TextView dialogCustomNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomNo == null) {
        break missingId;
      }

      id = R.id.dialog_custom_title;
      TextView dialogCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomTitle == null) {
        break missingId;
      }

      id = R.id.dialog_custom_yes;
      TextView dialogCustomYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomYes == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root other than LinearLayout makes the cast
      // throw.
      return new DialogPrivacyBinding((LinearLayout) rootView, dialogCustomContent, dialogCustomNo,
          dialogCustomTitle, dialogCustomYes);
    }
    // Builds the message from the resource entry name so the missing id is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
