/*
 * Lets the user change their nickname. The field's hint shows the current name, the action bar's
 * right button submits, and back cancels. onSaveClick trims and checks the input and sends it to
 * User/updateInfo. On a success code it writes the name into GlobalState, persists it and closes
 * the screen.
 */
package com.zalsatro.geo.page.nameedit

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import app.binding.NameEditActivityBinding
import com.zalsatro.geo.R
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.GlobalState
import com.umeng.analytics.MobclickAgent

class NameEditActivity : BaseActivity("修改昵称") {


    lateinit var binding : NameEditActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NameEditActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setLightStatusBar(this, true)

        showActionBar()
        setTitleText("修改昵称")
        setBackClickListener(View.OnClickListener { onCancelClick() })

        // This is only a hint, so the field starts empty. Saving without typing hits the
        // empty-name check instead of resubmitting the old name.
        binding.nameEdittext.setHint(GlobalState.instance.myState?.nickname)

        setRightButtonListener(View.OnClickListener { onSaveClick() })
    }

    /**
     * Does nothing when there is no support action bar. It runs after showActionBar because it
     * looks the button up in the action bar's custom view.
     */
    fun setRightButtonListener(listener: View.OnClickListener?) {
        val bar = supportActionBar
        if (bar != null) {
            val button = bar.customView.findViewById<Button>(R.id.right_btn)
            button.setOnClickListener(listener)
            button.text = "完成"
            button.visibility = View.VISIBLE
        }
    }

    private fun onCancelClick (){
        MobclickAgent.onEvent(this,"我的-昵称修改", mapOf("点击" to "取消"))
        finish()
    }

    private fun onSaveClick(){

        val nickname : String = binding.nameEdittext.getText().toString().trim()

        // Both checks run on the trimmed text, and length counts UTF-16 units. For example, "  abc
        // " becomes "abc" and passes, while a nine-character name is rejected.
        if(nickname.length <= 0){
            Toast.makeText(baseContext, "昵称不能为空", Toast.LENGTH_SHORT).show()
            return
        }

        if( nickname.length > 8 ) {
            Toast.makeText(baseContext, "昵称不能大于8个字符", Toast.LENGTH_SHORT).show()
            return
        }
        MobclickAgent.onEvent(this,"我的-昵称修改", mapOf("点击" to "保存"))

        val params = HashMap<String, String>()
        params.put("userid", "" + GlobalState.instance.myState?.userid.toString());
        params.put("nickname", nickname);

        ApiService.instance().sendRequest("User/updateInfo", params, object : ApiResponse() {
            override fun onResponse(resp: Response) {
                // The response is handled on the UI thread because it shows toasts, updates shared
                // state and finishes the activity.
                runOnUiThread {
                        // An errno starting with "0" counts as success. Any other code shows the
                        // server's error text and keeps the screen open for another try.
                        if (resp.errno?.startsWith("0")!!) {
                            GlobalState.instance.myState?.nickname = nickname
                            GlobalState.instance.store();
                            Toast.makeText(baseContext,"更新成功", Toast.LENGTH_SHORT).show()
                            finish();
                        } else {
                            Toast.makeText(baseContext, resp.error, Toast.LENGTH_SHORT).show();
                        }
                }
            }
        });

    }


    val viewCache : MutableMap<Int, View> = mutableMapOf<Int, View>()
    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Misses are not cached, so an absent id is searched again on each call. clearViews empties
     * the cache.
     */
    override fun getCachedView(id:Int) : View? {
        var v = viewCache.get(id)
        if(null == v) {
            v = findViewById<View>(id)
            if(null != v) viewCache.put(id, v)
        }
        return v
    }

    override fun getActionBarLayout() = R.layout.action_bar_left_right
}
