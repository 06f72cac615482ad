/*
 * Login host activity. It shows LoginFragment on first creation and closes itself when the
 * user-edit page reports success.
 */
package com.zalsatro.geo.page.login

import android.content.Intent
import android.os.Bundle
import app.binding.LoginActivityBinding
import com.zalsatro.geo.R
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.login.ui.main.LoginFragment

/**
 * Hosts LoginFragment. A new user goes on to UserEditActivity (request code 1); when that page
 * closes, login is done and this page closes too.
 */
class LoginActivity : BaseActivity("登录页") {
    lateinit var binding: LoginActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDefaultBackListener()
        // The fragment is added only on first creation, so a recreated activity keeps its restored
        // fragment.
        if (savedInstanceState == null) {
            replaceFragment(LoginFragment.newInstance(), R.id.container)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 1. Any other result, such as a back press on the edit page, leaves
        // login open.
        if (requestCode == 1 && resultCode == 1) {
            finish()
        }
    }
}
