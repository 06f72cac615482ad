/*
 * Base fragment adding MobclickAgent page timing, loading dialog calls forwarded to the host
 * BaseActivity, a view cache tied to the fragment's view, and a status broadcast receiver
 * registered on the host only from onResume to onPause. The host must be a BaseActivity, or
 * baseActivity throws ClassCastException.
 */
package com.zalsatro.geo.page.base

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.broadcast.Constants
import com.zalsatro.geo.service.notify.SystemReceiver
import com.zalsatro.geo.utils.LogUtils
import com.umeng.analytics.MobclickAgent

open class BaseFragment(val pageName: String) : Fragment(), SystemReceiver.OnReceiveListener {

    val views: MutableMap<Int, View> = mutableMapOf()
    /**
     * Cast again on each access; requireActivity throws when the fragment is not attached.
     */
    val baseActivity: BaseActivity
        get() {
            return (this.requireActivity() as BaseActivity)
        }

    val receiver = SystemReceiver();
    val filter = IntentFilter();

    override fun onAttach(context: Context) {
        super.onAttach(context);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Added once here, before the first onResume registers the receiver with this filter.
        filter.addAction(Constants.BroadcastStatus.status)
    }

    override fun onDetach() {
        super.onDetach();
    }

    fun dismissLoading() {
        baseActivity.dismissLoading()
    }

    fun showLoading(msg: String) {

        baseActivity.showLoading(msg)
    }

    override fun onPause() {

        // Pairs with registration in onResume, so broadcasts arrive only while the fragment is
        // resumed.
        requireActivity().unregisterReceiver(receiver)
        MobclickAgent.onPageEnd(pageName);

        super.onPause()

    }

    override fun onResume() {

        super.onResume()
        requireActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        receiver.setListener(this)
        super.getTag()
        MobclickAgent.onPageStart(pageName);
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.debug(BaseFragment.TAG, "onReceive in Fragment")
    }

    open fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViews()
    }

    /**
     * Returns null while the fragment has no view; hits stay cached until onDestroyView clears
     * them, so views from a destroyed layout are not returned.
     */
    open fun getCachedView(id: Int): View? {

        var view = views[id];
        if (view == null) {
            if (this.view != null) {
                view = this.view?.findViewById(id)
                if (view != null) {
                    views[id] = view;
                }
            }
        }

        return view;
    }

    companion object {
        val TAG = "BaseFragment"
    }


}
