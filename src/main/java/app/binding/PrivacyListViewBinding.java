/*
 * Binds the pravicy_list_view layout: a LinearLayout root containing three LinearLayout items,
 * each paired with an ImageView, plus a start button. inflate builds the tree from that layout and
 * hands the root to bind, which resolves all seven children in a fixed order. Either every
 * reference is found and a binding is returned, or a NullPointerException names the first id that
 * could not be found. Callers reach the views only through the public fields after a successful
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsatro.geo.R;

public final class PrivacyListViewBinding implements ViewBinding {
  /**
   * Root view; bind casts the passed view to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundRunItem;

  @NonNull
  public final ImageView backgroundRunItemImageview;

  @NonNull
  public final Button buttonStartLocation;

  @NonNull
  public final LinearLayout locationItem;

  @NonNull
  public final ImageView locationItemImageview;

  @NonNull
  public final LinearLayout notificationItem;

  @NonNull
  public final ImageView notificationItemImageview;

  private PrivacyListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundRunItem,
      @NonNull ImageView backgroundRunItemImageview, @NonNull Button buttonStartLocation,
      @NonNull LinearLayout locationItem, @NonNull ImageView locationItemImageview,
      @NonNull LinearLayout notificationItem, @NonNull ImageView notificationItemImageview) {
    this.rootView = rootView;
    this.backgroundRunItem = backgroundRunItem;
    this.backgroundRunItemImageview = backgroundRunItemImageview;
    this.buttonStartLocation = buttonStartLocation;
    this.locationItem = locationItem;
    this.locationItemImageview = locationItemImageview;
    this.notificationItem = notificationItem;
    this.notificationItemImageview = notificationItemImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pravicy_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyListViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Seven lookups share one id variable; if the first six succeed and
    // notification_item_imageview is missing, id holds that id when the break leaves the block,
    // and only it is reported.
    missingId: {
      id = R.id.background_run_item;
      LinearLayout backgroundRunItem = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunItem == null) {
        break missingId;
      }

      id = R.id.background_run_item_imageview;
      ImageView backgroundRunItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRunItemImageview == null) {
        break missingId;
      }

      id = R.id.button_start_location;
      Button buttonStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartLocation == null) {
        break missingId;
      }

      id = R.id.location_item;
      LinearLayout locationItem = ViewBindings.findChildViewById(rootView, id);
      if (locationItem == null) {
        break missingId;
      }

      id = R.id.location_item_imageview;
      ImageView locationItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (locationItemImageview == null) {
        break missingId;
      }

      id = R.id.notification_item;
      LinearLayout notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.notification_item_imageview;
      ImageView notificationItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemImageview == null) {
        break missingId;
      }

      // All seven lookups returned non-null views before this point, so every public field is set.
      return new PrivacyListViewBinding((LinearLayout) rootView, backgroundRunItem,
          backgroundRunItemImageview, buttonStartLocation, locationItem, locationItemImageview,
          notificationItem, notificationItemImageview);
    }
    // The thrown message carries the resolved resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
