package soze.cdddar.physcal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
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
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().resume().visible().get()
        ShadowLooper.idleMainLooper()
        val panel = activity.binding.keyPanel
        val keys = (0 until panel.childCount).map { panel.getChildAt(it) as Button }
        for (label in System.getProperty("keys", "").split(" ").filter { it.isNotEmpty() }) {
            val key = keys.first { it.text.toString() == label }
            if (key.hasOnClickListeners()) {
                key.performClick()
            } else {
                val t = SystemClock.uptimeMillis()
                for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                    key.dispatchTouchEvent(MotionEvent.obtain(t, t, action, key.width / 2f, key.height / 2f, 0))
                }
            }
            ShadowLooper.idleMainLooper()
        }
        println("formula: " + activity.binding.fieldFormula.text)
        println("answer:  " + activity.binding.labelAns.text)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
