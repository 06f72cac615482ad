/*
 * Gives typed access to the popup layout's content container and phone list view. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds each required child by id
 * and builds the holder only when both exist; otherwise it throws with the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsatro.geo.R;

public final class AddFriendPhonePopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ListView phoneListView;

    private AddFriendPhonePopupBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout content, @NonNull ListView phoneListView) {
        this.rootView = rootView;
        this.content = content;
        this.phoneListView = phoneListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddFriendPhonePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddFriendPhonePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater make layout params for the root. Attach stays false so
        // the root itself comes back. It is added by hand only when asked, and then parent must
        // not be null.
        final View root = inflater.inflate(R.layout.add_friend_phone_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddFriendPhonePopupBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still naming that view, so the throw
        // below reports it.
        missingId: {
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.phone_list_view;
            ListView phoneListView = ViewBindings.findChildViewById(rootView, id);
            if (phoneListView == null) {
                break missingId;
            }

            return new AddFriendPhonePopupBinding((RelativeLayout) rootView, content, phoneListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
