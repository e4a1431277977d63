/*
 * Runs the app the way a device launch would and saves an image of each screen it reaches. It sets
 * the process name, creates the startup InitializationProvider, and resolves the launcher intent.
 * It then loops: load the activity class the intent names, build it through setup, let it run
 * until it starts another activity or 60 s pass, write a PNG and follow the next started intent,
 * for at most six screens. When there is no launcher, or a class cannot be loaded, it prints what
 * it had and returns without failing.
 */
package com.elnetra.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command: starts the manifest's launcher activity with the real App and Hilt graph,
 * follows the activities it starts, and writes a PNG of each screen under app/target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Resolved against the working directory; mkdirs does nothing if the directory already exists.
     */
    private val out = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as App
        // As on a device, the app runs in the process named after the package (WorkManager runs work only there).
        app.applicationInfo.processName = app.packageName
        println("App started: ${app.javaClass.name}")
        // As Android does at process start: the manifest's startup provider (ProcessLifecycleOwner) is created.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Null when no activity handles the launcher category for this package.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            println("No launcher activity is in the build yet: the App alone was started.")
            return
        }
        var step = 0
        // The cap of six screens ends the run even if screens keep starting each other.
        while (intent != null && step < 6) {
            @Suppress("UNCHECKED_CAST")
            val cls = try {
                // Loading the class named by the component lets the loop follow any activity; one
                // that cannot be loaded ends the run with the intent and its extras printed.
                Class.forName(intent.component!!.className) as Class<Activity>
            } catch (e: ClassNotFoundException) {
                println("Next screen, not in the build yet: $intent extras=${intent.extras?.keySet()?.associateWith { intent!!.extras!!.get(it) }}")
                return
            }
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Up to 60 s of screen time, with real time for background work, until it starts another screen.
            var ticks = 0
            // Up to 600 ticks, each 100 ms of looper time plus 20 ms of real sleep: 60 s of screen
            // time and about 12 s of real time. peek does not consume the intent, so it is still
            // there to read afterwards.
            while (ticks++ < 600 && shadowOf(activity).peekNextStartedActivity() == null) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            snapshot(activity, "${step}_${cls.simpleName}")
            // This call consumes the started intent; null ends the loop.
            intent = shadowOf(activity).nextStartedActivity
            step++
        }
    }

    private fun snapshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero size from a decor view that has
        // not been laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // A first frame starts the cross-fades (images loaded with a transition), the second shows them done.
        view.draw(Canvas(bitmap))
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        view.draw(Canvas(bitmap))
        val file = File(out, "$name.png")
        // PNG is lossless, so the quality argument of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen ${activity.javaClass.name}: ${file.absolutePath}")
    }
}
