/*
 * Shows short messages either as a Snackbar moved to the center of its parent or as a Toast. The
 * Snackbar gets a centered label limited to one line. The Toast uses an optional gravity, and the
 * callback attached to each Snackbar only delegates to its base class.
 */
package com.zalsatro.geo.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zalsatro.geo.R

object SnackbarToast {
    /**
     * @param view snackbar的根View
     * @param msg snackbar提示信息
     * @param duration 可以是自定义的顶级常量 或 Snackbar#LENGTH_XXX
     */
    fun showSnackbar(view: View, msg: String, duration: Int) {
        val snackbar = Snackbar.make(view, msg, duration)
        val customView = snackbar.view

        // A new FrameLayout params object copies only the width and height, so any other settings
        // on the original params are dropped before the gravity is set to center.
        val layoutParams = FrameLayout.LayoutParams(customView.layoutParams.width, customView.layoutParams.height)
        layoutParams.gravity = Gravity.CENTER

        customView.layoutParams = layoutParams
        // 获取文本Label
        val textView = customView.findViewById<TextView>(R.id.snackbar_text)
        textView.textAlignment = TextView.TEXT_ALIGNMENT_GRAVITY
        textView.gravity = Gravity.CENTER
        // One line only, so longer messages are cut off.
        textView.maxLines = 1
        // 回调不做处理
        snackbar.addCallback(SnackbarCallback())
        // 显示
        snackbar.show()
    }

    fun showToast(context: Context, msg: String, duration: Int, gravity: Int = Gravity.BOTTOM) {
        val toast: Toast = Toast.makeText(context, msg, duration)
        // BOTTOM is the default and leaves the system's own placement, so setGravity is called
        // only for other values, with zero offsets.
        if (gravity != Gravity.BOTTOM) {
            toast.setGravity(gravity, 0, 0)
        }
        toast.show()
    }


    /**
     * Snackbar的回调处理，当Snackbar 显示或 隐藏的时候回调
     *
     * BaseCallback内设置了Snackbar所有状态的Callback
     */
    class SnackbarCallback: BaseTransientBottomBar.BaseCallback<Snackbar>() {
        /**
         * Both overrides only call super and add no behavior.
         */
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
        }

        override fun onShown(transientBottomBar: Snackbar?) {
            super.onShown(transientBottomBar)
        }

    }
}
