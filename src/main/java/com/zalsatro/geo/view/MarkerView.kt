/*
 * Draws a friend's avatar on the map with a border whose color marks selection. A null bitmap
 * falls back to the default avatar.
 */
package com.zalsatro.geo.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import com.zalsatro.geo.R

/** A friend's avatar on the map: mode 1 is a plain marker, any other mode the selected one. */
class MarkerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HZAvatarImageView(context, attrs) {
    fun setAvatar(bitmap: Bitmap?, mode: Int) {
        if (bitmap != null) setImageBitmap(bitmap) else setImageResource(R.mipmap.avatar_default_100)
        // This is 3 dp in pixels, truncated: a density of 2.75 gives 8.25, so the border is 8 px.
        borderWidth = (3 * resources.displayMetrics.density).toInt()
        borderColor = if (mode == 1) Color.WHITE else Color.rgb(0x34, 0x7A, 0xFC)
    }
}
