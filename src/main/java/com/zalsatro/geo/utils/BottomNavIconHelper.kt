/*
 * Adjusts the icon views inside a Material BottomNavigationView by reaching into its internal
 * child views. Each function treats the view's first child as the menu view and finds the
 * ImageView with id R.id.icon inside each item view. It then changes that icon's layout params and
 * assigns them back so the change takes effect. Two functions change every tab and the third
 * changes only the tab at one index. Failures inside the try block are caught and printed, but the
 * first-child cast runs before it and can throw to the caller.
 */
package com.zalsatro.geo.utils

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.NonNull
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalsatro.geo.R

object BottomNavIconHelper {
    /**
     * 设置 icon 距离上方的距离
     */
    @SuppressLint("RestrictedApi")
    fun setIconTopMargin(@NonNull view: BottomNavigationView, topMargin: Int) {
        // This cast sits outside the try block, so a first child that is not a
        // BottomNavigationMenuView throws to the caller instead of being printed.
        val menuView = view.getChildAt(0) as BottomNavigationMenuView
        try {
            val tabCount = menuView.childCount
            for (i in 0 until tabCount) {
                val iconView =
                    (menuView.getChildAt(i) as BottomNavigationItemView).findViewById<View>(R.id.icon) as ImageView

                val layoutParams =
                    iconView.layoutParams as ViewGroup.MarginLayoutParams
                // The cast on the previous line throws if the icon's parent does not use margin
                // params; the catch then stops the loop, so later tabs keep their old margin.
                layoutParams.topMargin = topMargin

                // Assigning the params back makes the view request a new layout; changing the
                // fields alone would not.
                iconView.layoutParams = layoutParams
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置 icon 大小
     *
     * @param width icon宽度
     * @param height icon高度
     */
    @SuppressLint("RestrictedApi")
    fun setIconSize(@NonNull view: BottomNavigationView, width: Int, height: Int) {
        val menuView = view.getChildAt(0) as BottomNavigationMenuView
        try {
            val tabCount = menuView.childCount
            for (i in 0 until tabCount) {
                val iconView =
                    (menuView.getChildAt(i) as BottomNavigationItemView).findViewById<View>(R.id.icon) as ImageView

                // Width and height live on the base LayoutParams, so no margin cast is needed
                // here.
                val layoutParams = iconView.layoutParams
                layoutParams.width = width
                layoutParams.height = height

                iconView.layoutParams = layoutParams
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * icon 大小加边距
     *
     * @param tabIndex  需要按照底部按钮个数设置，从零开始
     * @param width     icon宽度
     * @param height    icon高度
     * @param topMargin margin距离
     */
    @SuppressLint("RestrictedApi")
    fun setIconLayout(
        @NonNull view: BottomNavigationView, tabIndex: Int, width: Int, height: Int, topMargin: Int
    ) {
        val menuView = view.getChildAt(0) as BottomNavigationMenuView
        try {
            // A tabIndex at or past the tab count is silently ignored. A negative index makes
            // getChildAt return null, so the cast throws and the exception is printed.
            if (tabIndex < menuView.childCount) {
                val iconView =
                    (menuView.getChildAt(tabIndex) as BottomNavigationItemView).findViewById<View>(R.id.icon) as ImageView

                val layoutParams = iconView.layoutParams
                val marginLayoutParams =
                    iconView.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.topMargin = topMargin
                layoutParams.width = width
                layoutParams.height = height

                // layoutParams and marginLayoutParams are the same object, so both assignments set
                // one instance that carries the size and the margin together.
                iconView.layoutParams = layoutParams
                iconView.layoutParams = marginLayoutParams
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
