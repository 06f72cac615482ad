/*
 * Wraps the table_edit_divisor layout, which has no looked-up children, so the binding holds only
 * its LinearLayout root. inflate creates the tree and passes it to bind, which only checks for
 * null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsatro.geo.R;

public final class TableEditDivisorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TableEditDivisorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableEditDivisorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableEditDivisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_edit_divisor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableEditDivisorBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else touches rootView, and casting null succeeds, so without
    // this check a binding with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TableEditDivisorBinding((LinearLayout) rootView);
  }
}
