/*
 * Binds friend-search results, each a string-keyed map, into list rows with a name, phone, avatar
 * and status area, and turns a row's button tap into either a friend request or a WeChat
 * invitation. getView fills a row and picks its status mode from the item's isfriend code through
 * updateItemState. A tap first passes through showAuthorizationDialog on brands flagged by
 * BrandUtils, then reaches handleAddFriend, which calls either sendFriendRequest or WechatShare. A
 * successful request calls back into the fragment to search the same phone again.
 */
package com.zalsatro.geo.page.addfriend.ui.addfriend

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalsatro.geo.R
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.view.HZAvatarImageView
import com.umeng.analytics.MobclickAgent

import platform.BrandUtils
import share.WechatShare

/**
 * items may be null, which getCount reports as zero rows; getItem and getView assume it is
 * non-null whenever they are called with a position.
 */
class AddFriendResultAdapter(var activity: BaseActivity, var fragment: AddFriendFragment, var items: List<HashMap<String, Any>>?) : BaseAdapter()
{

    override fun getCount(): Int
    {
        return if (items == null) 0 else items!!.size
    }

    override fun getItem(position: Int): Any
    {
        return items!![position]
    }

    override fun getItemId(position: Int): Long
    {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View
    {
        // Reuses the recycled row when one is given and otherwise inflates a new one with no
        // parent, so every field below must be reset because a reused row still holds the previous
        // item's text, image and visibility.
        val convertView: View? = convertView ?: View.inflate(activity.applicationContext, R.layout.add_friend_result_item, null)
        val nameView = convertView?.findViewById<TextView>(R.id.add_friend_title)
        val phoneView = convertView?.findViewById<TextView>(R.id.add_friend_subtitle)
        val avatarView = convertView?.findViewById<HZAvatarImageView>(R.id.imageView_avatar)
        val optView = convertView?.findViewById<Button>(R.id.add_friend_btn)
        val item = items!![position]
        // These casts throw if nickname or phone is missing or not a String; an empty nickname
        // falls back to a placeholder name.
        val nickname = item["nickname"] as String
        nameView?.text = if (nickname.isEmpty()) "佚名" else nickname
        phoneView?.text = item["phone"] as String
        val photo = item["photo"]
        // A null photo shows the default avatar directly, while a non-null one is loaded by Glide,
        // which shows the same default if loading fails and caches results on disk.
        if (photo != null)
        {
            Glide.with(convertView!!).load(photo).error(R.mipmap.avatar_default_100).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarView!!)
        }
        else
        {
            avatarView?.setImageResource(R.mipmap.avatar_default_100)
        }

        // Only codes -1 (labelled for adding) and -2 (labelled for a WeChat invite) show the
        // button; every other code, including unknown ones, hides it and shows status text, with
        // -10 and 0 sharing one text and 4 sharing the fallback's text.
        when (item["isfriend"] as Int) {
            -10 -> {
                updateItemState(convertView, modeText, "已请求")
            }
            -2 -> {
                updateItemState(convertView, modeButton, "微信邀请")
            }
            -1 -> {
                updateItemState(convertView, modeButton, "添加")
            }
            0 -> {
                updateItemState(convertView, modeText, "已请求")
            }
            1 -> {
                updateItemState(convertView, modeText, "已添加")

            }
            2 -> {
                updateItemState(convertView, modeText, "已拒绝")

            }
            3 -> {
                updateItemState(convertView, modeText, "已拉黑")
            }
            4 -> {
                updateItemState(convertView, modeText, "已过期")
            }
            else -> {
                updateItemState(convertView, modeText, "已过期")
            }
        }


        // The listener is replaced on every bind and reads the position back from the tag to look
        // up the clicked item.
        optView?.tag = position
        optView?.setOnClickListener { v ->
            val idx = v?.tag as Int
            val clickedItem = items!![idx]
            if (BrandUtils.isSpecialBrand()) {
                showAuthorizationDialog(clickedItem)
            } else {
                handleAddFriend(clickedItem)
            }
        }
        return convertView!!
    }

    fun handleAddFriend(item: HashMap<String, Any>) {
        // Only -1 sends a request; any other code goes to the WeChat invitation, and since getView
        // shows the button only for -1 and -2, that code is -2 for taps from the list.
        val isFriend = item["isfriend"] as Int
        val phone = item["phone"] as String

        if (isFriend == -1) {
            MobclickAgent.onEvent(activity, "添加好友页-列表项点击", mapOf("点击" to "加好友"))
            sendFriendRequest(phone, "你好，能加为好友吗")
        } else {
            MobclickAgent.onEvent(activity, "添加好友页-列表项点击", mapOf("点击" to "微信邀请"))
            WechatShare.inviteFriendWithLocation(activity, activity.applicationContext)
        }
    }

    /**
     * handleAddFriend's cast already rejects a null phone, so this check only matters for other
     * callers; the request sends the trimmed phone with a fixed country shortcode and the current
     * user's id from GlobalState.
     */
    fun sendFriendRequest(phone: String?, verifyinfo: String) {
        if (phone == null)
        {
            Toast.makeText(activity.applicationContext, "手机号不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        activity.showLoading("搜索好友中")
        val params = HashMap<String, String>()
        params["phone"] = phone.trim()
        params["shortcode"] = "CN"
        params["verifyinfo"] = verifyinfo
        params["userid"] = GlobalState.instance.myState.userid.toString()
        ApiService.instance().sendRequest("Friend/requestFriend", params, object : ApiResponse() {
            override fun onResponse(resp: Response) {
                // The toast and loading calls are posted to the UI thread; any errno beginning
                // with 0 counts as success and makes the fragment search the same untrimmed phone,
                // otherwise the server's error text is shown.
                activity.runOnUiThread {
                    activity.dismissLoading()
                    if (resp.errno.startsWith("0")) {
                        Toast.makeText(activity.applicationContext, "添加好友申请成功", Toast.LENGTH_SHORT).show()
                        fragment.searchFriend(phone)
                    } else {
                        Toast.makeText(activity.applicationContext, resp.error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    fun showAuthorizationDialog(info: HashMap<String, Any>) {
        // Only the positive button continues to handleAddFriend; closing the dialog any other way
        // drops the tap.
        val builder = AlertDialog.Builder(activity)
        builder.setMessage("需要对方下载授权后才可看到对方定位")
        builder.setPositiveButton("确定") { dialog, id ->
            handleAddFriend(info)
        }
        val dialog = builder.create()
        dialog.show()
    }

    // Item display modes: status text, action button, status icon
    val modeText = 1
    val modeButton = 2
    val modeIcon = 3
    /**
     * Looks up the three status views in the given row and shows exactly one for the chosen mode;
     * an unknown mode leaves visibility unchanged, and text is ignored in icon mode.
     */
    fun updateItemState(view: View?, state: Int, text: String?) {
        val optButton = view?.findViewById<Button>(R.id.add_friend_btn)
        val statusText = view?.findViewById<TextView>(R.id.add_friend_status)
        val statusOK = view?.findViewById<ImageView>(R.id.add_friend_status_ok)
        if (state == modeText) {
            statusText?.visibility = View.VISIBLE
            statusText?.text = text
            optButton?.visibility = View.GONE
            statusOK?.visibility = View.GONE
        } else if (state == modeButton) {
            statusText?.visibility = View.GONE
            optButton?.visibility = View.VISIBLE
            optButton?.text = text
            statusOK?.visibility = View.GONE
        } else if (state == modeIcon) {
            statusText?.visibility = View.GONE
            optButton?.visibility = View.GONE
            statusOK?.visibility = View.VISIBLE
        }
    }
}
