package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalsatro.geo.R;

import d.a0_2;
import d.b0_2;
import n1.c_2;

/**
 * Binds R.layout.table_list_divisor. The root is the only view it exposes, and there are no child
 * lookups.
 */
public final class TableListDivisorBinding implements c_2 {
  @a0_2
  private final LinearLayout rootView;

  private TableListDivisorBinding(@a0_2 LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @a0_2
  public LinearLayout a() {
    return rootView;
  }

  @a0_2
  public static TableListDivisorBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static TableListDivisorBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_list_divisor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @a0_2
  public static TableListDivisorBinding bind(@a0_2 View rootView) {
    // A cast lets null through, so a null root is rejected here with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new TableListDivisorBinding((LinearLayout) rootView);
  }
}
