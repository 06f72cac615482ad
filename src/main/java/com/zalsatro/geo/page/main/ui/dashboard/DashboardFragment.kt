/*
 * Shows a dashboard fragment whose text view follows a string from DashboardViewModel and whose
 * three buttons each open another activity from the host. The view binding exists only from
 * onCreateView until onDestroyView, and the text observer is tied to the view's lifecycle, so no
 * update reaches a released view. The host is treated as a BaseActivity: the action bar is shown
 * once in onCreate, while the title and back-button handler are set again on every onResume.
 */
package com.zalsatro.geo.page.main.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentDashboardBinding
import viewmodel.DashboardViewModel
import com.zalsatro.geo.page.addfriend.AddFriendActivity
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.base.BaseFragment
import com.zalsatro.geo.page.login.LoginActivity
import com.zalsatro.geo.page.useredit.UserEditActivity
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.utils.LogUtils

class DashboardFragment : BaseFragment("DashboardFragment") {
    private lateinit var dashboardViewModel: DashboardViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to a
     * destroyed view tree.
     */
    private var _binding: FragmentDashboardBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    val TAG = "DashboardFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a BaseActivity; any other non-null host makes this cast throw, while a
        // null host just skips showActionBar.
        val activity = activity as BaseActivity?
        activity?.showActionBar()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the fragment, so a recreated view gets the same view model and its current
        // text.
        dashboardViewModel =
            ViewModelProvider(this).get(DashboardViewModel::class.java)

        // The container is passed only for layout parameters; the fragment manager attaches the
        // root itself.
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root

        val textView: TextView = binding.textDashboard
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed, so
        // binding-owned views are never written after onDestroyView.
        dashboardViewModel.text.observe(viewLifecycleOwner) {
            updateText(textView, it)
        }
        val loginButton: Button = binding.loginFragmentLoginBtn
        loginButton.setOnClickListener {
            onLoginClick(it)
        }
        val userEditButton: Button = binding.loginFragmentUserEditBtn
        userEditButton.setOnClickListener {
            onUserEditClick(it)
        }
        val addFriendButton: Button = binding.loginFragmentAddFriendBtn
        addFriendButton.setOnClickListener {
            onAddFriendClick(it)
        }
        return root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so binding must not be read outside the view's
        // lifetime.
        _binding = null
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so this fragment's title and back handler replace whatever another
        // screen set on the shared host.
        val activity = activity as BaseActivity?
        activity?.setTitleText("我的")
        activity?.setBackClickListener { onMenuCloseClick(it) }
    }

    private fun updateText(textView: TextView,toUpdate: String) {
        textView.text = toUpdate
    }
    private fun onMenuCloseClick(v:View) {
        // Uses the application context from AppHolder, so the toast does not depend on this
        // fragment still being attached.
        Toast.makeText(AppHolder.getApp(), "我关闭", Toast.LENGTH_SHORT).show()
    }
    private fun onLoginClick(v:View){
        LogUtils.debug(TAG, "登录按钮")
        val intent = Intent(activity, LoginActivity::class.java)
        // The safe call skips the launch when the fragment is no longer attached to an activity.
        activity?.startActivity(intent)
    }

    private fun onUserEditClick(v:View){
        LogUtils.debug(TAG, "用户信息按钮")
        val intent = Intent(activity, UserEditActivity::class.java)
        activity?.startActivity(intent)
    }
    private fun onAddFriendClick(v:View){
        LogUtils.debug(TAG, "添加好友按钮")
        val intent = Intent(activity, AddFriendActivity::class.java)
        activity?.startActivity(intent)
    }
}
