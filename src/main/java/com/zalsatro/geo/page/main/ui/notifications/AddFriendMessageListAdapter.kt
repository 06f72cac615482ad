/*
 * Shows the pending friend requests held in GlobalState.reqFriendInfoList as rows with an avatar,
 * name, phone and request title, and sends the answer to a request to the server. The count and
 * the items are read from that shared list on every call, so after the list changes the owner must
 * call refresh. Each row's accept button carries that row's FriendGeoModel as its tag and hands
 * its clicks to onClickListener. passFriend posts jid, status, passinfo and the current user id to
 * Friend/passFriend and passes the response on to the caller's callback.
 */
package com.zalsatro.geo.page.main.ui.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalsatro.geo.R
import com.zalsatro.geo.model.FriendGeoModel
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.view.HZAvatarImageView
import java.util.HashMap

class AddFriendMessageListAdapter(mContext: Context) : BaseAdapter() {

    var context: Context
    /**
     * Set by the owner. It receives the clicked button, and the owner reads the model from the
     * button's tag. While it is null, button clicks do nothing.
     */
    var onClickListener: View.OnClickListener? = null

    init {
        this.context = mContext
    }

    /**
     * Every value is sent as a string, so jid 42 with status 1 goes out as "42" and "1". This
     * method changes no views, so a caller that updates views from the callback must switch
     * threads itself, as NotificationsFragment does.
     */
    public fun passFriend(jid: Int, status: Int, passinfo: String?, onResp: ApiResponse) {
        var params: HashMap<String, String> = HashMap<String, String>().apply{
            put("jid", "" + jid)
            put("status", ""+status)
            // A null passinfo is sent empty.
            put("passinfo", passinfo ?: "")
            put("userid", "" + GlobalState.instance.myState.userid.toString())
        }

        ApiService.instance().sendRequest("Friend/passFriend", params, object: ApiResponse() {

            //OnResponse 从api返回结果
            override fun onResponse(resp: Response) {
                onResp.onResponse(resp)
            }
        })
    }

    /**
     * Only redraws, because getCount and getItem already read the shared list live.
     */
    fun refresh() {
        this.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return GlobalState.instance.reqFriendInfoList.size
    }

    override fun getItem(postion: Int): Any {
        return GlobalState.instance.reqFriendInfoList[postion]
    }

    /**
     * The id is the position, so ids move whenever an earlier request is removed.
     */
    override fun getItemId(postion: Int): Long {
        return postion.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var viewResult: View? = convertView

        // Recycled rows are reused. Inflating with a null parent means the layout root's own
        // layout attributes are not applied.
        if (viewResult == null) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            viewResult = inflater.inflate(R.layout.message_list_add_friend_item, null)
        }

        var model: FriendGeoModel = getItem(position) as FriendGeoModel

        var imageView: HZAvatarImageView = viewResult!!.findViewById(R.id.imageView_avatar)
        var textViewName: TextView = viewResult.findViewById(R.id.name_textview)
        var textViewPhone: TextView = viewResult.findViewById(R.id.phone_textview)
        var textViewSubTitle: TextView = viewResult.findViewById(R.id.subtitle_textview)
        var acceptFriendBtn: Button = viewResult.findViewById(R.id.accept_friend_btn)
        // The tag and the listener are set again on every bind, so a recycled button never keeps
        // an earlier row's model.
        acceptFriendBtn.setTag(model)
        acceptFriendBtn.setOnClickListener({
            onClickListener?.onClick(it)
        })

        // A null or empty photo sets the default avatar directly, which also clears any image left
        // on a recycled row. Otherwise Glide shows the same default while it loads.
        if (!model.photo.isNullOrEmpty()) {
            Glide.with(context).load(model.photo).placeholder(R.mipmap.avatar_default_100).diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).into(imageView)
        } else {
            imageView.setImageResource(R.mipmap.avatar_default_100)
        }

        textViewName.text = model.nickname
        textViewPhone.text = model.phone
        textViewSubTitle.text = model.reqtitle

        return viewResult
    }

}
