/*
 * Runs MainActivity under Robolectric with native graphics on a 360 by 640 dp xhdpi screen, then
 * drives its keypad. tap looks up each key label among the key_panel children, and touch fakes a
 * finger press for keys that take no click. Each step runs the main looper until it is idle, so
 * posted work has finished before the next read.
 */
package soze.cdddar.physcal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.gridlayout.widget.GridLayout
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The host's start, not a test: launches MainActivity as Android does, taps the keys named in
 * -Dkeys (their labels, space-separated), prints the formula field and the answer label, and saves
 * a picture of the screen to target/screen.png. Run it with `mvn test -Dtest=Start -Dkeys="..."`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    @Test
    fun start() {
        // The lifecycle calls must run in this order, and visible attaches the window so the decor
        // view is laid out with a size.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().resume().visible().get()
        ShadowLooper.idleMainLooper()
        // Doubled spaces or an unset property leave empty strings, which the filter drops, so no
        // keys means nothing is tapped.
        activity.tap(*System.getProperty("keys", "").split(" ").filter { it.isNotEmpty() }.toTypedArray())
        println("formula: " + activity.binding.fieldFormula.text)
        println("answer:  " + activity.binding.labelAns.text)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** Taps the keypad keys with these labels: a click, or a touch at the centre for a flick key. */
fun MainActivity.tap(vararg labels: String) {
    val panel = findViewById<GridLayout>(R.id.key_panel)
    for (label in labels) {
        // first throws if no label matches, and the cast fails if any child is not a Button.
        val key = (0 until panel.childCount).map { panel.getChildAt(it) as Button }.first { it.text.toString() == label }
        // A key with no click listener gets a press and release at its centre.
        if (key.hasOnClickListeners()) key.performClick() else touch(key, 0.5f, 0.5f)
    }
    ShadowLooper.idleMainLooper()
}

/** Presses a key at its centre and lifts it at (fx, fy) in units of its width and height. */
fun touch(view: View, fx: Float, fy: Float) {
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
    // With fx = fy = 0.5 on a 100 by 80 px key, the up lands at (50, 40), where the down was.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.width * fx, view.height * fy, 0))
    ShadowLooper.idleMainLooper()
}
