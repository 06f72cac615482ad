/*
 * Activity with an action bar, a back button and a container that holds AddFriendFragment.
 */
package com.zalsatro.geo.page.addfriend

import android.os.Bundle
import app.binding.AddFriendActivityBinding
import com.zalsatro.geo.R
import com.zalsatro.geo.page.addfriend.ui.addfriend.AddFriendFragment
import com.zalsatro.geo.page.base.BaseActivity

/** Hosts AddFriendFragment under the action bar. */
class AddFriendActivity : BaseActivity("添加好友页") {
    lateinit var binding: AddFriendActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddFriendActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showActionBar()
        setTitleText("添加好友")
        setDefaultBackListener()
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would replace the restored one.
        if (savedInstanceState == null) {
            replaceFragment(AddFriendFragment(), R.id.container)
        }
    }
}
