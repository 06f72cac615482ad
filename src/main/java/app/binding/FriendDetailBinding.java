/*
 * Holds typed references to the views of the friend detail layout so callers can use them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind, which
 * looks up twenty-six child views by id in a fixed order and stops at the first one not found.
 * Only a complete set reaches the private constructor, so every public field is set once and is
 * never null. A missing view instead ends in a NullPointerException that names that view's
 * resource. The object keeps no other state, and getRoot returns the same root object that bind
 * received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.HZAvatarImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The type Friend detail binding.
 */
public final class FriendDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * root it receives to LinearLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as HZAvatarImageView rather than plain ImageView; the lookup result in bind is assigned
   * to this type, so a view with this id but another class fails with a ClassCastException during
   * binding.
   */
  @NonNull
  public final HZAvatarImageView friendDetailInfoAvatar;

  @NonNull
  public final ImageView friendDetailInfoBatteryLevel;

  @NonNull
  public final TextView friendDetailInfoBatteryValue;

  @NonNull
  public final LinearLayout friendDetailInfoButton;

  @NonNull
  public final Button friendDetailInfoCallBtn;

  @NonNull
  public final Button friendDetailInfoChuoyixiaBtn;

  /**
   * One of two ListView fields, bound under its own id apart from friendDetailInfoList; both must
   * be present in the layout for bind to succeed.
   */
  @NonNull
  public final ListView friendDetailInfoDeleteList;

  @NonNull
  public final TextView friendDetailInfoDeviceName;

  @NonNull
  public final ImageView friendDetailInfoDeviceTypeImage;

  @NonNull
  public final TextView friendDetailInfoDistance;

  @NonNull
  public final Button friendDetailInfoFootprints;

  @NonNull
  public final LinearLayout friendDetailInfoLayout;

  @NonNull
  public final ListView friendDetailInfoList;

  @NonNull
  public final TextView friendDetailInfoLocationWarning;

  @NonNull
  public final TextView friendDetailInfoName;

  @NonNull
  public final Button friendDetailInfoNavigateBtn;

  @NonNull
  public final TextView friendDetailInfoPoi;

  @NonNull
  public final LinearLayout friendDetailInfoSign;

  @NonNull
  public final ImageView friendDetailInfoSignImage;

  @NonNull
  public final TextView friendDetailInfoSignName;

  @NonNull
  public final TextView friendDetailInfoTime;

  @NonNull
  public final Button friendDetailInfoWatchBtn;

  @NonNull
  public final LinearLayout friendDetailInfoWifi;

  @NonNull
  public final ImageView friendDetailInfoWifiImage;

  @NonNull
  public final TextView friendDetailInfoWifiName;

  /**
   * The last view bind looks up, so its absence is reported only after all twenty-five earlier
   * lookups have succeeded.
   */
  @NonNull
  public final ScrollView friendDetailScrollview;

  private FriendDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HZAvatarImageView friendDetailInfoAvatar,
      @NonNull ImageView friendDetailInfoBatteryLevel,
      @NonNull TextView friendDetailInfoBatteryValue,
      @NonNull LinearLayout friendDetailInfoButton, @NonNull Button friendDetailInfoCallBtn,
      @NonNull Button friendDetailInfoChuoyixiaBtn,
      @NonNull ListView friendDetailInfoDeleteList, @NonNull TextView friendDetailInfoDeviceName,
      @NonNull ImageView friendDetailInfoDeviceTypeImage,
      @NonNull TextView friendDetailInfoDistance, @NonNull Button friendDetailInfoFootprints,
      @NonNull LinearLayout friendDetailInfoLayout, @NonNull ListView friendDetailInfoList,
      @NonNull TextView friendDetailInfoLocationWarning,
      @NonNull TextView friendDetailInfoName,
      @NonNull Button friendDetailInfoNavigateBtn, @NonNull TextView friendDetailInfoPoi,
      @NonNull LinearLayout friendDetailInfoSign,
      @NonNull ImageView friendDetailInfoSignImage,
      @NonNull TextView friendDetailInfoSignName, @NonNull TextView friendDetailInfoTime,
      @NonNull Button friendDetailInfoWatchBtn,
      @NonNull LinearLayout friendDetailInfoWifi,
      @NonNull ImageView friendDetailInfoWifiImage,
      @NonNull TextView friendDetailInfoWifiName,
      @NonNull ScrollView friendDetailScrollview) {
    // Each assignment stores the view reference itself, so changes made through a field act on the
    // inflated hierarchy.
    this.rootView = rootView;
    this.friendDetailInfoAvatar = friendDetailInfoAvatar;
    this.friendDetailInfoBatteryLevel = friendDetailInfoBatteryLevel;
    this.friendDetailInfoBatteryValue = friendDetailInfoBatteryValue;
    this.friendDetailInfoButton = friendDetailInfoButton;
    this.friendDetailInfoCallBtn = friendDetailInfoCallBtn;
    this.friendDetailInfoChuoyixiaBtn = friendDetailInfoChuoyixiaBtn;
    this.friendDetailInfoDeleteList = friendDetailInfoDeleteList;
    this.friendDetailInfoDeviceName = friendDetailInfoDeviceName;
    this.friendDetailInfoDeviceTypeImage = friendDetailInfoDeviceTypeImage;
    this.friendDetailInfoDistance = friendDetailInfoDistance;
    this.friendDetailInfoFootprints = friendDetailInfoFootprints;
    this.friendDetailInfoLayout = friendDetailInfoLayout;
    this.friendDetailInfoList = friendDetailInfoList;
    this.friendDetailInfoLocationWarning = friendDetailInfoLocationWarning;
    this.friendDetailInfoName = friendDetailInfoName;
    this.friendDetailInfoNavigateBtn = friendDetailInfoNavigateBtn;
    this.friendDetailInfoPoi = friendDetailInfoPoi;
    this.friendDetailInfoSign = friendDetailInfoSign;
    this.friendDetailInfoSignImage = friendDetailInfoSignImage;
    this.friendDetailInfoSignName = friendDetailInfoSignName;
    this.friendDetailInfoTime = friendDetailInfoTime;
    this.friendDetailInfoWatchBtn = friendDetailInfoWatchBtn;
    this.friendDetailInfoWifi = friendDetailInfoWifi;
    this.friendDetailInfoWifiImage = friendDetailInfoWifiImage;
    this.friendDetailInfoWifiName = friendDetailInfoWifiName;
    this.friendDetailScrollview = friendDetailScrollview;
  }

  /**
   * Returns the narrower LinearLayout type instead of View, so callers get layout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Inflate friend detail binding.
   *
   * @param inflater the inflater
   * @return the friend detail binding
   */
  @NonNull
  public static FriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is inflated without layout params from a
    // parent and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate friend detail binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the friend detail binding
   */
  @NonNull
  public static FriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so it returns the layout's own root;
    // with a non-null parent, that parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.friend_detail_view, parent, false);
    // Attaching is done by hand here instead; if attachToParent is true while parent is null, the
    // addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so when a view is missing the exception comes after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Bind friend detail binding.
   *
   * @param rootView the root view
   * @return the friend detail binding
   */
  @NonNull
  public static FriendDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // The labeled block gives failures a single exit: a full pass returns from inside it, and any
    // break jumps to the error path after it.
    missingId: {
      // Each id is stored before its lookup, keeping id in step with the view being searched;
      // since the lookups run in this fixed order, when several views are missing only the first
      // in the sequence is named.
      id = R.id.friend_detail_info_avatar;
      // findChildViewById infers its result type from this variable, so the found view is cast to
      // HZAvatarImageView on assignment; null means no view with this id exists under rootView.
      HZAvatarImageView friendDetailInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoAvatar == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_battery_level;
      ImageView friendDetailInfoBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoBatteryLevel == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_battery_value;
      TextView friendDetailInfoBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoBatteryValue == null) {
        break missingId;
      }

      // Looked up as a LinearLayout to match the field type despite the word Button in its name; a
      // view of another class under this id makes this assignment throw.
      id = R.id.friend_detail_info_button;
      LinearLayout friendDetailInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoButton == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_call_btn;
      Button friendDetailInfoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoCallBtn == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_chuoyixia_btn;
      Button friendDetailInfoChuoyixiaBtn = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoChuoyixiaBtn == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_delete_list;
      ListView friendDetailInfoDeleteList = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoDeleteList == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_device_name;
      TextView friendDetailInfoDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoDeviceName == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_device_type_image;
      ImageView friendDetailInfoDeviceTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoDeviceTypeImage == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_distance;
      TextView friendDetailInfoDistance = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoDistance == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_footprints;
      Button friendDetailInfoFootprints = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoFootprints == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_layout;
      LinearLayout friendDetailInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoLayout == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_list;
      ListView friendDetailInfoList = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoList == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_location_warning;
      TextView friendDetailInfoLocationWarning = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoLocationWarning == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_name;
      TextView friendDetailInfoName = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoName == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_navigate_btn;
      Button friendDetailInfoNavigateBtn = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoNavigateBtn == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_poi;
      TextView friendDetailInfoPoi = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoPoi == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_sign;
      LinearLayout friendDetailInfoSign = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoSign == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_sign_image;
      ImageView friendDetailInfoSignImage = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoSignImage == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_sign_name;
      TextView friendDetailInfoSignName = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoSignName == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_time;
      TextView friendDetailInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoTime == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_watch_btn;
      Button friendDetailInfoWatchBtn = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoWatchBtn == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_wifi;
      LinearLayout friendDetailInfoWifi = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoWifi == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_wifi_image;
      ImageView friendDetailInfoWifiImage = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoWifiImage == null) {
        break missingId;
      }

      id = R.id.friend_detail_info_wifi_name;
      TextView friendDetailInfoWifiName = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailInfoWifiName == null) {
        break missingId;
      }

      id = R.id.friend_detail_scrollview;
      ScrollView friendDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailScrollview == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups found a view; the cast of rootView here is the
      // one type check not guarded by the labeled block.
      return new FriendDetailBinding((LinearLayout) rootView, friendDetailInfoAvatar,
          friendDetailInfoBatteryLevel, friendDetailInfoBatteryValue, friendDetailInfoButton,
          friendDetailInfoCallBtn, friendDetailInfoChuoyixiaBtn, friendDetailInfoDeleteList,
          friendDetailInfoDeviceName, friendDetailInfoDeviceTypeImage, friendDetailInfoDistance,
          friendDetailInfoFootprints, friendDetailInfoLayout, friendDetailInfoList,
          friendDetailInfoLocationWarning, friendDetailInfoName, friendDetailInfoNavigateBtn,
          friendDetailInfoPoi, friendDetailInfoSign, friendDetailInfoSignImage,
          friendDetailInfoSignName, friendDetailInfoTime, friendDetailInfoWatchBtn,
          friendDetailInfoWifi, friendDetailInfoWifiImage, friendDetailInfoWifiName,
          friendDetailScrollview);
    }
    // Turns the numeric id left by the failed lookup into its resource name, in the usual
    // package:type/entry form, so the message identifies the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; a layout lacking any listed view fails
    // at bind time rather than when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
