/*
 * Runs the app from its launcher screen against a local backend, clicking through the privacy
 * dialog and the guide into the main screen. idleUntil pumps the main looper between steps. show
 * lays out each screen at 1080×1920, prints its visible texts and saves a numbered PNG. The
 * backend is stopped in finally, even when a step throws.
 */
package com.zalsatro.geo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.PrivacyDialog
import backend.BackendServer
import com.zalsatro.geo.page.main.MainActivity
import com.zalsatro.geo.page.splash.SplashActivity
import com.zalsatro.geo.service.network.ApiService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start (README): the backend stand-in, then the app as Android starts it (HZApp and the
 * launcher SplashActivity from the manifest). Each screen it reaches is printed as text and saved
 * as target/screens/N-name.png. Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * Counts the saved screens for file names; the pre-increment makes the first file
     * 1-privacy.png.
     */
    private var shot = 0

    @Test
    fun start() {
        // Port 0 lets the system pick a free port, and baseUrl then points the app at it.
        val server = BackendServer("127.0.0.1", 0).start()
        ApiService.baseUrl = "http://127.0.0.1:${server.port()}/"
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            idleUntil { ShadowDialog.getLatestDialog() is PrivacyDialog }
            val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
            show("privacy", dialog.window!!.decorView)
            dialog.findViewById<View>(R.id.dialog_custom_yes).performClick()
            idleUntil { splash.findViewById<View>(R.id.viewpager) != null }
            show("guide", splash.window.decorView)
            // The start button sits on the fifth guide page, at index 4.
            splash.guideViews[4].findViewById<View>(R.id.button_start).performClick()
            idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
            // Builds MainActivity from the intent the splash started, so it receives the same
            // extras.
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            // The condition is never true, so this always idles the full three seconds to let the
            // main screen settle before its shot.
            idleUntil { false }
            show("main", main.window.decorView)
        } finally {
            server.stop()
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 3_000
        // Unlike waitFor, this never fails: after three seconds it simply returns and the next
        // step runs anyway.
        while (System.currentTimeMillis() < end && !condition()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun show(name: String, root: View) {
        // Exact measure specs force a 1080×1920 layout regardless of the shadow display.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val texts = ArrayList<String>()
        collect(root, texts)
        println("== screen: $name\n" + texts.joinToString("\n"))
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${++shot}-$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }

    private fun collect(view: View, out: MutableList<String>) {
        // Skips INVISIBLE and GONE subtrees, so hidden texts are not printed; texts are collected
        // in depth-first order.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
