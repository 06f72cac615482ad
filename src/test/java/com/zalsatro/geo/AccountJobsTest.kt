/*
 * Drives the account pages end to end against the local backend that AppTestBase starts, covering
 * SMS login, registration, nickname and profile edits, phone change and deletion. Users are made
 * through registerUser or signIn. The real activities are moved by clicking their views, and
 * waitFor pumps the main looper until network answers land. Results are checked in
 * GlobalState.instance.myState, in the local push table, and by asking the backend directly. The
 * photo test adds a small content provider so that camera and crop outputs map to real files.
 */
package com.zalsatro.geo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zalsatro.geo.page.deleteuser.DeleteUserActivity
import com.zalsatro.geo.page.login.LoginActivity
import com.zalsatro.geo.page.modifyphone.ModifyPhoneActivity
import com.zalsatro.geo.page.nameedit.NameEditActivity
import com.zalsatro.geo.page.useredit.UserEditActivity
import com.zalsatro.geo.service.db.AppDb
import com.zalsatro.geo.service.store.GlobalState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class AccountJobsTest : AppTestBase() {
    @Test
    fun loginWithSmsCode() {
        val id = registerUser("13900000001", "老王")
        val activity = launch(LoginActivity::class.java)
        // The code lambda runs only after typeAndLogin has seen a fresh code, so it reads the
        // login code rather than the one registerUser used.
        typeAndLogin(activity, "13900000001") { server.codeFor("13900000001", "1") }
        // Both conditions must hold: the state carries the registered id and the page has closed
        // itself.
        waitFor("logged in") { GlobalState.instance.myState.userid == id && activity.isFinishing }
        assertEquals("老王", GlobalState.instance.myState.nickname)
    }

    @Test
    fun wrongCodeShowsServerError() {
        registerUser("13900000002")
        val activity = launch(LoginActivity::class.java)
        // This is any text the server did not issue, and the toast then shows the server's own
        // error message.
        typeAndLogin(activity, "13900000002") { "0000x" }
        waitFor("error toast") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A failed login leaves the signed-out userid -1 that the fresh state started with.
        assertEquals(-1, GlobalState.instance.myState.userid)
    }

    @Test
    fun newPhoneRegistersAndOpensProfile() {
        val activity = launch(LoginActivity::class.java)
        // There is no registerUser call here, because the phone is unknown and logging in creates
        // the account.
        typeAndLogin(activity, "13900000003") { server.codeFor("13900000003", "1") }
        // The profile page is started for a result, so it shows up in the for-result queue.
        waitFor("profile page") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(UserEditActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        val userid = GlobalState.instance.myState.userid
        assertTrue(userid > 0)
        // pointAtServer emptied the push table, so these are only the rows the new account got:
        // exactly the ids -4 and -3.
        val ids = AppDb.instance.pushMessageDao().findForUser(userid).map { it.msgId }.toSet()
        assertEquals(setOf("-4", "-3"), ids)
    }

    @Test
    fun nicknameIsCheckedThenSaved() {
        val id = registerUser("13900000004")
        signIn(id, "13900000004")
        val activity = Robolectric.buildActivity(NameEditActivity::class.java).setup().get()
        val save = activity.supportActionBar!!.customView.findViewById<Button>(R.id.right_btn)
        val edit = activity.findViewById<EditText>(R.id.name_edittext)
        // Nothing has been typed yet, so the empty check fires first.
        save.performClick()
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast())
        // This name has nine characters, one over the limit of eight that the toast names.
        edit.setText("一二三四五六七八九")
        save.performClick()
        assertEquals("昵称不能大于8个字符", ShadowToast.getTextOfLatestToast())
        edit.setText("小明")
        save.performClick()
        // The page finishes after the save, and then both the state and the server's search show
        // the new name.
        waitFor("saved") { activity.isFinishing }
        assertEquals("小明", GlobalState.instance.myState.nickname)
        val found = api("Friend/searchFriend", "userid" to id.toString(), "phone" to "13900000004")
        assertEquals("小明", found.getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("nickname"))
    }

    @Test
    fun genderAndAvatarAreSavedOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted so the album choice is not stopped at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        signIn(registerUser("13900000005"), "13900000005")
        // Restored as after a rotation: the fragment shown gets the results.
        val activity = Robolectric.buildActivity(UserEditActivity::class.java).setup().recreate().get()
        activity.findViewById<TextView>(R.id.textView_gender).performClick()
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<TextView>(R.id.female).performClick()
        // Choosing female in the popup sets sex to 2.
        waitFor("sex saved") { GlobalState.instance.myState.sex == 2 }

        activity.findViewById<android.view.View>(R.id.imageView_avatar).performClick()
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<TextView>(R.id.open_album).performClick()
        // This is the album pick intent; the result delivered below carries the file's Uri.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val image = File(app.cacheDir, "me.jpg")
        // An 8×8 JPEG written to the cache dir is the picked photo.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The uploaded photo's URL holds /avatar/, and fetching it must return exactly the picked
        // bytes, so the photo was not re-encoded.
        waitFor("photo saved") { GlobalState.instance.myState.photo?.contains("/avatar/") == true }
        val photo = java.net.URL(GlobalState.instance.myState.photo).readBytes()
        assertTrue(photo.contentEquals(image.readBytes()))

        // By camera: capture, crop, upload. On a phone the public Pictures folder lies in external
        // storage, as the FileProvider's paths expect; Robolectric keeps them apart.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
            android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        Robolectric.setupContentProvider(MediaStoreRows::class.java, "media")
        // With no cropper on the phone the photo is uploaded as taken.
        val albumPhoto = takePhoto(activity) { shot -> app.contentResolver.openOutputStream(shot)!!.use { it.write(image.readBytes()) } }
        // With no crop activity present, nothing more is started after the capture.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        // The wait needs a URL different from the album one, so the earlier upload cannot satisfy
        // it.
        waitFor("photo saved uncropped") { GlobalState.instance.myState.photo.let { it != albumPhoto && it?.contains("/avatar/") == true } }
        assertTrue(java.net.URL(GlobalState.instance.myState.photo).readBytes().contentEquals(image.readBytes()))

        val cropper = android.content.pm.ResolveInfo()
        cropper.activityInfo = android.content.pm.ActivityInfo()
        cropper.activityInfo.packageName = "com.example.crop"
        cropper.activityInfo.name = "Crop"
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("com.android.camera.action.CROP").setType("image/*"), cropper)
        // The camera file is left unwritten, and this run is judged only by the cropped bytes.
        val uncroppedPhoto = takePhoto(activity) {}
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // The cropper writes to the media row it was given and returns no data.
        val cropped = java.io.ByteArrayOutputStream()
        // The image is 9×9 rather than 8×8, so its bytes differ from the earlier upload and the
        // final check shows which file went up.
        Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, cropped)
        @Suppress("DEPRECATION")
        app.contentResolver.openOutputStream(crop.intent.getParcelableExtra<Uri>("output")!!)!!.use { it.write(cropped.toByteArray()) }
        // The result has null data, like a cropper that only writes to its output; the app must
        // then read the row it passed.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null)
        waitFor("camera photo saved") { GlobalState.instance.myState.photo.let { it != uncroppedPhoto && it?.contains("/avatar/") == true } }
        assertTrue(java.net.URL(GlobalState.instance.myState.photo).readBytes().contentEquals(cropped.toByteArray()))
    }

    /** Takes a photo from the avatar popup; shot() fills the file the camera was given. Returns the photo before. */
    private fun takePhoto(activity: Activity, shot: (Uri) -> Unit): String? {
        // The old photo is captured first so that callers can wait for the photo URL to change.
        val before = GlobalState.instance.myState.photo
        activity.findViewById<android.view.View>(R.id.imageView_avatar).performClick()
        shadowOf(activity.application).latestPopupWindow!!.contentView.findViewById<TextView>(R.id.open_from_camera).performClick()
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // shot writes into the media row the app handed to the camera, as a camera app would.
        @Suppress("DEPRECATION")
        shot(capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)!!)
        // The result is RESULT_OK with no data, which is how the camera answers when it has
        // written to EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        return before
    }

    /** The phone's media store as the avatar flow uses it: each inserted row is the file at its DATA path. */
    class MediaStoreRows : android.content.ContentProvider() {
        /**
         * Holds the DATA paths in insertion order, so row n is paths[n-1].
         */
        private val paths = mutableListOf<String>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri {
            paths.add(values!!.getAsString(android.provider.MediaStore.Images.Media.DATA))
            // The first insert returns .../1 and the second returns .../2, numbering from one.
            return Uri.withAppendedPath(uri, paths.size.toString())
        }
        /**
         * Reverses insert: a Uri ending in /1 opens paths[0] in the requested mode.
         */
        override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor =
            android.os.ParcelFileDescriptor.open(File(paths[uri.lastPathSegment!!.toInt() - 1]), android.os.ParcelFileDescriptor.parseMode(mode))
        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * There are no rows to query and nothing to change, because the flow only inserts and
         * opens.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }

    /** Types a phone, asks for a code of the given type and types the code the server made. */
    private fun enterPhoneAndCode(activity: Activity, phone: String, type: String) {
        activity.findViewById<EditText>(R.id.editText_phone).setText(phone)
        activity.findViewById<Button>(R.id.button_send_code).performClick()
        // Waits for a code of this type to exist; unlike typeAndLogin, it does not require a fresh
        // one.
        waitFor("code") { server.codeFor(phone, type) != null }
        activity.findViewById<EditText>(R.id.editText_code).setText(server.codeFor(phone, type))
    }

    @Test
    fun changePhoneWithCodeForTheNewNumber() {
        signIn(registerUser("13900000006"), "13900000006")
        val activity = Robolectric.buildActivity(ModifyPhoneActivity::class.java).setup().get()
        // Type 3 is the code this page requests for the new number.
        enterPhoneAndCode(activity, "13900000016", "3")
        activity.supportActionBar!!.customView.findViewById<Button>(R.id.right_btn).performClick()
        waitFor("changed") { activity.isFinishing }
        assertEquals("13900000016", GlobalState.instance.myState.phone)
    }

    @Test
    fun deleteAccountWithCode() {
        signIn(registerUser("13900000007"), "13900000007")
        val activity = launch(DeleteUserActivity::class.java)
        enterPhoneAndCode(activity, "13900000007", "4")
        activity.findViewById<Button>(R.id.delete_view_delete_button).performClick()
        // Idling lets the confirmation dialog appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button is clicked only when the latest dialog is an AlertDialog; otherwise
        // nothing is clicked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let {
            (it as? android.app.AlertDialog)?.getButton(android.app.AlertDialog.BUTTON_POSITIVE)?.performClick()
        }
        // isLogin turning false shows that the app signed out after the deletion.
        waitFor("logged out") { !GlobalState.instance.isLogin() }
        // A fresh login code is sent first, so that codeFor below has one to return.
        api("Tool/sendSmsCode", "phone" to "13900000007", "type" to "1")
        // Even with a valid code, the backend now refuses this phone and answers with errno 2002.
        assertEquals("2002", api("User/login", "phone" to "13900000007", "verifycode" to server.codeFor("13900000007", "1")).getString("errno"))
    }
}
