/*
 * Gives typed access to the my_fragment screen in four groups. There is a header block with an
 * avatar, nickname, poi and time text, and an edit-photo alert with two text lines. There is a set
 * of system entries with their labels and a version text, and a user block with an avatar and
 * three labelled entries. inflate builds the layout and passes its root to bind, which checks all
 * thirty-one ids in a fixed order and constructs the holder only when every one is found. Any
 * absent id stops the checks and raises an exception naming it, so a half-filled holder cannot
 * exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.HZAvatarImageView;

public final class MyFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts it to FrameLayout, so the layout's top element must
     * be one.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * header_view group: the container, its avatar and three text views, the item container and an
     * image. bind requires all seven.
     */
    @NonNull
    public final LinearLayout headerView;

    @NonNull
    public final HZAvatarImageView headerViewAvatarImageview;

    @NonNull
    public final TextView headerViewAvatarNickname;

    @NonNull
    public final TextView headerViewAvatarPoi;

    @NonNull
    public final TextView headerViewAvatarTime;

    @NonNull
    public final LinearLayout headerViewItem;

    /**
     * Typed as a plain ImageView, unlike the two avatar fields, so any ImageView subclass with
     * this id is accepted.
     */
    @NonNull
    public final ImageView headerViewNextImageview;

    /**
     * Alert group under the hz_user_editphoto ids: a container plus its text and subtext views.
     */
    @NonNull
    public final LinearLayout hzUserEditphotoAlert;

    @NonNull
    public final TextView hzUserEditphotoSubtext;

    @NonNull
    public final TextView hzUserEditphotoText;

    /**
     * System group: seven LinearLayout entries and five TextViews. Four of the text views pair
     * with the feedback, instruction, location help and location setting entries.
     */
    @NonNull
    public final LinearLayout systemViewAbout;

    @NonNull
    public final LinearLayout systemViewFeedback;

    @NonNull
    public final TextView systemViewFeedbackText;

    @NonNull
    public final LinearLayout systemViewInstruction;

    @NonNull
    public final TextView systemViewInstructionText;

    @NonNull
    public final LinearLayout systemViewLocationHelp;

    @NonNull
    public final TextView systemViewLocationHelpText;

    @NonNull
    public final LinearLayout systemViewLocationSetting;

    @NonNull
    public final TextView systemViewLocationSettingText;

    @NonNull
    public final LinearLayout systemViewLogout;

    @NonNull
    public final LinearLayout systemViewTellfriend;

    /**
     * The only system field that is a bare TextView with no matching container.
     */
    @NonNull
    public final TextView systemViewVersion;

    /**
     * User group: the user_view container and the avatar entry with its HZAvatarImageView. It also
     * has three entries, each paired with a TextView, making nine views in all.
     */
    @NonNull
    public final LinearLayout userView;

    @NonNull
    public final LinearLayout userViewAvatar;

    @NonNull
    public final HZAvatarImageView userViewAvatarImageview;

    @NonNull
    public final LinearLayout userViewNickname;

    @NonNull
    public final TextView userViewNicknameTextview;

    @NonNull
    public final LinearLayout userViewPhone;

    @NonNull
    public final TextView userViewPhoneTextview;

    @NonNull
    public final LinearLayout userViewWechat;

    @NonNull
    public final TextView userViewWechatTextview;

    private MyFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerView,
            @NonNull HZAvatarImageView headerViewAvatarImageview,
            @NonNull TextView headerViewAvatarNickname, @NonNull TextView headerViewAvatarPoi,
            @NonNull TextView headerViewAvatarTime, @NonNull LinearLayout headerViewItem,
            @NonNull ImageView headerViewNextImageview, @NonNull LinearLayout hzUserEditphotoAlert,
            @NonNull TextView hzUserEditphotoSubtext, @NonNull TextView hzUserEditphotoText,
            @NonNull LinearLayout systemViewAbout, @NonNull LinearLayout systemViewFeedback,
            @NonNull TextView systemViewFeedbackText, @NonNull LinearLayout systemViewInstruction,
            @NonNull TextView systemViewInstructionText,
            @NonNull LinearLayout systemViewLocationHelp,
            @NonNull TextView systemViewLocationHelpText,
            @NonNull LinearLayout systemViewLocationSetting,
            @NonNull TextView systemViewLocationSettingText, @NonNull LinearLayout systemViewLogout,
            @NonNull LinearLayout systemViewTellfriend, @NonNull TextView systemViewVersion,
            @NonNull LinearLayout userView, @NonNull LinearLayout userViewAvatar,
            @NonNull HZAvatarImageView userViewAvatarImageview,
            @NonNull LinearLayout userViewNickname, @NonNull TextView userViewNicknameTextview,
            @NonNull LinearLayout userViewPhone, @NonNull TextView userViewPhoneTextview,
            @NonNull LinearLayout userViewWechat, @NonNull TextView userViewWechatTextview) {
        // The holder keeps strong references to the root and all thirty-one views for as long as
        // the holder itself is reachable.
        this.rootView = rootView;
        this.headerView = headerView;
        this.headerViewAvatarImageview = headerViewAvatarImageview;
        this.headerViewAvatarNickname = headerViewAvatarNickname;
        this.headerViewAvatarPoi = headerViewAvatarPoi;
        this.headerViewAvatarTime = headerViewAvatarTime;
        this.headerViewItem = headerViewItem;
        this.headerViewNextImageview = headerViewNextImageview;
        this.hzUserEditphotoAlert = hzUserEditphotoAlert;
        this.hzUserEditphotoSubtext = hzUserEditphotoSubtext;
        this.hzUserEditphotoText = hzUserEditphotoText;
        this.systemViewAbout = systemViewAbout;
        this.systemViewFeedback = systemViewFeedback;
        this.systemViewFeedbackText = systemViewFeedbackText;
        this.systemViewInstruction = systemViewInstruction;
        this.systemViewInstructionText = systemViewInstructionText;
        this.systemViewLocationHelp = systemViewLocationHelp;
        this.systemViewLocationHelpText = systemViewLocationHelpText;
        this.systemViewLocationSetting = systemViewLocationSetting;
        this.systemViewLocationSettingText = systemViewLocationSettingText;
        this.systemViewLogout = systemViewLogout;
        this.systemViewTellfriend = systemViewTellfriend;
        this.systemViewVersion = systemViewVersion;
        this.userView = userView;
        this.userViewAvatar = userViewAvatar;
        this.userViewAvatarImageview = userViewAvatarImageview;
        this.userViewNickname = userViewNickname;
        this.userViewNicknameTextview = userViewNicknameTextview;
        this.userViewPhone = userViewPhone;
        this.userViewPhoneTextview = userViewPhoneTextview;
        this.userViewWechat = userViewWechat;
        this.userViewWechatTextview = userViewWechatTextview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same root that bind received, already cast to FrameLayout.
        return rootView;
    }

    @NonNull
    public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML get no parent to be resolved
        // against. Use the three-argument form when a container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root rather than the parent.
        // When attachToParent is true, the root is then added by hand, which needs a non-null
        // parent.
        final View root = inflater.inflate(R.layout.my_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyFragmentBinding bind(@NonNull View rootView) {
        // Thirty-one subtree searches run per call, so bind once per inflated view and keep the
        // holder.
        int id;
        // Each step sets id before its lookup, so a break leaves id on the view that was missing.
        // That shared local is what the throw below reports.
        missingId: {
            id = R.id.header_view;
            // findChildViewById searches the root's descendants with findViewById, so ids match at
            // any depth. If an id repeats, the first match in traversal order wins.
            LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.header_view_avatar_imageview;
            // The declared type drives an implicit cast. A view with this id that is not an
            // HZAvatarImageView fails here with a ClassCastException, not the missing-id
            // exception.
            HZAvatarImageView headerViewAvatarImageview = ViewBindings.findChildViewById(rootView, id);
            if (headerViewAvatarImageview == null) {
                break missingId;
            }

            id = R.id.header_view_avatar_nickname;
            TextView headerViewAvatarNickname = ViewBindings.findChildViewById(rootView, id);
            if (headerViewAvatarNickname == null) {
                break missingId;
            }

            id = R.id.header_view_avatar_poi;
            TextView headerViewAvatarPoi = ViewBindings.findChildViewById(rootView, id);
            if (headerViewAvatarPoi == null) {
                break missingId;
            }

            id = R.id.header_view_avatar_time;
            TextView headerViewAvatarTime = ViewBindings.findChildViewById(rootView, id);
            if (headerViewAvatarTime == null) {
                break missingId;
            }

            id = R.id.header_view_item;
            // The check order follows the ids alphabetically, which is why the item container
            // comes after the avatar text views.
            LinearLayout headerViewItem = ViewBindings.findChildViewById(rootView, id);
            if (headerViewItem == null) {
                break missingId;
            }

            id = R.id.header_view_next_imageview;
            ImageView headerViewNextImageview = ViewBindings.findChildViewById(rootView, id);
            if (headerViewNextImageview == null) {
                break missingId;
            }

            id = R.id.hz_user_editphoto_alert;
            // Example of the failure path: if the seven header lookups succeed but
            // hz_user_editphoto_alert is absent, control jumps to the throw with this id. The
            // remaining twenty-three lookups are skipped.
            LinearLayout hzUserEditphotoAlert = ViewBindings.findChildViewById(rootView, id);
            if (hzUserEditphotoAlert == null) {
                break missingId;
            }

            id = R.id.hz_user_editphoto_subtext;
            TextView hzUserEditphotoSubtext = ViewBindings.findChildViewById(rootView, id);
            if (hzUserEditphotoSubtext == null) {
                break missingId;
            }

            id = R.id.hz_user_editphoto_text;
            TextView hzUserEditphotoText = ViewBindings.findChildViewById(rootView, id);
            if (hzUserEditphotoText == null) {
                break missingId;
            }

            id = R.id.system_view_about;
            LinearLayout systemViewAbout = ViewBindings.findChildViewById(rootView, id);
            if (systemViewAbout == null) {
                break missingId;
            }

            id = R.id.system_view_feedback;
            LinearLayout systemViewFeedback = ViewBindings.findChildViewById(rootView, id);
            if (systemViewFeedback == null) {
                break missingId;
            }

            id = R.id.system_view_feedback_text;
            TextView systemViewFeedbackText = ViewBindings.findChildViewById(rootView, id);
            if (systemViewFeedbackText == null) {
                break missingId;
            }

            id = R.id.system_view_instruction;
            LinearLayout systemViewInstruction = ViewBindings.findChildViewById(rootView, id);
            if (systemViewInstruction == null) {
                break missingId;
            }

            id = R.id.system_view_instruction_text;
            TextView systemViewInstructionText = ViewBindings.findChildViewById(rootView, id);
            if (systemViewInstructionText == null) {
                break missingId;
            }

            id = R.id.system_view_location_help;
            LinearLayout systemViewLocationHelp = ViewBindings.findChildViewById(rootView, id);
            if (systemViewLocationHelp == null) {
                break missingId;
            }

            id = R.id.system_view_location_help_text;
            TextView systemViewLocationHelpText = ViewBindings.findChildViewById(rootView, id);
            if (systemViewLocationHelpText == null) {
                break missingId;
            }

            id = R.id.system_view_location_setting;
            LinearLayout systemViewLocationSetting = ViewBindings.findChildViewById(rootView, id);
            if (systemViewLocationSetting == null) {
                break missingId;
            }

            id = R.id.system_view_location_setting_text;
            TextView systemViewLocationSettingText = ViewBindings.findChildViewById(rootView, id);
            if (systemViewLocationSettingText == null) {
                break missingId;
            }

            id = R.id.system_view_logout;
            LinearLayout systemViewLogout = ViewBindings.findChildViewById(rootView, id);
            if (systemViewLogout == null) {
                break missingId;
            }

            id = R.id.system_view_tellfriend;
            LinearLayout systemViewTellfriend = ViewBindings.findChildViewById(rootView, id);
            if (systemViewTellfriend == null) {
                break missingId;
            }

            id = R.id.system_view_version;
            // system_view_version is looked up as a TextView, unlike the LinearLayout entries
            // around it, so the layout must give that id a text view.
            TextView systemViewVersion = ViewBindings.findChildViewById(rootView, id);
            if (systemViewVersion == null) {
                break missingId;
            }

            id = R.id.user_view;
            // Containers and their inner text views are checked separately. Removing a text view
            // while keeping its container still makes bind throw.
            LinearLayout userView = ViewBindings.findChildViewById(rootView, id);
            if (userView == null) {
                break missingId;
            }

            id = R.id.user_view_avatar;
            // user_view_avatar is a LinearLayout; the avatar image itself is the next lookup,
            // under its own id.
            LinearLayout userViewAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userViewAvatar == null) {
                break missingId;
            }

            id = R.id.user_view_avatar_imageview;
            HZAvatarImageView userViewAvatarImageview = ViewBindings.findChildViewById(rootView, id);
            if (userViewAvatarImageview == null) {
                break missingId;
            }

            id = R.id.user_view_nickname;
            LinearLayout userViewNickname = ViewBindings.findChildViewById(rootView, id);
            if (userViewNickname == null) {
                break missingId;
            }

            id = R.id.user_view_nickname_textview;
            TextView userViewNicknameTextview = ViewBindings.findChildViewById(rootView, id);
            if (userViewNicknameTextview == null) {
                break missingId;
            }

            id = R.id.user_view_phone;
            LinearLayout userViewPhone = ViewBindings.findChildViewById(rootView, id);
            if (userViewPhone == null) {
                break missingId;
            }

            id = R.id.user_view_phone_textview;
            TextView userViewPhoneTextview = ViewBindings.findChildViewById(rootView, id);
            if (userViewPhoneTextview == null) {
                break missingId;
            }

            id = R.id.user_view_wechat;
            LinearLayout userViewWechat = ViewBindings.findChildViewById(rootView, id);
            if (userViewWechat == null) {
                break missingId;
            }

            id = R.id.user_view_wechat_textview;
            // Last lookup; reaching the return below means all thirty-one views were found.
            TextView userViewWechatTextview = ViewBindings.findChildViewById(rootView, id);
            if (userViewWechatTextview == null) {
                break missingId;
            }

            // The cast needs the root itself to be a FrameLayout. bind checks only children, so a
            // wrong root type surfaces here as a ClassCastException.
            return new MyFragmentBinding((FrameLayout) rootView, headerView,
                    headerViewAvatarImageview, headerViewAvatarNickname, headerViewAvatarPoi,
                    headerViewAvatarTime, headerViewItem, headerViewNextImageview,
                    hzUserEditphotoAlert, hzUserEditphotoSubtext, hzUserEditphotoText,
                    systemViewAbout, systemViewFeedback, systemViewFeedbackText, systemViewInstruction,
                    systemViewInstructionText, systemViewLocationHelp, systemViewLocationHelpText,
                    systemViewLocationSetting, systemViewLocationSettingText, systemViewLogout,
                    systemViewTellfriend, systemViewVersion, userView, userViewAvatar,
                    userViewAvatarImageview, userViewNickname, userViewNicknameTextview,
                    userViewPhone, userViewPhoneTextview, userViewWechat, userViewWechatTextview);
        }
        // getResourceName turns the int id into package:type/entry text, so the message ends in
        // something like id/user_view_phone rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
