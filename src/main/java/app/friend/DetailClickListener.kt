/*
 * Handles a click by passing the popup, the friend detail view, two friend location models, the
 * two marker refs and the clicked view to the static FriendDetailView.launchBaiduRouteWith.
 */
package app.friend

import android.view.View
import android.widget.PopupWindow
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.page.main.ui.home.FriendDetailView
import kotlin.jvm.internal.Ref

class DetailClickListener(popupWindow_: PopupWindow, detailView_: FriendDetailView, geoModel_: FriendGeoModel, friendModel_: FriendGeoModel, firstMarker_: Ref.ObjectRef<*>, secondMarker_: Ref.ObjectRef<*>) :
    View.OnClickListener {
    val popupWindow = popupWindow_
    val detailView = detailView_
    val geoModel = geoModel_
    val friendModel = friendModel_
    /**
     * The marker refs are shared mutable boxes, so the call reads whatever they hold at click
     * time, not at construction.
     */
    val firstRef = firstMarker_
    val secondRef = secondMarker_

    override fun onClick(view: View) {
        FriendDetailView.launchBaiduRouteWith(popupWindow,detailView,geoModel,friendModel,firstRef,secondRef,view)
    }
}
