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

import d.a0_2;
import d.b0_2;
import n1.c_2;
import n1.d_2;

/**
 * Holds the views of R.layout.fragment_home. The constructor is private and only bind calls it,
 * after every looked-up view has passed its null check, so no public field is ever null.
 */
public final class HomeFragmentBinding implements c_2 {
  @a0_2
  private final ConstraintLayout rootView;

  @a0_2
  public final ImageButton closeBtn;

  @a0_2
  public final ConstraintLayout friendDetailPanel;

  @a0_2
  public final LinearLayout homePageBottomPanel;

  @a0_2
  public final ImageButton homePageBottomPanelCloseButton;

  @a0_2
  public final LinearLayout homePageBottomPanelTopBar;

  @a0_2
  public final ListView homePageFriendList;

  @a0_2
  public final ImageView hzPrivacyWarningBannerArrow;

  @a0_2
  public final ImageView hzPrivacyWarningBannerIcon;

  @a0_2
  public final TextView hzPrivacyWarningBannerText;

  @a0_2
  public final LinearLayout mapviewCtlLayout;

  @a0_2
  public final Button mapviewCtlMode;

  @a0_2
  public final Button mapviewCtlUpdate;

  @a0_2
  public final ImageView mapviewKefuImageView;

  @a0_2
  public final LinearLayout mapviewKefuLayout;

  @a0_2
  public final RelativeLayout mapviewKefuRelayout;

  @a0_2
  public final TextView mapviewKefuTextView;

  @a0_2
  public final LinearLayout mapviewLayout;

  @a0_2
  public final LinearLayout privacyWarningLocation;

  @a0_2
  public final ReqFriendTipsView reqFriendTipsView;

