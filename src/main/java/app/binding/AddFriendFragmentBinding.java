/*
 * Binds the add_friend_fragment layout. inflate builds the view tree and optionally attaches it,
 * then bind looks up twelve child views by ID and stores them in public final fields. The root
 * ConstraintLayout is held twice: as the private rootView returned by getRoot, and as the public
 * addFriendLayout. If any child is absent, bind stops at that lookup and throws, so no partly
 * filled binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsatro.geo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddFriendFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root once for each.
   */
  @NonNull
  public final ConstraintLayout addFriendLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final ListView searchResultList;

  @NonNull
  public final ListView typeList;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final LinearLayout contactAlertLayout;

  @NonNull
  public final TextView contactSubtext;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final LinearLayout editPhotoAlertLayout;

  @NonNull
  public final TextView editPhotoSubtext;

  @NonNull
  public final TextView editPhotoText;

  @NonNull
  public final ImageView imageView;

  /**
   * Parameters are named after the layout IDs and stored under shorter field names. For example,
   * add_friend_type_list arrives as addFriendTypeList and is kept as typeList. The argument order
   * must match the order bind passes them.
   */
  private AddFriendFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addFriend, @NonNull EditText addFriendSearchEditText,
      @NonNull LinearLayout addFriendSearchResult, @NonNull ListView addFriendSearchResultList,
      @NonNull ListView addFriendTypeList, @NonNull Button btnContact,
      @NonNull LinearLayout hzUserContactAlert, @NonNull TextView hzUserContactSubtext,
      @NonNull TextView hzUserContactText, @NonNull LinearLayout hzUserEditphotoAlert,
      @NonNull TextView hzUserEditphotoSubtext, @NonNull TextView hzUserEditphotoText,
      @NonNull ImageView imageView4) {
    this.rootView = rootView;
    this.addFriendLayout = addFriend;
    this.searchEditText = addFriendSearchEditText;
    this.searchResultLayout = addFriendSearchResult;
    this.searchResultList = addFriendSearchResultList;
    this.typeList = addFriendTypeList;
    this.contactButton = btnContact;
    this.contactAlertLayout = hzUserContactAlert;
    this.contactSubtext = hzUserContactSubtext;
    this.contactText = hzUserContactText;
    this.editPhotoAlertLayout = hzUserEditphotoAlert;
    this.editPhotoSubtext = hzUserEditphotoSubtext;
    this.editPhotoText = hzUserEditphotoText;
    this.imageView = imageView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view, so the addView below is the only attach. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.add_friend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // The labeled block is left normally only by the return. Every failed lookup breaks out to the
    // throw below, with id still holding the ID that failed. The label and the String variable can
    // share the name missingId because Java keeps labels and variables in separate namespaces.
    missingId: {
      // The root itself is this layout's add-friend container, so it is cast rather than looked
      // up. A root of another type throws ClassCastException here.
      ConstraintLayout addFriend = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and the first null wins. For example, if btn_contact is
      // absent, the four views before it are found, id equals R.id.btn_contact when the break
      // runs, and the seven after it are never searched.
      id = R.id.add_friend_search_edit_text;
      EditText addFriendSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (addFriendSearchEditText == null) {
        break missingId;
      }

      id = R.id.add_friend_search_result;
      LinearLayout addFriendSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (addFriendSearchResult == null) {
        break missingId;
      }

      id = R.id.add_friend_search_result_list;
      ListView addFriendSearchResultList = ViewBindings.findChildViewById(rootView, id);
      if (addFriendSearchResultList == null) {
        break missingId;
      }

      id = R.id.add_friend_type_list;
      ListView addFriendTypeList = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTypeList == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      Button btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.hz_user_contact_alert;
      LinearLayout hzUserContactAlert = ViewBindings.findChildViewById(rootView, id);
      if (hzUserContactAlert == null) {
        break missingId;
      }

      id = R.id.hz_user_contact_subtext;
      TextView hzUserContactSubtext = ViewBindings.findChildViewById(rootView, id);
      if (hzUserContactSubtext == null) {
        break missingId;
      }

      id = R.id.hz_user_contact_text;
      TextView hzUserContactText = ViewBindings.findChildViewById(rootView, id);
      if (hzUserContactText == null) {
        break missingId;
      }

      id = R.id.hz_user_editphoto_alert;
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

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views, which is what lets every
      // field carry @NonNull.
      return new AddFriendFragmentBinding((ConstraintLayout) rootView, addFriend,
          addFriendSearchEditText, addFriendSearchResult, addFriendSearchResultList,
          addFriendTypeList, btnContact, hzUserContactAlert, hzUserContactSubtext,
          hzUserContactText, hzUserEditphotoAlert, hzUserEditphotoSubtext, hzUserEditphotoText,
          imageView4);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
