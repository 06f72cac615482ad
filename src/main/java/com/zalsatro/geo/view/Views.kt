package com.zalsatro.geo.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import app.binding.DialogLoadingBinding
import com.zalsatro.geo.R
import de.hdodenhof.circleimageview.CircleImageView

/** A round avatar. */
open class HZAvatarImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CircleImageView(context, attrs)

/** A friend's avatar on the map: mode 1 is a plain marker, any other mode the selected one. */
class MarkerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HZAvatarImageView(context, attrs) {
    fun setAvatar(bitmap: Bitmap?, mode: Int) {
        if (bitmap != null) setImageBitmap(bitmap) else setImageResource(R.mipmap.avatar_default_100)
        borderWidth = (3 * resources.displayMetrics.density).toInt()
        borderColor = if (mode == 1) Color.WHITE else Color.rgb(0x34, 0x7A, 0xFC)
    }
}

/** The map info windows' frame: a white box stacking its rows. */
class BubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
    }
}

/** A modal spinner with a message, over the given image as its progress drawable. */
class LoadingDialog(context: Context, msg: String, imageRes: Int) : Dialog(context) {
    init {
        val binding = DialogLoadingBinding.inflate(layoutInflater)
        binding.tvLoading.text = msg
        binding.ivLoadingProgress.indeterminateDrawable = context.getDrawable(imageRes)
        setContentView(binding.root)
        setCancelable(false)
    }
}
