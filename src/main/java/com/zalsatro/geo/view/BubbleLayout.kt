/*
 * Frames map info windows as a vertical LinearLayout whose white background is set once in init,
 * for every constructor overload.
 */
package com.zalsatro.geo.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

/** The map info windows' frame: a white box stacking its rows. */
class BubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
    }
}
