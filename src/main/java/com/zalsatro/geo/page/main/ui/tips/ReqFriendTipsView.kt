/*
 * Shows one push message as a tip row with an avatar, a title, a subtitle and an arrow, and
 * reports taps on its action button along with the last message shown. showMessage stores the
 * message and resolves the name and photo, preferring a known friend's remark and photo. It then
 * picks the title and subtitle by message type. hide clears the showing flag and removes the view
 * from layout.
 */
package com.zalsatro.geo.page.main.ui.tips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.ReqFriendTipsBinding
import util.MsgIcon
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalsatro.geo.R
import com.zalsatro.geo.service.db.PushMessage
import com.zalsatro.geo.service.store.GlobalState

class ReqFriendTipsView : LinearLayout {

    lateinit var binding : ReqFriendTipsBinding

    constructor(context: Context) : super(context) {
        initView(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs, defStyle)
    }

    /**
     * showMessage sets this to true even when it leaves visibility unchanged, so isShowing means a
     * message was loaded, not that the view is on screen.
     */
    private var showing = false
    private var message: PushMessage? = null
    private fun initView(attrs: AttributeSet?, defStyle: Int) {
        binding = ReqFriendTipsBinding.inflate(LayoutInflater.from(context))

        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(binding.root, layoutParams)

        // Passes the stored message, which stays null until showMessage has been called once.
        binding.toAddFriendButton.setOnClickListener {
            if (null != onAddFriendClickListener) {
                onAddFriendClickListener!!.onAddFriendClick(message)
            }
        }

    }

    fun hide() {
        showing = false
        visibility = GONE
    }

    fun isShowing(): Boolean {
        return showing
    }

    /**
     * When show is false, visibility is left as it is, so a hidden tip gets new content without
     * reappearing.
     */
    fun showMessage(msg: PushMessage, show:Boolean) {
        if( show ) {
            visibility = VISIBLE
        }
        showing = true

        message = msg

        binding.phoneTextview.text = msg.phone

        var nickname = msg.nickname
        var photo = msg.photo
        // The friend lookup runs only for positive user ids. A friend's remark or photo replaces
        // the message's value only when it is non-empty; for example, a remark of "" keeps
        // msg.nickname.
        if ( msg.userId > 0) {
            val friend = GlobalState.instance.getFriendInfoById(msg.userId)
            if (friend?.remark != null && friend?.remark != "")
                nickname = friend?.remark!!
            if (friend?.photo != null && friend?.photo != "")
                photo = friend?.photo!!
        }

        val reqIcon : Int = MsgIcon.iconFor(msg.msgType)

        // With a photo, the type icon is only the placeholder while Glide loads. Without a photo,
        // a type-0 message whose title exactly matches the welcome literal gets the welcome
        // avatar, and every other message gets the type icon.
        if(!photo.isNullOrEmpty()){
            Glide.with(this@ReqFriendTipsView)
                .load(photo)
                .placeholder(reqIcon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.imageViewAvatar)

        } else{
            if( msg.msgType == 0 && "欢迎使用好准定位!" == msg.msgTitle ) {
                binding.imageViewAvatar.setImageResource(R.mipmap.pic_avatar_welcome)
            } else {
                binding.imageViewAvatar.setImageResource(reqIcon)
            }
        }

        // Type 0 shows the title and content, with the arrow only if a url is set. Other types
        // show the resolved nickname over the message title and always show the arrow.
        if(msg.msgType == 0){
            binding.nicknameTextview.text = msg.msgTitle
            binding.subtitleTextview.text = msg.msgContent
            if( !msg.url.isNullOrEmpty() ) {
                binding.reqFriendTipsArrow.visibility = View.VISIBLE
            } else {
                binding.reqFriendTipsArrow.visibility = View.GONE
            }
        } else {
            binding.subtitleTextview.text = msg.msgTitle
            binding.nicknameTextview.text = nickname

            binding.reqFriendTipsArrow.visibility = View.VISIBLE

        }

    }

    interface AddFriendListener {
        fun onAddFriendClick(msgdb: PushMessage?)
    }

    val viewCache : MutableMap<Int, View> = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id:Int) : View? {
        var v = viewCache.get(id)
        if(null == v) {
            v = findViewById<View>(id)
            if(null != v) viewCache.put(id, v)
        }
        return v
    }



    var onAddFriendClickListener: ReqFriendTipsView.AddFriendListener? = null

}
