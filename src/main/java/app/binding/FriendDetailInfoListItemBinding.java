/*
 * Binds a list-row layout holding a title, a subtitle and a trailing image view. inflate turns the
 * layout resource into a view tree and passes its root to bind, which looks up the three children
 * one by one. Only when all three are found does it build a binding; otherwise it throws a
 * NullPointerException naming the first ID not found. The fields are final, so one binding stays
 * tied to the views of one inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsatro.geo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FriendDetailInfoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewNext;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final TextView labelTitle;

  private FriendDetailInfoListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewNext, @NonNull TextView labelSubtitle,
      @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.imageviewNext = imageviewNext;
    this.labelSubtitle = labelSubtitle;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendDetailInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendDetailInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root, not parent, is what bind receives; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.friend_detail_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendDetailInfoListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order, so if both imageview_next and label_title are absent the error
      // names imageview_next.
      id = R.id.imageview_next;
      ImageView imageviewNext = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageview_next);
      if (imageviewNext == null) {
        break missingId;
      }

      id = R.id.label_subtitle;
      TextView labelSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_subtitle);
      if (labelSubtitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_title);
      if (labelTitle == null) {
        break missingId;
      }

      // Only reached when all three lookups returned views. The cast assumes the layout root is a
      // LinearLayout; another root type throws ClassCastException.
      return new FriendDetailInfoListItemBinding((LinearLayout) rootView, imageviewNext,
          labelSubtitle, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
