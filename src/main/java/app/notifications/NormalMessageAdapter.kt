/*
 * Adapter for a ListView of the current user's push messages. refresh() replaces the whole list
 * from the PushMessage DAO and then tells the list to redraw. getView fills one recycled row per
 * message with its title, content, time, unread dot and avatar.
 */
package app.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.binding.MessageListItemBinding
import com.bumptech.glide.Glide
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.db.PushMessage
import com.zalsatro.geo.service.store.GlobalState
import util.MsgIcon

/**
 * The current user's stored messages, newest first; refresh() reads them again.
 */
class NormalMessageAdapter(private val context: Context) : BaseAdapter() {
    /**
     * Empty until the first refresh(). It is replaced as a whole and never changed in place, so
     * getCount and getView always read one consistent snapshot.
     */
    var list: List<PushMessage> = ArrayList()

    fun refresh() {
        // The query runs on the calling thread, and it filters by the user id held in GlobalState
        // at that moment.
        list = AppDb.instance.pushMessageDao().findForUser(GlobalState.instance.myState.userid)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    /**
     * The id is the row position, not msgId, so ids move whenever the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is bound again instead of inflated, so every field below must be set on
        // every call.
        val binding = if (convertView == null)
            MessageListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        else MessageListItemBinding.bind(convertView)
        val item = list[position]
        binding.titleText.text = item.msgTitle
        binding.subtitleText.text = item.msgContent
        binding.timeText.text = item.msgTime
        // read 0 means unread. INVISIBLE keeps the dot's space, so rows stay aligned.
        binding.newMessageView.visibility = if (item.read == 0) View.VISIBLE else View.INVISIBLE
        // A photo loads through Glide with the type icon as placeholder. An empty photo shows only
        // the icon.
        if (item.photo.isNotEmpty()) {
            Glide.with(context).load(item.photo).placeholder(MsgIcon.iconFor(item.msgType)).into(binding.avatarImage)
        } else {
            binding.avatarImage.setImageResource(MsgIcon.iconFor(item.msgType))
        }
        return binding.root
    }
}
