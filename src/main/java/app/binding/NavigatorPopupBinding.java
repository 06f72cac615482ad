/*
 * Gives typed access to the navigator popup: a cancel text, a content container and three map
 * entries. Each map entry is a plain View named with a _line suffix, paired with a TextView.
 * inflate builds the layout and passes its root to bind, which checks eight ids in a fixed order.
 * The holder is constructed only when all eight are present; otherwise bind throws with the first
 * absent id.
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

public final class NavigatorPopupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final LinearLayout content;

    /**
     * Declared as a plain View, so any view type under this id satisfies bind. Only the three line
     * fields are this loosely typed.
     */
    @NonNull
    public final View mapBaiduLine;

    @NonNull
    public final TextView mapBaiduText;

    @NonNull
    public final View mapGaodeLine;

    @NonNull
    public final TextView mapGaodeText;

    @NonNull
    public final View mapTencentLine;

    @NonNull
    public final TextView mapTencentText;

    /**
     * Private and reachable only from bind after every lookup succeeded, so no field is null.
     */
    private NavigatorPopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
            @NonNull LinearLayout content, @NonNull View mapBaiduLine,
            @NonNull TextView mapBaiduText, @NonNull View mapGaodeLine, @NonNull TextView mapGaodeText,
            @NonNull View mapTencentLine, @NonNull TextView mapTencentText) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.content = content;
        this.mapBaiduLine = mapBaiduLine;
        this.mapBaiduText = mapBaiduText;
        this.mapGaodeLine = mapGaodeLine;
        this.mapGaodeText = mapGaodeText;
        this.mapTencentLine = mapTencentLine;
        this.mapTencentText = mapTencentText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigatorPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigatorPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the popup root itself. The later addView, when
        // asked, needs a non-null parent.
        final View root = inflater.inflate(R.layout.navigator_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigatorPopupBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a miss breaks out of the block with id still naming that
        // view.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // R.id.content is the same constant the phone and photo popup bindings use. The lookup
            // stays within this root, so those layouts do not interfere.
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.map_baidu_line;
            View mapBaiduLine = ViewBindings.findChildViewById(rootView, id);
            if (mapBaiduLine == null) {
                break missingId;
            }

            id = R.id.map_baidu_text;
            TextView mapBaiduText = ViewBindings.findChildViewById(rootView, id);
            if (mapBaiduText == null) {
                break missingId;
            }

            // Example: if the first four lookups succeed but this fifth one finds nothing, id
            // holds the fifth id. The last three views are then never tried.
            id = R.id.map_gaode_line;
            View mapGaodeLine = ViewBindings.findChildViewById(rootView, id);
            if (mapGaodeLine == null) {
                break missingId;
            }

            id = R.id.map_gaode_text;
            TextView mapGaodeText = ViewBindings.findChildViewById(rootView, id);
            if (mapGaodeText == null) {
                break missingId;
            }

            id = R.id.map_tencent_line;
            View mapTencentLine = ViewBindings.findChildViewById(rootView, id);
            if (mapTencentLine == null) {
                break missingId;
            }

            id = R.id.map_tencent_text;
            TextView mapTencentText = ViewBindings.findChildViewById(rootView, id);
            if (mapTencentText == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, or this cast throws ClassCastException,
            // since bind only checked children.
            return new NavigatorPopupBinding((RelativeLayout) rootView, cancel, content, mapBaiduLine,
                    mapBaiduText, mapGaodeLine, mapGaodeText, mapTencentLine, mapTencentText);
        }
        // getResourceName turns the id into package:type/entry text, so the message names the view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
