/*
 * Renders the friend list from GlobalState.instance.friendInfoList with two extra rows. Row 0 is
 * the current user, rows 1 through size show friendInfoList[position - 1], and the last row (size
 * + 1) is an add-friend entry. For example, 3 friends give a count of 5: row 0 is the user, rows
 * 1–3 are friends and row 4 is add-friend. Every call re-reads the global list, which must be
 * non-null. Callers change GlobalState and then call refresh, reload or refreshData, which all
 * just call notifyDataSetChanged. Each row's button stores its position in its tag before
 * forwarding the click to clickListener.
 */
package app.friend

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalsatro.geo.R
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.CommonUtils
import com.zalsatro.geo.utils.LogUtils

class FriendListAdapter : BaseAdapter {

    var activity: BaseActivity
    var clickListener : View.OnClickListener? = null

    constructor(activity: BaseActivity) {
        this.activity = activity
    }


    override fun getCount(): Int {
        val friendList = GlobalState.instance.friendInfoList!!
        return (friendList.size + 2)
    }

    /**
     * With 3 friends, position 0 looks up index -1 and position 4 looks up index 3; both return
     * null.
     */
    override fun getItem(position: Int): Any? {
        val friendList = GlobalState.instance.friendInfoList!!
        // Friends sit at position - 1; the self and add-friend rows hold no friend.
        return friendList.getOrNull(position - 1)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        lateinit var view : View

        val friendList = GlobalState.instance.friendInfoList!!
        // The add-friend row is checked first because its position lies past the end of the friend
        // list.
        if(position == (friendList.size + 1))
        {
            view = View.inflate(activity.applicationContext, R.layout.friend_list_add_friend_item, null)
        }
        else {
            view = View.inflate(activity.applicationContext, R.layout.friend_list_item, null)

            val btn = view?.findViewById<ImageButton>(R.id.friend_list_next)
            val avatar = view?.findViewById<ImageView>(R.id.imageView_avatar)
            val top = view?.findViewById<ImageView>(R.id.friend_list_top)
            val name = view?.findViewById<TextView>(R.id.friend_list_name)

            val time = view?.findViewById<TextView>(R.id.friend_list_time)
            val distance = view?.findViewById<TextView>(R.id.friend_list_distance)
            val address = view?.findViewById<TextView>(R.id.friend_list_address)

            val powerWarnPanel = view?.findViewById<LinearLayout>(R.id.friend_list_battry_panel)
            val powerLevel = view?.findViewById<TextView>(R.id.friend_list_battry_level)
            val stateWarnPanel = view?.findViewById<LinearLayout>(R.id.friend_list_location_panel)


            // The self row hides the friend-only widgets: pin marker, time, distance and battery
            // warning.
            if (position == 0) {
                powerWarnPanel?.visibility = View.GONE
                top?.visibility = View.GONE
                time?.visibility = View.GONE
                distance?.visibility = View.GONE
                powerLevel?.visibility = View.GONE
                // A userid of zero or less shows the default avatar and a login/register label
                // instead of the user's photo.
                if (GlobalState.instance.myState.userid <= 0) {
                    avatar!!.setImageResource(R.mipmap.avatar_default_200)
                    name?.text = "登录/注册"
                } else {
                    val result = GlobalState.instance.myState.photo
                    // With no photo, the avatar keeps whatever image the freshly inflated layout
                    // holds.
                    if (result != null) {
                        Glide
                            .with(activity)
                            .load(result)
                            .placeholder(R.mipmap.avatar_default_200)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(avatar!!)
                    }
                    name?.text = "我"
                }
                // The user's own address comes from the global geoState POI and is blank when
                // there is none.
                if (GlobalState.instance.geoState != null && GlobalState.instance.geoState?.poi != null) {
                    address?.text = GlobalState.instance.geoState?.poi
                } else {
                    address?.text = ""
                }
                btn?.visibility = View.VISIBLE
                btn?.tag = position
                btn?.setOnClickListener { v ->
                    onSelfClick(v)
                }

            } else {
                // Friends are offset by one because row 0 is the user.
                val model = GlobalState.instance.friendInfoList!![position - 1]
                if (model.top == 1) {
                    top?.visibility = View.VISIBLE
                } else {
                    top?.visibility = View.GONE
                }
                if (model.photo != null) {
                    Glide
                        .with(activity)
                        .load(model.photo)
                        .placeholder(R.mipmap.avatar_default_200)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(avatar!!)
                } else {
                    avatar!!.setImageResource(R.mipmap.avatar_default_200)
                }
                // Precedence: a non-empty remark wins over the nickname, and an empty result
                // becomes the placeholder "佚名". For example, a remark of "" with nickname "Li"
                // shows "Li", while both empty shows the placeholder. A null nickname with no
                // remark stays null.
                var displayName = model?.nickname
                if (model.remark != null && model.remark!!.isEmpty() == false) displayName = model.remark
                if (displayName != null && displayName!!.isEmpty()) displayName = "佚名"
                name?.text = displayName

                // The time shows only for a non-empty locutime, converted to relative text by
                // CommonUtils.formatTimeAgo.
                if (model.locutime != null && model.locutime!!.isEmpty() == false) {
                    time?.visibility = View.VISIBLE
                    time?.text = formatTime(model.locutime!!)
                }
                else
                {
                    time?.visibility = View.GONE
                }
                // For example, lat 0.0 with lng 0.0 hides the distance, while lat 0.0 with lng 5.0
                // shows it. The distance text is set either way.
                val lat = model.lat
                val lon = model.lng
                distance?.text = model.distance
                // Shown when lat is non-null and the position is not 0,0 (no known location).
                if (lat != null && (lat.equals(0.0) == false || lon?.equals(0.0) == false)) {
                    distance?.visibility = View.VISIBLE
                } else {
                    distance?.visibility = View.GONE
                }
                var battery = model.batlevel
                // The low-battery panel shows only for 0 ≤ battery < 20. For example, 15 shows
                // "15%", while 20 or -1 hides the panel.
                if((battery != null) && (battery!! < 20) && (battery!! >= 0))
                {
                    powerWarnPanel?.visibility = View.VISIBLE
                    powerLevel?.text = "${battery!!}%"
                }
                else
                {
                    powerWarnPanel?.visibility = View.GONE
                }
                var poi = model.poi
                // A null POI shows a red "location unavailable" message instead of the address.
                if (poi != null) {
                    address?.text = poi
                    address?.setTextColor(activity.getColor(R.color.friend_list_address_color))
                } else {
                    address?.text = "无法获取位置信息"
                    address?.setTextColor(activity.getColor(R.color.red))
                }
                btn?.visibility = View.VISIBLE
                btn?.tag = position
                btn?.setOnClickListener { v -> onNextClick(v) }

                // This must run after the battery block, because an offline or auto-run-off friend
                // hides the battery warning that block may have shown. INVISIBLE keeps the state
                // panel's space in the layout.
                if(model.isOffline || model.isAutoRunOff)
                {
                    stateWarnPanel?.visibility = View.VISIBLE
                    powerWarnPanel?.visibility = View.GONE
                }
                else
                {
                    stateWarnPanel?.visibility = View.INVISIBLE
                }

            }
        }

        return view
    }

    private fun onSelfClick(view : View)
    {
        LogUtils.debug(LOG_TAG,"查看自己详情")
        clickListener?.onClick(view)
    }

    private fun onNextClick(view : View)
    {
        LogUtils.debug(LOG_TAG,"下一级页面")
        clickListener?.onClick(view)
    }

    companion object
    {
        private const val LOG_TAG = "FriendListAdapter"
    }

    fun refresh()
    {
        notifyDataSetChanged()
    }

    /**
     * Counts friends only, without the self and add-friend rows that getCount adds.
     */
    fun getFriendCount() : Int
    {
        val friendList = GlobalState.instance.friendInfoList!!
        return friendList.size
    }

	fun reload() {
        this.notifyDataSetChanged()
    }

    fun refreshData() {
        this.notifyDataSetChanged()
    }

    fun formatTime(time: String): String
    {
        return CommonUtils.formatTimeAgo(time)
    }

}
