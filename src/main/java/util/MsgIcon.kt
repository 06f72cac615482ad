/*
 * Maps a message type to a fallback avatar drawable; every unlisted type gets the system icon.
 */
package util

import com.zalsatro.geo.R

/** The avatar shown for a message that has no photo, by message type. */
object MsgIcon {
    fun iconFor(msgType: Int): Int = when (msgType) {
        2, 4, 5 -> R.mipmap.msg_icon_friend
        6, 7, 10 -> R.mipmap.msg_icon_social
        else -> R.mipmap.msg_icon_system
    }
}
