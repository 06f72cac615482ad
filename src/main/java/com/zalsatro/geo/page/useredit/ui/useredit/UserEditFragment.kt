/*
 * Lets the signed-in user change nickname, gender and avatar, sending each change at once to the
 * User/updateInfo endpoint. onCreateView builds the binding, the gender popup and the avatar
 * helper, fills the views from GlobalState.instance.myState and wires the clicks. nickname and sex
 * mirror what is shown and together gate the complete button. Each edit sends a map of userid plus
 * the one changed field; on success the callback copies that field into global state, stores it
 * and shows a toast, and on error it shows the server's message. Camera, gallery and permission
 * results reach the avatar helper through the host activity.
 */
package com.zalsatro.geo.page.useredit.ui.useredit

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalsatro.geo.R
import com.zalsatro.geo.page.base.BaseActivity
import com.zalsatro.geo.page.base.BaseFragment
import com.zalsatro.geo.service.network.ApiResponse
import com.zalsatro.geo.service.network.ApiService
import com.zalsatro.geo.service.network.Response
import com.zalsatro.geo.service.store.AppHolder
import com.zalsatro.geo.service.store.GlobalState
import com.zalsatro.geo.utils.LogUtils
import com.umeng.analytics.MobclickAgent
import app.binding.UserEditFragmentBinding
import app.viewmodel2.AppViewModel

class UserEditFragment : BaseFragment("用户编辑页") {

    /**
     * Set in onCreateView and not cleared here; requireBinding throws if it is used before that.
     */
    private var binding: UserEditFragmentBinding? = null
    private lateinit var viewModel: AppViewModel
    private lateinit var avatarEditService: UserAvatarEditService
    /**
     * Built once per view by showGenderPopup; every show and dismiss checks for null, so calls
     * made before onCreateView do nothing.
     */
    var genderPopup: PopupWindow? = null
    /**
     * nickname and sex hold the values shown on screen, seeded from global state and changed by
     * each edit; both must be non-null for the complete button to be enabled.
     */
    private var nickname: String?= null
    private var sex: Int? = null

    private val TAG = "UserEditFragment";

