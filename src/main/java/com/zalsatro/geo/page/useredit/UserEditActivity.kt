/*
 * Hosts one UserEditFragment full-screen in R.id.container and passes activity results and
 * permission results on to it, so answers to requests made from this activity reach the fragment.
 * Finishing always sets result code 1 for the caller. A map of views by id backs the base class's
 * view lookups.
 */
package com.zalsatro.geo.page.useredit

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zalsatro.geo.R
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.useredit.ui.useredit.UserEditFragment
import app.binding.UserEditActivityBinding

class UserEditActivity : BaseActivity("用户编辑页", false) {

    lateinit var binding: UserEditActivityBinding
    lateinit var fragment: UserEditFragment

    /**
     * setContentView must come before the commit so R.id.container exists when the transaction
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = UserEditActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setImmersiveMode(true)

        // After a restore the fragment manager has re-added the fragment it saved; that one is
        // shown and gets the results, so it is used instead of a new one and not replaced again.
        fragment = supportFragmentManager.findFragmentById(R.id.container) as UserEditFragment?
            ?: UserEditFragment.createInstance()
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    override fun finish() {
        setResult(1)
        super.finish()
    }

    /**
     * Relies on fragment having been assigned in onCreate; the fragment hands these results to its
     * avatar helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode,resultCode,data);

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private val viewCache = mutableMapOf<Int, View>()

    override fun clearViews() {
        viewCache.clear()
    }

    override fun getCachedView(resId: Int): View? {
        // Only found views are cached: when findViewById yields null, the lambda returns null from
        // getCachedView itself, so nothing is stored and a later call looks again.
        return viewCache.getOrPut(resId) { findViewById(resId) ?: return null }
    }

}
