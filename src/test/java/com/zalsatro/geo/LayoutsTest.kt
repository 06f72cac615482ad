/*
 * Inflates every generated view binding class that is listed as a source file under `app/binding`,
 * calling each one's static `inflate` by reflection into a detached parent. Each failure is
 * collected as its class name and cause, so one run reports all broken layouts at once, and the
 * test also checks that exactly 50 bindings were tried.
 */
package com.zalsatro.geo

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every view binding of the app finds all the views it looks up on its layout. The main screen's
 * binding holds the tabs' fragments, which need MainActivity: its own tests inflate it.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyBindingInflates() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        // The path resolves against the test's working directory, and the file names become the
        // class names to load.
        val names = File("src/main/java/app/binding").list()!!.map { it.removeSuffix(".java") } - "MainActivityBinding"
        val failures = names.mapNotNull { name ->
            try {
                // `invoke` wraps errors in an exception whose `cause` is the real one, which is
                // why that cause is reported first.
                Class.forName("app.binding.$name")
                    .getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, LayoutInflater.from(activity), parent, false)
                // Null marks a successful inflate, and `mapNotNull` keeps only the failures.
                null
            } catch (e: Exception) {
                "$name: ${e.cause ?: e}"
            }
        }
        // The count check also fails the test when a binding file is added or removed.
        assertTrue(failures.joinToString("\n"), failures.isEmpty() && names.size == 50)
    }
}
