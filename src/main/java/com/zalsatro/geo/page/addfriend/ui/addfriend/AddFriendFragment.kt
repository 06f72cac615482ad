/*
 * Screen for adding friends. A phone number typed in or picked from the contacts goes to
 * Friend/searchFriend, and the returned list fills AddFriendResultAdapter. A static row starts a
 * WeChat invite. The view binding lives only between onCreateView and onDestroyView, so async
 * callbacks check for it before touching views.
 */
package com.zalsatro.geo.page.addfriend.ui.addfriend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.SimpleAdapter
import android.widget.Toast
import app.binding.AddFriendFragmentBinding
import com.zalsatro.geo.R
import com.zalsatro.geo.page.base.BaseFragment
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.GlobalState
import share.WechatShare

/**
 * Finds users by phone (Friend/searchFriend) and lists them with their friend state; the row
 * below invites friends by WeChat, and the contact button takes a phone from the contacts.
 */
class AddFriendFragment : BaseFragment("添加好友") {
    /**
     * Set to null in onDestroyView. The binding getter below throws after that, so late callbacks
     * test _binding first.
     */
    private var _binding: AddFriendFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AddFriendFragmentBinding.inflate(inflater, container, false)
        binding.searchResultLayout.visibility = View.GONE
        binding.searchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Returns true for every IME action, so the event is always consumed, but only the search
        // action runs a search.
        binding.searchEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) searchFriend(v.text.toString())
            true
        }
        // A single fixed row; its click is handled by the listener below whatever the position.
        binding.typeList.adapter = SimpleAdapter(
            requireContext(),
            listOf(mapOf("title" to "微信邀请好友", "subtitle" to "邀请微信好友下载并互相查看位置")),
            R.layout.add_friend_type_item,
            arrayOf("title", "subtitle"),
            intArrayOf(R.id.add_friend_type_title, R.id.add_friend_type_subtitle)
        )
        binding.typeList.setOnItemClickListener { _, _, _, _ ->
            WechatShare.inviteViaServer(requireActivity(), requireContext())
        }
        binding.contactButton.setOnClickListener {
            // The picked contact comes back in onActivityResult under PICK_CONTACT.
            startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT)
        }
        return binding.root
    }

    fun searchFriend(phone: String) {
        // Spaces are stripped, so "138 0013 8000" becomes "13800138000". Nothing else about the
        // format is checked here.
        val number = phone.replace(" ", "").trim()
        if (number.isEmpty()) {
            Toast.makeText(requireContext(), "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }
        val params = hashMapOf(
            "userid" to GlobalState.instance.myState.userid.toString(),
            "phone" to number, "shortcode" to "CN"
        )
        ApiService.instance().sendRequest("Friend/searchFriend", params, object : ApiResponse() {
            override fun onResponse(resp: Response) {
                // The callback runs on OkHttp's thread. If the fragment is detached by then, there
                // is no activity and the result is dropped.
                val activity = activity ?: return
                activity.runOnUiThread {
                    // The view may be destroyed while the request is in flight, and reading
                    // binding then would throw.
                    if (_binding == null) return@runOnUiThread
                    if (resp.errno == "0") {
                        @Suppress("UNCHECKED_CAST")
                        val items = (resp.result?.get("list") as List<Map<String, Any>>?)?.map { HashMap(it) }
                        binding.searchResultList.adapter = AddFriendResultAdapter(baseActivity, this@AddFriendFragment, items)
                        binding.searchResultLayout.visibility = View.VISIBLE
                    } else {
                        Toast.makeText(activity, resp.error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // The request code, an OK result and a data URI are all needed. A cancelled pick returns
        // here.
        if (requestCode != PICK_CONTACT || resultCode != Activity.RESULT_OK || uri == null) return
        requireContext().contentResolver.query(
            uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // The number fills the field and is searched at once; searchFriend strips its
                // spaces.
                binding.searchEditText.setText(cursor.getString(0))
                searchFriend(cursor.getString(0))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val PICK_CONTACT = 10
    }
}
