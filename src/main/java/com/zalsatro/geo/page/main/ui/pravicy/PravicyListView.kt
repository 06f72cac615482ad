/*
 * Builds a full-size privacy consent panel with three toggle rows and a start button, and forwards
 * their clicks to one PravicyActionListener. The view never flips a row itself. The host gets a
 * click callback and then calls the matching set...CheckState method, which records the flag and
 * swaps that row's icon and background. setButtonEnable turns the start button on or off, and the
 * view-cache methods memoise findViewById lookups.
 */
package com.zalsatro.geo.page.main.ui.pravicy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.binding.PrivacyListViewBinding
import com.zalsatro.geo.R

class PravicyListView : LinearLayout {

    /**
     * Assigned in initView, which every constructor calls, so it is set before any setter or
     * listener can run.
     */
    lateinit var binding : PrivacyListViewBinding

    interface PravicyActionListener {
        fun onAgreeClick()
        fun onNotificationClick()
        fun onLocationClick()
        fun onBackgroundRunClick()
    }

    /**
     * This one receiver handles all four clicks. While it is null the click handlers do nothing,
     * so clicks made before it is assigned are dropped.
     */
    var onClickListener : PravicyActionListener? = null

    private var notificationChecked = false
    private var locationChecked = false
    private var backgroundRunChecked = false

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
     * Inflates without a parent, then adds the root with MATCH_PARENT both ways so the panel fills
     * this layout. All rows start unchecked before the listeners are wired.
     */
    private fun initView(attrs: AttributeSet?, defStyle: Int) {
        binding = PrivacyListViewBinding.inflate(LayoutInflater.from(context))

        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(binding.root, layoutParams)

        setLocationCheckState(false)
        setNotificationCheckState(false)
        setBackgroundRunCheckState(false)

        binding.buttonStartLocation.setOnClickListener {
            if (null != onClickListener) {
                onClickListener!!.onAgreeClick()
            }
        }

        binding.notificationItem.setOnClickListener {
            if (null != onClickListener) {
                onClickListener!!.onNotificationClick()
            }
        }

        binding.locationItem.setOnClickListener {
            if (null != onClickListener) {
                onClickListener!!.onLocationClick()
            }
        }

        binding.backgroundRunItem.setOnClickListener {
            if (null != onClickListener) {
                onClickListener!!.onBackgroundRunClick()
            }
        }

        // Touches go to the child rows and the button first, so their clicks still fire. Only
        // touches that no child consumes reach this listener.
        binding.root.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // 拦截所有事件，做成模态窗口
                return true
            }
        })
    }

     /**
      * Checked shows the agree icon and the checked background. Unchecked clears the icon to no
      * drawable and restores the plain background. The location and notification setters follow
      * the same pattern.
      */
     fun setBackgroundRunCheckState (checked : Boolean) {
         backgroundRunChecked = checked
         if( checked ) {
             binding.backgroundRunItemImageview.setImageResource(R.mipmap.btn_agree_normal_blue)
             binding.backgroundRunItem.setBackgroundResource(R.drawable.pravicy_view_item_checked_bg)
         } else {
             binding.backgroundRunItemImageview.setImageDrawable(null)
             binding.backgroundRunItem.setBackgroundResource(R.drawable.pravicy_view_item_bg)
         }
     }

    /**
     * Sets both flags, so when false the button neither looks active nor responds.
     */
    fun setButtonEnable (enable : Boolean ) {
        binding.buttonStartLocation.isEnabled = enable
        binding.buttonStartLocation.isClickable = enable
    }

    fun setLocationCheckState (checked : Boolean) {
        locationChecked = checked
        if( checked ) {
            binding.locationItemImageview.setImageResource(R.mipmap.btn_agree_normal_blue)
            binding.locationItem.setBackgroundResource(R.drawable.pravicy_view_item_checked_bg)
        } else {
            binding.locationItemImageview.setImageDrawable(null)
            binding.locationItem.setBackgroundResource(R.drawable.pravicy_view_item_bg)
        }
    }

    fun setNotificationCheckState (checked : Boolean) {
        notificationChecked = checked
        if( checked ) {
            binding.notificationItemImageview.setImageResource(R.mipmap.btn_agree_normal_blue)
            binding.notificationItem.setBackgroundResource(R.drawable.pravicy_view_item_checked_bg)
        } else {
            binding.notificationItemImageview.setImageDrawable(null)
            binding.notificationItem.setBackgroundResource(R.drawable.pravicy_view_item_bg)
        }
    }

    val viewCache : MutableMap<Int, View> = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view if there is one, otherwise searches the hierarchy. Only views that
     * are found get stored, so an id with no view is searched again on every call.
     */
    fun findCachedView(id:Int) : View? {
        var v = viewCache.get(id)
        if(null == v) {
            v = findViewById<View>(id)
            if(null != v) viewCache.put(id, v)
        }
        return v
    }


}
