/*
 * Binds the home screen layout, a ConstraintLayout root holding nineteen required child views:
 * lists, panels, buttons, image and text views, and one custom view class. inflate builds the tree
 * from the layout resource and hands its root to bind, which looks up each child by ID in a fixed
 * order inside one labelled block. If every lookup succeeds, the views go to the private
 * constructor and are exposed as final public fields. The first failed lookup leaves the block and
 * becomes a NullPointerException carrying that ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;
import com.zalsatro.geo.page.main.ui.tips.ReqFriendTipsView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled from a lookup in bind that must succeed first, so none is null on
   * a constructed binding. Being final, the fields keep pointing at the views of this one
   * inflation.
   */
  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ConstraintLayout friendDetailPanel;

  @NonNull
  public final LinearLayout homePageBottomPanel;

  @NonNull
  public final ImageButton homePageBottomPanelCloseButton;

  @NonNull
  public final LinearLayout homePageBottomPanelTopBar;

  /**
   * A ListView, so its rows come from whatever adapter a caller sets; the binding itself sets
   * none.
   */
  @NonNull
  public final ListView homePageFriendList;

  @NonNull
  public final ImageView hzPrivacyWarningBannerArrow;

  @NonNull
  public final ImageView hzPrivacyWarningBannerIcon;

  @NonNull
  public final TextView hzPrivacyWarningBannerText;

  @NonNull
  public final LinearLayout mapviewCtlLayout;

  @NonNull
  public final Button mapviewCtlMode;

  @NonNull
  public final Button mapviewCtlUpdate;

  @NonNull
  public final ImageView mapviewKefuImageView;

  @NonNull
  public final LinearLayout mapviewKefuLayout;

  @NonNull
  public final RelativeLayout mapviewKefuRelayout;

  @NonNull
  public final TextView mapviewKefuTextView;

  @NonNull
  public final LinearLayout mapviewLayout;

  @NonNull
  public final LinearLayout privacyWarningLocation;

  /**
   * Declared with a custom view class from this app. The element with ID req_friend_tips_view must
   * inflate to that class, or the cast in bind fails.
   */
  @NonNull
  public final ReqFriendTipsView reqFriendTipsView;

  /**
   * Private, so a binding can only come from bind, after all nineteen lookups have returned
   * non-null views.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull ConstraintLayout friendDetailPanel, @NonNull LinearLayout homePageBottomPanel,
      @NonNull ImageButton homePageBottomPanelCloseButton,
      @NonNull LinearLayout homePageBottomPanelTopBar, @NonNull ListView homePageFriendList,
      @NonNull ImageView hzPrivacyWarningBannerArrow, @NonNull ImageView hzPrivacyWarningBannerIcon,
      @NonNull TextView hzPrivacyWarningBannerText, @NonNull LinearLayout mapviewCtlLayout,
      @NonNull Button mapviewCtlMode, @NonNull Button mapviewCtlUpdate,
      @NonNull ImageView mapviewKefuImageView, @NonNull LinearLayout mapviewKefuLayout,
      @NonNull RelativeLayout mapviewKefuRelayout, @NonNull TextView mapviewKefuTextView,
      @NonNull LinearLayout mapviewLayout, @NonNull LinearLayout privacyWarningLocation,
      @NonNull ReqFriendTipsView reqFriendTipsView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.friendDetailPanel = friendDetailPanel;
    this.homePageBottomPanel = homePageBottomPanel;
    this.homePageBottomPanelCloseButton = homePageBottomPanelCloseButton;
    this.homePageBottomPanelTopBar = homePageBottomPanelTopBar;
    this.homePageFriendList = homePageFriendList;
    this.hzPrivacyWarningBannerArrow = hzPrivacyWarningBannerArrow;
    this.hzPrivacyWarningBannerIcon = hzPrivacyWarningBannerIcon;
    this.hzPrivacyWarningBannerText = hzPrivacyWarningBannerText;
    this.mapviewCtlLayout = mapviewCtlLayout;
    this.mapviewCtlMode = mapviewCtlMode;
    this.mapviewCtlUpdate = mapviewCtlUpdate;
    this.mapviewKefuImageView = mapviewKefuImageView;
    this.mapviewKefuLayout = mapviewKefuLayout;
    this.mapviewKefuRelayout = mapviewKefuRelayout;
    this.mapviewKefuTextView = mapviewKefuTextView;
    this.mapviewLayout = mapviewLayout;
    this.privacyWarningLocation = privacyWarningLocation;
    this.reqFriendTipsView = reqFriendTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root even when parent is given, yet still builds
    // layout params from parent. Attaching is done separately so bind always receives the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report which view
      // was missing. If close_btn and mapviewLayout were both absent, id would still hold
      // close_btn at the break, so that is the name reported.
      id = R.id.close_btn;
      ImageButton closeBtn = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.close_btn);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.friend_detail_panel;
      ConstraintLayout friendDetailPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.friend_detail_panel);
      if (friendDetailPanel == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_panel;
      LinearLayout homePageBottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.home_page_bottom_panel);
      if (homePageBottomPanel == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_panel_close_button;
      ImageButton homePageBottomPanelCloseButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.home_page_bottom_panel_close_button);
      if (homePageBottomPanelCloseButton == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_panel_top_bar;
      LinearLayout homePageBottomPanelTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.home_page_bottom_panel_top_bar);
      if (homePageBottomPanelTopBar == null) {
        break missingId;
      }

      id = R.id.home_page_friend_list;
      ListView homePageFriendList = (ListView) ViewBindings.findChildViewById(rootView, R.id.home_page_friend_list);
      if (homePageFriendList == null) {
        break missingId;
      }

      id = R.id.hz_privacy_warning_banner_arrow;
      ImageView hzPrivacyWarningBannerArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.hz_privacy_warning_banner_arrow);
      if (hzPrivacyWarningBannerArrow == null) {
        break missingId;
      }

      id = R.id.hz_privacy_warning_banner_icon;
      ImageView hzPrivacyWarningBannerIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.hz_privacy_warning_banner_icon);
      if (hzPrivacyWarningBannerIcon == null) {
        break missingId;
      }

      id = R.id.hz_privacy_warning_banner_text;
      TextView hzPrivacyWarningBannerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.hz_privacy_warning_banner_text);
      if (hzPrivacyWarningBannerText == null) {
        break missingId;
      }

      id = R.id.mapview_ctl_layout;
      LinearLayout mapviewCtlLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.mapview_ctl_layout);
      if (mapviewCtlLayout == null) {
        break missingId;
      }

      id = R.id.mapview_ctl_mode;
      Button mapviewCtlMode = (Button) ViewBindings.findChildViewById(rootView, R.id.mapview_ctl_mode);
      if (mapviewCtlMode == null) {
        break missingId;
      }

      id = R.id.mapview_ctl_update;
      Button mapviewCtlUpdate = (Button) ViewBindings.findChildViewById(rootView, R.id.mapview_ctl_update);
      if (mapviewCtlUpdate == null) {
        break missingId;
      }

      // IDs mix naming styles in the layout. This one and the next four are camelCase IDs used
      // unchanged as field names, while snake_case IDs such as close_btn become closeBtn.
      id = R.id.mapviewKefuImageView;
      ImageView mapviewKefuImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mapviewKefuImageView);
      if (mapviewKefuImageView == null) {
        break missingId;
      }

      id = R.id.mapviewKefuLayout;
      LinearLayout mapviewKefuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.mapviewKefuLayout);
      if (mapviewKefuLayout == null) {
        break missingId;
      }

      id = R.id.mapviewKefuRelayout;
      RelativeLayout mapviewKefuRelayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.mapviewKefuRelayout);
      if (mapviewKefuRelayout == null) {
        break missingId;
      }

      id = R.id.mapviewKefuTextView;
      TextView mapviewKefuTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.mapviewKefuTextView);
      if (mapviewKefuTextView == null) {
        break missingId;
      }

      id = R.id.mapviewLayout;
      LinearLayout mapviewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.mapviewLayout);
      if (mapviewLayout == null) {
        break missingId;
      }

      id = R.id.privacy_warning_location;
      LinearLayout privacyWarningLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.privacy_warning_location);
      if (privacyWarningLocation == null) {
        break missingId;
      }

      id = R.id.req_friend_tips_view;
      // Last lookup. The cast assumes the view with this ID is a ReqFriendTipsView, and a
      // different class throws ClassCastException instead of taking the missing-ID path.
      ReqFriendTipsView reqFriendTipsView = (ReqFriendTipsView) ViewBindings.findChildViewById(rootView, R.id.req_friend_tips_view);
      if (reqFriendTipsView == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root cast assumes a ConstraintLayout
      // at the top of the layout, otherwise it throws ClassCastException.
      return new HomeFragmentBinding((ConstraintLayout) rootView, closeBtn, friendDetailPanel,
          homePageBottomPanel, homePageBottomPanelCloseButton, homePageBottomPanelTopBar,
          homePageFriendList, hzPrivacyWarningBannerArrow, hzPrivacyWarningBannerIcon,
          hzPrivacyWarningBannerText, mapviewCtlLayout, mapviewCtlMode, mapviewCtlUpdate,
          mapviewKefuImageView, mapviewKefuLayout, mapviewKefuRelayout, mapviewKefuTextView,
          mapviewLayout, privacyWarningLocation, reqFriendTipsView);
    }
    // Only reached by a break, with id set to the failed lookup. getResourceName expands it to the
    // full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
