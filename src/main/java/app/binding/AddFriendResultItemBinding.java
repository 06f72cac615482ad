/*
 * Gives typed access to the add-friend result item layout: a button, three text views, a status
 * image and an avatar view. Inflating builds the layout and passes its root to bind, which checks
 * the six ids in a fixed order. The holder is built only when all six are found; otherwise bind
 * throws, naming the first id that was absent. Because the constructor is private, every instance
 * has all fields filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsatro.geo.R;
import com.zalsatro.geo.view.HZAvatarImageView;

public final class AddFriendResultItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addFriendBtn;

    @NonNull
    public final TextView addFriendStatus;

    @NonNull
    public final ImageView addFriendStatusOk;

    @NonNull
    public final TextView addFriendSubtitle;

    @NonNull
    public final TextView addFriendTitle;

    @NonNull
    public final HZAvatarImageView imageViewAvatar;

    private AddFriendResultItemBinding(@NonNull LinearLayout rootView, @NonNull Button addFriendBtn,
            @NonNull TextView addFriendStatus, @NonNull ImageView addFriendStatusOk,
            @NonNull TextView addFriendSubtitle, @NonNull TextView addFriendTitle,
            @NonNull HZAvatarImageView imageViewAvatar) {
        this.rootView = rootView;
        this.addFriendBtn = addFriendBtn;
        this.addFriendStatus = addFriendStatus;
        this.addFriendStatusOk = addFriendStatusOk;
        this.addFriendSubtitle = addFriendSubtitle;
        this.addFriendTitle = addFriendTitle;
        this.imageViewAvatar = imageViewAvatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddFriendResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddFriendResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate without attaching so that the item root, not the parent, is returned and bound.
        // Attaching afterwards, when asked, requires a non-null parent.
        final View root = inflater.inflate(R.layout.add_friend_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddFriendResultItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order, and each miss breaks out with id left on the view just tried.
        // For example, if the button and status text exist but add_friend_status_ok does not, the
        // third lookup breaks and that id is reported.
        missingId: {
            id = R.id.add_friend_btn;
            Button addFriendBtn = ViewBindings.findChildViewById(rootView, id);
            if (addFriendBtn == null) {
                break missingId;
            }

            id = R.id.add_friend_status;
            TextView addFriendStatus = ViewBindings.findChildViewById(rootView, id);
            if (addFriendStatus == null) {
                break missingId;
            }

            id = R.id.add_friend_status_ok;
            ImageView addFriendStatusOk = ViewBindings.findChildViewById(rootView, id);
            if (addFriendStatusOk == null) {
                break missingId;
            }

            id = R.id.add_friend_subtitle;
            TextView addFriendSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (addFriendSubtitle == null) {
                break missingId;
            }

            id = R.id.add_friend_title;
            TextView addFriendTitle = ViewBindings.findChildViewById(rootView, id);
            if (addFriendTitle == null) {
                break missingId;
            }

            id = R.id.imageView_avatar;
            // The found view must be the custom avatar type. A plain image view under this id
            // would fail the cast implied by this generic assignment, throwing ClassCastException
            // rather than the missing-id exception.
            HZAvatarImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAvatar == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws, since the checks above
            // only look at children.
            return new AddFriendResultItemBinding((LinearLayout) rootView, addFriendBtn, addFriendStatus,
                    addFriendStatusOk, addFriendSubtitle, addFriendTitle, imageViewAvatar);
        }
        // getResourceName gives the package:type/entry form, so the message names the id rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
