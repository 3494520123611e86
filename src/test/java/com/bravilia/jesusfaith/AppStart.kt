/*
 * Starts StandInServer, takes the launcher activity from the manifest's launch intent and drives
 * it through Robolectric's full lifecycle, then lets the main looper drain so that asynchronous
 * loads can finish. It then walks the decor view tree to print the texts that are shown, and
 * renders that same tree into a bitmap saved as a PNG under target.
 */
package com.bravilia.jesusfaith

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File

/**
 * The README's start command (mvn test -Pstart): starts the stand-in server, then the app from its
 * launcher as Android would (FeApp, then the launcher activity of the manifest), prints the texts
 * of the first screen and writes its screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {
    @Test
    fun start() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The launch intent comes from the merged manifest, so changing the launcher needs no
        // change here; the non-null assertions end the run if no launcher activity is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // Twenty rounds of idling with 50 ms sleeps, about a second in all, let background work
        // post its results to the main thread before the screen is read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        printTexts(root)
        // The decor view has its laid-out size only after setup and idling; at zero width or
        // height createBitmap throws.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/home.png")
    }

    private fun printTexts(view: View) {
        // A parent that is invisible or gone stops the walk for its whole subtree, so texts under
        // hidden containers are never printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
