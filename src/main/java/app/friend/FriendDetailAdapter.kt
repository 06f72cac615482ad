/*
 * Builds a fixed-length list of rows for a friend's detail screen, filling each row from
 * FriendGeoHolder.instance.model rather than from items. getCount sets the length: 2 rows
 * (nickname, phone) when isSelf, otherwise 4 (adding remark and a pin-to-top switch). getView
 * inflates a new row for every call and ignores convertView. The model must be set before the list
 * draws, because every row reads it with !!. Switch taps go through private handlers to
 * topListener and notifyListener, which the host registers with setTopListener and
 * setNotifyListener.
 */
package app.friend

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.ToggleButton
import com.zalsatro.geo.R

class FriendDetailAdapter : BaseAdapter {

    var context : Context

    var isSelf = false

    /**
     * Only getItem reads this list; getView builds its rows from the holder's model instead.
     */
    var items = ArrayList<HashMap<String,Any>>()

    var topListener  : View.OnClickListener? = null
    var notifyListener  : View.OnClickListener? = null

    fun setTopListener(listener: (View) -> Unit) {
        topListener = View.OnClickListener(listener)
    }

    fun setNotifyListener(listener: (View) -> Unit) {
        notifyListener = View.OnClickListener(listener)
    }

    constructor(context: Context,isSelf : Boolean) {
        this.isSelf = isSelf
        this.context = context
    }

    /**
     * The count alone decides which rows appear, since getView picks its layout and content by
     * position.
     */
    override fun getCount(): Int {
       if(isSelf)
       {
           return 2
       }
       else
       {
           return 4
       }
    }

    /**
     * Throws an out-of-bounds error unless the caller has filled items up to this position.
     */
    override fun getItem(position: Int): Any {
        return items.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every row is inflated fresh, so nothing carries over from an earlier row's views.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        lateinit var view : View
        when(position)
        {
            0->{
                view = View.inflate(context, R.layout.friend_detail_info_list_item, null)
                val title = view.findViewById<TextView>(R.id.label_title)
                val left = view.findViewById<TextView>(R.id.label_subtitle)
                val right = view.findViewById<ImageView>(R.id.imageview_next)

                title.text = "昵称"
                var nickname = FriendGeoHolder.instance.model!!.nickname
                left.text = nickname
                right.visibility = View.GONE

            }
            1->{
                view = View.inflate(context, R.layout.friend_detail_info_list_item, null)
                val title = view.findViewById<TextView>(R.id.label_title)
                val left = view.findViewById<TextView>(R.id.label_subtitle)
                val right = view.findViewById<ImageView>(R.id.imageview_next)

                title.text = "电话"
                var phone = FriendGeoHolder.instance.model!!.phone
                left.text = phone
                right.visibility = View.GONE

            }
            2->{

                view = View.inflate(context, R.layout.friend_detail_info_list_item, null)
                val title = view.findViewById<TextView>(R.id.label_title)
                val left = view.findViewById<TextView>(R.id.label_subtitle)
                val right = view.findViewById<ImageView>(R.id.imageview_next)

                title.text = "备注"
                // The cast needs remark to be a non-null String, or it throws.
                var remark = FriendGeoHolder.instance.model!!.remark as String
                left.text = remark
                // Only the remark row shows the next arrow. The nickname and phone rows hide it.
                right.visibility = View.VISIBLE


            }
            3->{
                view = View.inflate(context, R.layout.friend_detail_info_list_item_with_btn, null)
                val title = view.findViewById<TextView>(R.id.label_title)
                val switchBtn = view.findViewById<Switch>(R.id.switch_btn)

                // top is turned into text and then into an Int. For example, top 1 gives "1",
                // which checks the switch, and 0 gives "0", which unchecks it. A value that is not
                // numeric text throws NumberFormatException.
                var top = FriendGeoHolder.instance.model!!.top.toString()
                var topState = (top.toInt() == 1)
                switchBtn.isChecked = topState
                // A click listener, not a checked-change listener, so setting isChecked above does
                // not fire it. Only user taps reach topListener.
                switchBtn.setOnClickListener{ view ->
                    onTopSwitchClick(view)
                }
                title.text = "显示置顶好友"

            }
            4->{
                view = View.inflate(context, R.layout.friend_detail_info_list_item_with_btn, null)
                val title = view.findViewById<TextView>(R.id.label_title)
                val switchBtn = view.findViewById<ToggleButton>(R.id.switch_btn)

                var notify = FriendGeoHolder.instance.model!!.subscribe.toString()
                var notifyState = (notify.toInt() == 1)
                switchBtn.isChecked = notifyState

                switchBtn.setOnClickListener{ view ->
                    onNotifySwitchClick(view)
                }
                title.text = "当Ta位置变化时通知我"

            }
            else->
            {
                view = View.inflate(context, R.layout.friend_detail_info_list_item, null)

            }
        }

        return view
    }


    private fun onTopSwitchClick(view : View)
    {
        // With no listener registered, a tap only flips the switch and nothing else happens.
        if(topListener!=null)
        {
            topListener?.onClick(view!!)
        }
    }

    private fun onNotifySwitchClick(view : View)
    {
        if(notifyListener!=null)
        {
            notifyListener?.onClick(view!!)
        }
    }


}
