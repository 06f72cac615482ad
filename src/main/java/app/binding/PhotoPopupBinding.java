/*
 * Gives typed access to the photo popup: a cancel text, a content container, and two text entries
 * for album and camera. inflate builds the layout and hands its root to bind, which looks up the
 * four ids in order. The holder is built only when all four exist; otherwise bind throws with the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsatro.geo.R;

public final class PhotoPopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView openAlbum;

    @NonNull
    public final TextView openFromCamera;

    /**
     * Private, so every instance comes from a bind call in which all four lookups succeeded.
     */
    private PhotoPopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
            @NonNull LinearLayout content, @NonNull TextView openAlbum,
            @NonNull TextView openFromCamera) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.content = content;
        this.openAlbum = openAlbum;
        this.openFromCamera = openFromCamera;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the popup root is what gets bound. When attachToParent is true,
        // the root is added afterwards, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.photo_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoPopupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Example: a layout lacking open_album passes the first two checks and breaks here.
            // The message then ends with that id in package:type/entry form, and open_from_camera
            // is never checked.
            id = R.id.open_album;
            TextView openAlbum = ViewBindings.findChildViewById(rootView, id);
            if (openAlbum == null) {
                break missingId;
            }

            id = R.id.open_from_camera;
            TextView openFromCamera = ViewBindings.findChildViewById(rootView, id);
            if (openFromCamera == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout; a different root type throws here rather
            // than in the checks above.
            return new PhotoPopupBinding((RelativeLayout) rootView, cancel, content, openAlbum,
                    openFromCamera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
