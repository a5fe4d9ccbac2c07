package soze.cdddar.physcal

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun adds() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        for (b in listOf(a.binding.buttonN1, a.binding.buttonN2, a.binding.buttonAdd, a.binding.buttonN3, a.binding.buttonN0, a.binding.buttonEval)) b.performClick()
        println("FIELD=" + a.binding.fieldFormula.text + " LABEL=" + a.binding.labelAns.text)
        assertEquals("42", a.binding.labelAns.text.toString())
    }
}