  private HomeFragmentBinding(@a0_2 ConstraintLayout rootView, @a0_2 ImageButton closeBtn,
      @a0_2 ConstraintLayout friendDetailPanel, @a0_2 LinearLayout homePageBottomPanel,
      @a0_2 ImageButton homePageBottomPanelCloseButton,
      @a0_2 LinearLayout homePageBottomPanelTopBar, @a0_2 ListView homePageFriendList,
      @a0_2 ImageView hzPrivacyWarningBannerArrow, @a0_2 ImageView hzPrivacyWarningBannerIcon,
      @a0_2 TextView hzPrivacyWarningBannerText, @a0_2 LinearLayout mapviewCtlLayout,
      @a0_2 Button mapviewCtlMode, @a0_2 Button mapviewCtlUpdate,
      @a0_2 ImageView mapviewKefuImageView, @a0_2 LinearLayout mapviewKefuLayout,
      @a0_2 RelativeLayout mapviewKefuRelayout, @a0_2 TextView mapviewKefuTextView,
      @a0_2 LinearLayout mapviewLayout, @a0_2 LinearLayout privacyWarningLocation,
      @a0_2 ReqFriendTipsView reqFriendTipsView) {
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

  /**
   * Returns the layout's root. bind casts the root to ConstraintLayout, so a layout with another
   * root type fails there rather than here.
   */
  @Override
  @a0_2
  public ConstraintLayout a() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout attributes against, so
   * they are not applied.
   */
  @a0_2
  public static HomeFragmentBinding inflate(@a0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @a0_2
  public static HomeFragmentBinding inflate(@a0_2 LayoutInflater inflater,
      @b0_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent but false builds the root's layout parameters for that parent while leaving
    // attaching to the caller's flag.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException. The root is
    // attached before bind runs, so if bind throws, the root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in field order. The first null ends the search, so when several
   * are missing only that first ID is reported. Each cast throws ClassCastException if the found
   * view has another type.
   */
  @a0_2
  public static HomeFragmentBinding bind(@a0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = (ImageButton) d_2.a(rootView, R.id.close_btn);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.friend_detail_panel;
      ConstraintLayout friendDetailPanel = (ConstraintLayout) d_2.a(rootView, R.id.friend_detail_panel);
      if (friendDetailPanel == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_panel;
      LinearLayout homePageBottomPanel = (LinearLayout) d_2.a(rootView, R.id.home_page_bottom_panel);
      if (homePageBottomPanel == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_panel_close_button;
      ImageButton homePageBottomPanelCloseButton = (ImageButton) d_2.a(rootView, R.id.home_page_bottom_panel_close_button);
      if (homePageBottomPanelCloseButton == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_panel_top_bar;
      LinearLayout homePageBottomPanelTopBar = (LinearLayout) d_2.a(rootView, R.id.home_page_bottom_panel_top_bar);
      if (homePageBottomPanelTopBar == null) {
        break missingId;
      }

      id = R.id.home_page_friend_list;
      ListView homePageFriendList = (ListView) d_2.a(rootView, R.id.home_page_friend_list);
      if (homePageFriendList == null) {
        break missingId;
      }

      id = R.id.hz_privacy_warning_banner_arrow;
      ImageView hzPrivacyWarningBannerArrow = (ImageView) d_2.a(rootView, R.id.hz_privacy_warning_banner_arrow);
      if (hzPrivacyWarningBannerArrow == null) {
        break missingId;
      }

      id = R.id.hz_privacy_warning_banner_icon;
      ImageView hzPrivacyWarningBannerIcon = (ImageView) d_2.a(rootView, R.id.hz_privacy_warning_banner_icon);
      if (hzPrivacyWarningBannerIcon == null) {
        break missingId;
      }

      id = R.id.hz_privacy_warning_banner_text;
      TextView hzPrivacyWarningBannerText = (TextView) d_2.a(rootView, R.id.hz_privacy_warning_banner_text);
      if (hzPrivacyWarningBannerText == null) {
        break missingId;
      }

      id = R.id.mapview_ctl_layout;
      LinearLayout mapviewCtlLayout = (LinearLayout) d_2.a(rootView, R.id.mapview_ctl_layout);
      if (mapviewCtlLayout == null) {
        break missingId;
      }

      id = R.id.mapview_ctl_mode;
      Button mapviewCtlMode = (Button) d_2.a(rootView, R.id.mapview_ctl_mode);
      if (mapviewCtlMode == null) {
        break missingId;
      }

      id = R.id.mapview_ctl_update;
      Button mapviewCtlUpdate = (Button) d_2.a(rootView, R.id.mapview_ctl_update);
      if (mapviewCtlUpdate == null) {
        break missingId;
      }

      id = R.id.mapviewKefuImageView;
      ImageView mapviewKefuImageView = (ImageView) d_2.a(rootView, R.id.mapviewKefuImageView);
      if (mapviewKefuImageView == null) {
        break missingId;
      }

      id = R.id.mapviewKefuLayout;
      LinearLayout mapviewKefuLayout = (LinearLayout) d_2.a(rootView, R.id.mapviewKefuLayout);
      if (mapviewKefuLayout == null) {
        break missingId;
      }

      id = R.id.mapviewKefuRelayout;
      RelativeLayout mapviewKefuRelayout = (RelativeLayout) d_2.a(rootView, R.id.mapviewKefuRelayout);
      if (mapviewKefuRelayout == null) {
        break missingId;
      }

      id = R.id.mapviewKefuTextView;
      TextView mapviewKefuTextView = (TextView) d_2.a(rootView, R.id.mapviewKefuTextView);
      if (mapviewKefuTextView == null) {
        break missingId;
      }

      id = R.id.mapviewLayout;
      LinearLayout mapviewLayout = (LinearLayout) d_2.a(rootView, R.id.mapviewLayout);
      if (mapviewLayout == null) {
        break missingId;
      }

      id = R.id.privacy_warning_location;
      LinearLayout privacyWarningLocation = (LinearLayout) d_2.a(rootView, R.id.privacy_warning_location);
      if (privacyWarningLocation == null) {
        break missingId;
      }

      id = R.id.req_friend_tips_view;
      ReqFriendTipsView reqFriendTipsView = (ReqFriendTipsView) d_2.a(rootView, R.id.req_friend_tips_view);
      if (reqFriendTipsView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all child lookups succeeded.
      return new HomeFragmentBinding((ConstraintLayout) rootView, closeBtn, friendDetailPanel,
          homePageBottomPanel, homePageBottomPanelCloseButton, homePageBottomPanelTopBar,
          homePageFriendList, hzPrivacyWarningBannerArrow, hzPrivacyWarningBannerIcon,
          hzPrivacyWarningBannerText, mapviewCtlLayout, mapviewCtlMode, mapviewCtlUpdate,
          mapviewKefuImageView, mapviewKefuLayout, mapviewKefuRelayout, mapviewKefuTextView,
          mapviewLayout, privacyWarningLocation, reqFriendTipsView);
    }
    // getResourceName gives the full package:type/name form of the ID that was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception; bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
