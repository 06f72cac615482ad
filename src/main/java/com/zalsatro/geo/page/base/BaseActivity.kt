/*
 * Base activity giving each screen a portrait lock, a custom action bar, a view lookup cache,
 * status bar helpers, a loading dialog, fragment helpers and an app-local broadcast channel. In
 * onCreate it registers a SystemReceiver for the status action and points it at this activity, so
 * broadcasts sent by sendCommand or sendCommandWithParams reach onReceive of each registered
 * activity until onDestroy unregisters it. The action bar helpers all search the custom view
 * installed by setupActionBar, so that layout must hold the title, back_btn and right_btn ids.
 * Page timing goes to MobclickAgent between onResume and onPause when trackingEnabled is true.
 */
package com.zalsatro.geo.page.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.broadcast.Constants
import com.zalsatro.geo.R
import com.zalsatro.geo.service.notify.SystemReceiver
import com.zalsatro.geo.utils.LogUtils
import com.zalsatro.geo.view.LoadingDialog
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import java.lang.reflect.Field

open class BaseActivity(val pageName: String, val trackingEnabled: Boolean = true) :
        AppCompatActivity(), SystemReceiver.OnReceiveListener {
    /**
     * Created lazily by showLoading and set back to null by dismissLoading, so at most one dialog
     * is held at a time.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Cache keyed by view id, filled by getCachedView and emptied only by clearViews.
     */
    val views: MutableMap<Int, View> = mutableMapOf()
    val tag: String = "BaseActivity"
    /**
     * Registered with the filter below in onCreate, after the status action is added there, and
     * stays registered until onDestroy.
     */
    val receiver = SystemReceiver();
    val filter = IntentFilter();
    /**
     * Subclasses override this to supply another layout; setupActionBar installs whatever id it
     * returns.
     */
    open fun getActionBarLayout(): Int {
        return R.layout.action_bar_title
    }

    /**
     * setTitleText, setBackClickListener, hideBackButton and setRightButton all search inside the
     * custom view set here, so this must run before them; onCreate calls it after super.onCreate.
     */
    open fun setupActionBar() {
        Log.i("actiobar", "$supportActionBar")
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(getActionBarLayout())
        supportActionBar?.setDisplayShowHomeEnabled(false);
        supportActionBar?.setDisplayShowTitleEnabled(false);
    }

    fun finishPage() {
        finish()
    }

    /**
     * commit only schedules the transaction, so the fragment is not yet attached when this
     * returns.
     */
    open fun replaceFragment(fragment: Fragment, id: Int) {
        val manager = supportFragmentManager;
        val transaction = manager.beginTransaction();
        transaction.replace(id, fragment);

        transaction.commit()
    }

    open fun clearViews() {
        views.clear()
    }

    /**
     * A hit returns the cached view; a miss calls findViewById and caches only a non-null result,
     * so a missing id is searched again on every call. Entries stay until clearViews, even if the
     * content view is later replaced.
     */
    open fun getCachedView(id: Int): View? {
        var view = views[id];
        if (view == null) {
            view = this.findViewById(id)
            if (view != null) {
                views[id] = view;
            }
        }

        return view
    }

    /**
     * On API 23 and up this sets the decor view's whole system UI flag value to either the
     * light-status-bar flag or the visible flag and returns true; below 23 it changes nothing and
     * returns false.
     */
    open fun setLightStatusBar(activity: Activity, light: Boolean): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (light) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
            }
            return true
        }
        return false
    }



    /**
     * Does nothing when there is no action bar or the custom view has no title TextView.
     */
    open fun setTitleText(title: String) {
        supportActionBar?.let {
            (it.customView.findViewById<View>(R.id.title) as TextView?)?.let {
                it.text = title;
            }
        }
    }

    /**
     * 设置Window的状态栏是否透明
     * @param on true为透明，false为不透明
     */
    fun setTranslucentStatusBar(on: Boolean) {
        val win = window
        val winParams = win.attributes
        val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        // Example: with flags 0 and on true, flags becomes FLAG_TRANSLUCENT_STATUS; with on false
        // only that bit is cleared and every other bit is kept.
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        // The changed flags take effect only once the params are assigned back to the window.
        win.attributes = winParams
    }

    /**
     * Turns translucent status on first; on Lollipop and later it clears it again and draws a
     * transparent status bar behind full-screen layout, while on KitKat it keeps the translucent
     * flag. The block at the end then sets the system UI flags again, replacing those set in the
     * Lollipop branch.
     */
    open fun setImmersiveMode(darky: Boolean) {
        setTranslucentStatusBar(true)

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            var window: Window = this.window;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.statusBarColor = Color.TRANSPARENT
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Translucent status bar
        }

        var decorView: View = window.getDecorView();
        if (decorView != null) {
            // darky true asks for dark status bar icons via the light status bar flag and drops
            // LAYOUT_STABLE; false keeps stable full-screen layout with default icons.
            if (darky)
                decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
            else
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so every subclass is locked to portrait from creation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        super.onCreate(savedInstanceState)


        filter.addAction(Constants.BroadcastStatus.status)
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; the send methods below also
        // limit their intents to this package.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        // Routes received broadcasts to onReceive, which subclasses override.
        receiver.setListener(this)
        setupActionBar()
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()

    }

    /**
     * onPageEnd is sent before super.onPause and onPageStart after super.onResume, so each start
     * under pageName is paired with an end.
     */
    override fun onPause() {
        if (trackingEnabled)
            MobclickAgent.onPageEnd(pageName);
        super.onPause();
    }

    override fun onResume() {
        super.onResume()
        if (trackingEnabled)
            MobclickAgent.onPageStart(pageName);
    }

    /**
     * Default handler only logs; subclasses override it to act on commands.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.debug(tag, "onReceive in BaseActivity")

    }

    /**
     * The command goes under "cmd" and an optional Serializable under Constants.CommandKeys.tag;
     * every receiver in this package registered for the status action, including live BaseActivity
     * and resumed BaseFragment instances, gets it.
     */
    open fun sendCommand(command: String, target: Serializable?) {
        val intent = Intent()
        intent.action = Constants.BroadcastStatus.status;
        intent.setPackage(packageName)
        intent.putExtra("cmd", command);
        if (target != null)
            intent.putExtra(Constants.CommandKeys.tag, target)
        this@BaseActivity.sendBroadcast(intent);
    }

    /**
     * Like sendCommand, but each map entry becomes its own string extra; an entry keyed "cmd"
     * would replace the command because it is put afterwards.
     */
    open fun sendCommandWithParams(command: String, params: HashMap<String, String>?) {
        val intent = Intent()
        intent.action = Constants.BroadcastStatus.status;
        intent.setPackage(packageName)
        intent.putExtra("cmd", command);
        if (params != null)
            for (entry in params.entries)
                intent.putExtra(entry.key, entry.value)
        this@BaseActivity.sendBroadcast(intent);
    }

    /**
     * Passing null still makes the button visible, just with no click handler.
     */
    open fun setBackClickListener(listener: View.OnClickListener?) {
        supportActionBar?.let {
            with(it.customView.findViewById<View>(R.id.back_btn)) {
                this.setOnClickListener(listener)
                this.visibility = View.VISIBLE
            }
        }
    }

    open fun hideBackButton() {
        supportActionBar?.let {
            with(it.customView.findViewById<View>(R.id.back_btn)) {
                this.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Each step runs only when the custom view has a Button with id right_btn.
     */
    open fun setRightButton(onclick: View.OnClickListener, text:String) {
        supportActionBar?.let {
            val rightButton = it.customView.findViewById<View>(R.id.right_btn) as Button?
            rightButton?.let {
                it.setOnClickListener(onclick)
            }

            rightButton?.let {
                it.visibility = View.VISIBLE
            }
            rightButton?.let {
                it.setText(text)
            }
        }
    }

    /**
     * First calls setShowHideAnimationEnabled(false) on the action bar by reflection; if that
     * throws, the fallback below disables the animation flag and clears the current show
     * animation. Failures in both paths are logged and swallowed, so a null action bar only
     * produces log lines.
     */
    fun disableActionBarAnimation(actionBar: ActionBar?) {
        try {
            val actionBarClass: Class<*> = actionBar!!.javaClass
            val method =
                actionBarClass.getDeclaredMethod("setShowHideAnimationEnabled", *arrayOf<Class<Boolean>>(Boolean::class.java))
            method.invoke(actionBar, false)
        } catch (e1: Exception) {
            try {
                LogUtils.debug(tag, e1.message)
                // Fall back to the private fields of the wrapped action bar
                val mActionBarField: Field = actionBar!!.javaClass.superclass.getDeclaredField("mActionBar")
                mActionBarField.isAccessible = true
                val icsActionBar: Any = mActionBarField.get(actionBar)
                val mShowHideAnimationEnabled: Field = icsActionBar.javaClass.getDeclaredField("mShowHideAnimationEnabled")
                mShowHideAnimationEnabled.isAccessible = true
                mShowHideAnimationEnabled.set(icsActionBar, false)
                val mCurrentShowAnim: Field = icsActionBar.javaClass.getDeclaredField("mCurrentShowAnim")
                mCurrentShowAnim.isAccessible = true
                mCurrentShowAnim.set(icsActionBar, null)
            } catch (e2: Exception) {
                LogUtils.debug(tag, e2.message)
            }
        }
    }

    open fun setDefaultBackListener() {
        setBackClickListener(View.OnClickListener() {
            finishPage()
        })
    }

    /**
     * Animation is disabled first, so the hide below happens without a transition.
     */
    fun hideActionBar() {
        window.statusBarColor = Color.TRANSPARENT
        disableActionBarAnimation(supportActionBar)
        supportActionBar?.hide();
    }

    fun showActionBar() {
        // Sets a white status bar, where hideActionBar sets a transparent one.
        window.statusBarColor = Color.WHITE
        disableActionBarAnimation(supportActionBar)
        supportActionBar?.show();
    }

    /**
     * An existing dialog is reused, so msg applies only when a new dialog is created.
     */
    fun showLoading(msg: String) {
        if (loadingDialog == null)
            loadingDialog =
                LoadingDialog(this, msg, R.mipmap.avatar_default_100);
        loadingDialog!!.show();
    }

    fun dismissLoading() {
        if (loadingDialog == null)
            return
        loadingDialog!!.dismiss();
        // Clearing the field lets the next showLoading build a fresh dialog with its own message.
        loadingDialog = null;
    }

    /**
     * Unlike replaceFragment, this keeps fragments already in the container and adds on top of
     * them.
     */
    open fun addFragment(fragment: Fragment, id: Int) {
        val manager = supportFragmentManager;
        val transaction = manager.beginTransaction();
        transaction.add(id, fragment);

        transaction.commit()
    }

}