    /**
     * 初始化性别弹窗
     */
    private fun showGenderPopup() {

        val popupView = LayoutInflater.from(activity)
            .inflate(R.layout.gender_popup_view, null, false)

        popupView.findViewById<TextView>(R.id.male)
            .setOnClickListener { view -> onMaleClick(view) }

        popupView.findViewById<TextView>(R.id.female)
            .setOnClickListener { view -> onFemaleClick(view) }

        popupView.findViewById<TextView>(R.id.cancel)
            .setOnClickListener { view -> onCancelClick(view) }

        popupView.findViewById<LinearLayout>(R.id.content)
            .setOnClickListener { view -> onPopupContentClick(view) }

        genderPopup = PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT)
        genderPopup!!.setBackgroundDrawable(BitmapDrawable())
        genderPopup!!.isOutsideTouchable = true
        genderPopup!!.isTouchable = true
        // 设置动画效果
        genderPopup!!.animationStyle = R.style.Animation_Design_BottomSheetDialog
        // Forces the popup to lay out against the whole screen rather than the anchor window's
        // area.
        setPopupLayoutInScreen(genderPopup, true)
    }

    /**
     * 点击男，更新性别
     */
    private fun onMaleClick(view: View?) {
        LogUtils.debug(TAG, "男")
        // sex is set and the label changed before the request, so the screen shows 男 even if the
        // server rejects it; global state changes only on success.
        sex = 1;
        requireBinding().textViewGender
            .setText("男")
        updateSaveButton()
        if (genderPopup != null) {
            genderPopup!!.dismiss()
        }
        // Example: with userid 42 this sends {userid: "42", sex: "1"}.
        var data = HashMap<String, String>()
        data["userid"] = "" + GlobalState.instance.myState.userid
        data["sex"] = ""+sex
        updateUserInfo(data);
    }

    /**
     * 点击女，更新性别
     */
    private fun onFemaleClick(view: View?) {
        LogUtils.debug(TAG, "女")
        // Same as onMaleClick, but with sex 2, so the request carries sex "2".
        sex = 2;
        requireBinding().textViewGender
            .setText("女")
        updateSaveButton()
        if (genderPopup != null) {
            genderPopup!!.dismiss()
        }
        var data = HashMap<String, String>()
        data["userid"] = "" + GlobalState.instance.myState.userid
        data["sex"] = ""+sex
        updateUserInfo(data);
    }

    /**
     * 点击取消，取消编辑性别
     */
    private fun onCancelClick(view: View?) {
        LogUtils.debug(TAG, "取消")
        if (genderPopup != null) {
            genderPopup!!.dismiss()
        }
    }
    /**
     * 点击外部，取消性别编辑
     */
    private fun onPopupContentClick(view: View?) {
        LogUtils.debug(TAG, "取消")
        if (genderPopup != null) {
            genderPopup!!.dismiss()
        }
    }
    /**
     * 编辑昵称
     */
    private fun onNicknameClick(view: View?) {
        MobclickAgent.onEvent(activity,"用户编辑页-点击",
            mapOf("点击" to "昵称","进入" to "编辑昵称弹框"))
        showNicknameDialog()
    }

    /**
     * 编辑昵称弹框
     */
    private fun showNicknameDialog() {
        val editText = EditText(activity)
        // The field is prefilled only when a non-empty nickname is stored, so the 佚名 fallback
        // never lands in the editor; selectAll makes typing replace the old text.
        if(GlobalState.instance.myState.nickname != null
            && !GlobalState.instance.myState.nickname.equals("")
        ){
            editText.text.clear()
            editText.text.append(getDisplayNickname())
        }
        editText.selectAll()
        AlertDialog.Builder(activity)
            .setTitle("请输入您的昵称")
            .setView(editText)
            .setPositiveButton("确定"
            ) { p0, p1 -> onNicknameConfirm(editText, p0, p1) }
            .show()
    }

    /**
     * 点击确定，更新昵称
     */
    private fun onNicknameConfirm(editText: EditText, p0: DialogInterface, p1: Int) {
        // The input is trimmed, and nickname is read back from the label so it equals the trimmed
        // text; an empty entry is still sent as an empty nickname.
        requireBinding().textViewNickanme
            .setText(editText.text.toString().trim())
        nickname = requireBinding().textViewNickanme.text.toString();
        this.updateSaveButton()
        var data = HashMap<String, String>();
        data["userid"] = "" + GlobalState.instance.myState.userid
        data["nickname"] = ""+nickname
        this.updateUserInfo(data)
    }
    /**
     * 编辑性别
     */
    private fun onSexClick(view: View?) {
        MobclickAgent.onEvent(activity,"用户编辑页-点击",
            mapOf("点击" to "性别","进入" to "编辑性别弹框"))
        showGenderPopupAtBottom()
    }
    /**
     * 显示性别弹窗
     */
    private fun showGenderPopupAtBottom() {
        // After onCreateView the popup exists; before that this call does nothing.
        if (genderPopup != null) {
            genderPopup!!.showAtLocation(requireBinding().root, Gravity.BOTTOM, 0, 0)
        }
    }
    /**
     * 点击完成返回上级页面
     */
    private fun onFinishClick(view: View?) {

        MobclickAgent.onEvent(activity,"用户编辑页-点击",
            mapOf("点击" to "完成","进入" to "返回上级页面"))
        // Leaving goes through the activity's finish, which sets the result code for the caller.
        requireActivity().finish()
    }

    /** 图片选择
     *
     */
    private fun onAvatarClick(view: View?) {
        MobclickAgent.onEvent(activity,"用户编辑页-点击",
            mapOf("点击" to "头像","进入" to "获取图片弹框"))
        avatarEditService.showPopup()
    }

    private fun updateSaveButton() {
        // Example: a user with a stored nickname but no stored sex sees the button disabled until
        // they pick a gender.
        val enabled = sex != null && nickname != null

        requireBinding().buttonComplete
            .setEnabled(enabled)
    }

    private fun requireBinding(): UserEditFragmentBinding {
        return binding!!;
    }

    /**
     * Falls back to 佚名 for a null or empty nickname, so the label never shows blank.
     */
    private fun getDisplayNickname(): String {
        var nickname = GlobalState.instance.myState.nickname
        if (nickname == null || nickname == "") {
            nickname = "佚名"
        }
        return nickname.toString()
    }

    fun getLogTag(): String {
        return TAG;
    }

    /**
     * Both outcomes switch to the UI thread through the fragment's current activity; when the
     * fragment has no activity by then, neither the toast nor the global-state update happens.
     */
    fun updateUserInfo(data: HashMap<String, String>) {
        ApiService.instance().sendRequest(
            "User/updateInfo", data,
            object : ApiResponse() {
                override fun onResponse(resp: Response) {
                    // errno is compared as the text "0"; any other value counts as failure and
                    // resp.error is shown.
                    if (!resp.errno.equals("0")) {
                        val activity = activity
                        activity?.runOnUiThread(Runnable {
                            Toast.makeText(
                                AppHolder.requireApp(),
                                resp.error,
                                Toast.LENGTH_SHORT
                            ).show()
                        })
                    } else {
                        val activity = activity
                        activity?.runOnUiThread(Runnable {
                            var message = "用户信息更新成功"
                            // Each key present is copied into myState, and a later check overrides
                            // the message, so a map holding both nickname and sex would report the
                            // sex message; this fragment sends one field per call.
                            if (data.containsKey("nickname")) {
                                GlobalState.instance.myState.nickname = data["nickname"]
                                message = "昵称更新成功"
                            }
                            if (data.containsKey("sex")) {
                                // Values sent from this fragment are "1" or "2"; a non-numeric sex
                                // would make toInt throw.
                                GlobalState.instance.myState.sex = data["sex"]?.toInt()
                                message = "性别更新成功"
                            }
                            if (data.containsKey("photo")) {
                                GlobalState.instance.myState.photo = data["photo"]
                                message = "头像更新成功"
                            }

                            Toast.makeText(
                                AppHolder.requireApp(),
                                message,
                                Toast.LENGTH_SHORT
                            ).show()

                            // Runs after every present field has been copied, so the stored state
                            // includes this change.
                            GlobalState.instance.store()
                        })
                    }
                }
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(AppViewModel::class.java)
    }

    /**
     * Does not call super; every result goes to the avatar helper, which handles camera and
     * gallery results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        /**
         * onActivityResult中分发处理请求调用摄像头拍照及从相册获取图片的结果
         */
        avatarEditService.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        (activity as BaseActivity?)?.hideActionBar();
        // The binding must exist before the avatar helper is built, since the helper is given its
        // root view.
        binding = UserEditFragmentBinding.inflate(inflater, container, false);

        showGenderPopup();

        avatarEditService = UserAvatarEditService(baseActivity,
            requireBinding().root, object : UserAvatarEditService.AvatarCallback {
                override fun onImageReady(mAvaterUri: Uri?) {
                }

                // Loads the new avatar with the same placeholder and caching as the first load; a
                // null URL leaves the current image.
                override fun onAvatarUpdated(mAvatar: String?) {
                    if (mAvatar != null) {
                        Glide
                            .with(requireActivity())
                            .load(mAvatar)
                            .placeholder(R.mipmap.avatar_default_100)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(requireBinding().imageViewAvatar)
                    }
                }

                override fun onFailure(msg: String) {

                }
            })


        avatarEditService.initPopupWindow();


        requireBinding().textViewNickanme
            .setText(getDisplayNickname());
        requireBinding().textViewNickanme
            .setOnClickListener{view -> onNicknameClick(view)};
        requireBinding().textViewGender
            .setOnClickListener{view -> onSexClick(view)};
        requireBinding().buttonComplete
            .setOnClickListener{view -> onFinishClick(view)};
        requireBinding().imageViewAvatar.
            setOnClickListener{view -> onAvatarClick(view)};

        // The avatar is loaded only when a photo is stored; otherwise the view keeps its layout
        // image.
        if(GlobalState.instance.myState.photo != null) {
            Glide
                .with(this)
                .load(GlobalState.instance.myState.photo)
                .placeholder(R.mipmap.avatar_default_100)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // cache both original & resized image
                .into(requireBinding().imageViewAvatar)
        }
        if(GlobalState.instance.myState.nickname != null) {
            // An empty stored nickname still counts as set here, so nickname becomes "" while the
            // label shows 佚名.
            nickname = GlobalState.instance.myState.nickname
            requireBinding().textViewNickanme.setText(getDisplayNickname());
        }

        // A stored value other than 1 or 2 leaves the gender label as the layout sets it, but it
        // still counts as set for the complete button.
        sex = GlobalState.instance.myState.sex;
        if(sex != null) {
            if(sex == 1) {
                // An analytics event records the starting gender, only for 1 or 2.
                MobclickAgent.onEventObject(activity,"用户编辑页-性别选择",
                    mapOf("状态" to "男"))
                requireBinding().textViewGender
                    .setText("男");
            } else if(sex == 2) {
                MobclickAgent.onEventObject(activity,"用户编辑页-性别选择",
                    mapOf("状态" to "女"))
                requireBinding().textViewGender
                    .setText("女");
            }
        }
        // Runs after nickname and sex are both seeded from global state, so the button's first
        // state matches them.
        this.updateSaveButton();
        return requireBinding().root;
    }

    override fun onDestroyView() {
        // Pending avatar work is cancelled before the base teardown, then the cache is emptied so
        // no lookup returns a view from the destroyed hierarchy.
        avatarEditService.cancelPendingWork();

        super.onDestroyView();
        this.clearViews();
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 reaches the avatar helper; other codes stop at the base handling.
        if(100 == requestCode) {
            avatarEditService.onRequestPermissionsResult(
                requestCode, permissions, grantResults
            )
        }
    }

    /**
     * Sets PopupWindow's private mLayoutInScreen field by reflection on Lollipop and later. If the
     * field is missing or cannot be accessed, the stack trace is printed and the popup keeps its
     * default layout.
     */
    fun setPopupLayoutInScreen(popupWindow: PopupWindow?, inScreen: Boolean) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val mLayoutInScreen =
                    PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                mLayoutInScreen.isAccessible = true
                mLayoutInScreen[popupWindow] = inScreen
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    private val viewCache = mutableMapOf<Int, View>()

    override fun clearViews() {
        viewCache.clear()
    }

    override fun getCachedView(resId: Int): View? {
        // Searches the fragment's current view; with no view or no match it returns null without
        // caching.
        return viewCache.getOrPut(resId) { view?.findViewById<View>(resId) ?: return null }
    }


    companion object {
        /**
         * Takes no arguments: the fragment reads everything it shows from GlobalState when its
         * view is built.
         */
        fun createInstance(): UserEditFragment {

            val fragment = UserEditFragment();
            return fragment
        }
    }
}
