/*
 * Drives a flick key whose subclasses supply a label, an inserted value and a parenthesis flag for
 * the centre and four directions. A press shows a popup above the key with all five labels, kept
 * inside the key panel. Each move resolves the finger's direction with FlickModeResolver and shows
 * only that label and its indicator. Release resolves the direction again, and applyMode inserts
 * the chosen text into the EquationEditor; a cancel only hides the popup. Views are looked up by
 * id on every event, so the touched view must be a Button whose context is an Activity.
 */
package app.input

import android.app.Activity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import equation.EquationEditor
import soze.cdddar.physcal.R
import kotlin.math.PI
import kotlin.math.atan2

abstract class FlickTouchListener(@JvmField val model: EquationEditor): View.OnTouchListener {
    /**
     * The five outcomes of a touch: staying on the key, or leaving it upwards, left, downwards or
     * right.
     */
    sealed class FlickMode {
        object CenterMode : FlickMode()
        object UpMode : FlickMode()
        object LeftMode : FlickMode()
        object DownMode : FlickMode()
        object RightMode : FlickMode()
    }

    class FlickModeResolver {
        companion object {
            /**
             * x and y are relative to the button's top-left corner, and a point inside or on the
             * edges is CenterMode. Outside points are classed by their angle from the corners, so
             * each direction is a wedge bounded by 45° diagonals.
             */
            @JvmStatic
            fun resolveMode(v: Button, x: Double, y: Double): FlickMode =
                if (0 <= x && x <= v.width && 0 <= y && y <= v.height)
                    FlickMode.CenterMode
                else {
                    // Each pair holds the vertical then horizontal distance from one corner, with
                    // y flipped so up is positive; on a 100×100 button, a touch at (50, -50) gives
                    // rt = (50, -50) and lt = (50, 50).
                    val rt = -y to x - v.width
                    val lt = rt.first to x
                    val rb = -(y - v.height) to rt.second
                    val lb = rb.first to x
                    // Angles of the touch point seen from each corner of the button
                    val rtAngle = atan2(rt.first, rt.second)
                    val ltAngle = atan2(lt.first, lt.second)
                    val rbAngle = atan2(rb.first, rb.second)
                    val lbAngle = atan2(lb.first, lb.second)
                    // For that touch rtAngle is 3π/4 and ltAngle is π/4, so it is UpMode; the
                    // tests run in order, so a point on a top diagonal such as (150, -50) resolves
                    // to Up, not Right.
                    if (PI / 4 <= rtAngle && rtAngle <= PI && 0 <= ltAngle && ltAngle <= 3 * PI / 4)
                        FlickMode.UpMode
                    else if (rtAngle <= PI / 4 && -PI / 2 <= rtAngle && rbAngle <= PI / 2 && -PI / 4 <= rbAngle)
                        FlickMode.RightMode
                    else if (-3 * PI / 4 <= lbAngle && lbAngle <= 0 && rbAngle <= -PI / 4 && -PI <= rbAngle)
                        FlickMode.DownMode
                    else
                        FlickMode.LeftMode
                }
        }
    }

    /**
     * An empty label makes a move show the five-label layout instead of the single-label display.
     */
    abstract fun upLabel(): String
    abstract fun leftLabel(): String
    abstract fun centerLabel(): String
    abstract fun rightLabel(): String
    abstract fun downLabel(): String

    open fun applyMode(mode: FlickMode) {
        val value = when(mode) {
            FlickMode.CenterMode -> centerValue()
            FlickMode.UpMode -> upValue()
            FlickMode.RightMode -> rightValue()
            FlickMode.DownMode -> downValue()
            FlickMode.LeftMode -> leftValue()
        }
        val addParenthesis = when(mode) {
            FlickMode.CenterMode -> centerAddsParenthesis()
            FlickMode.UpMode -> upAddsParenthesis()
            FlickMode.RightMode -> rightAddsParenthesis()
            FlickMode.DownMode -> downAddsParenthesis()
            FlickMode.LeftMode -> leftAddsParenthesis()
        }
        // An empty direction value falls back to the centre value and the centre parenthesis flag.
        model.insertText(
            value.ifEmpty { centerValue() },
            if (value.isEmpty())
                centerAddsParenthesis()
            else
                addParenthesis
        )
    }

    /**
     * Each value is passed to EquationEditor.insertText, and an empty value lets a direction reuse
     * the centre one.
     */
    abstract fun upValue(): String
    abstract fun leftValue(): String
    abstract fun centerValue(): String
    abstract fun rightValue(): String
    abstract fun downValue(): String

    open fun upAddsParenthesis(): Boolean { return false }
    open fun leftAddsParenthesis(): Boolean { return false }
    open fun centerAddsParenthesis(): Boolean { return false }
    open fun rightAddsParenthesis(): Boolean { return false }
    open fun downAddsParenthesis(): Boolean { return false }

    /**
     * Every branch returns false, so the button's own touch handling still runs.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event ?: return false

        // These casts fail unless the view is a Button inside an Activity.
        val button: Button = v as Button
        val context = button.context
        val activity = context as Activity

        val flickView = activity.findViewById<FrameLayout>(R.id.flick_view)
        val flickLabelD = activity.findViewById<TextView>(R.id.flick_label_disp)
        val flickLabelS = activity.findViewById<LinearLayout>(R.id.flick_label_sep)
        val flickIndicatorUp = activity.findViewById<TextView>(R.id.flick_indic_up)
        val flickIndicatorRight = activity.findViewById<TextView>(R.id.flick_indic_right)
        val flickIndicatorDown = activity.findViewById<TextView>(R.id.flick_indic_down)
        val flickIndicatorLeft = activity.findViewById<TextView>(R.id.flick_indic_left)

        return when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only the haptic feedback depends on the setting; the popup is shown either way.
                if (model.hapticFeedback) {
                    v.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                }

                val flickCenter = activity.findViewById<TextView>(R.id.flick_label_center)
                val flickUp = activity.findViewById<TextView>(R.id.flick_label_up)
                val flickRight = activity.findViewById<TextView>(R.id.flick_label_right)
                val flickDown = activity.findViewById<TextView>(R.id.flick_label_down)
                val flickLeft = activity.findViewById<TextView>(R.id.flick_label_left)
                val panel = activity.findViewById<GridLayout>(R.id.key_panel)

                flickCenter.text = centerLabel()
                flickUp.text = upLabel()
                flickRight.text = rightLabel()
                flickDown.text = downLabel()
                flickLeft.text = leftLabel()

                // A 100×80 key gives a 250×160 popup.
                val width = (v.width * 2.5).toInt()
                val height = v.height * 2
                flickView.layoutParams = FrameLayout.LayoutParams(width, height)

                // The panel's window position; the button's left and top are added to it as
                // offsets inside the panel.
                val loc = IntArray(2)
                panel.getLocationInWindow(loc)
                val params = flickView.layoutParams as ViewGroup.MarginLayoutParams

                // Center on button but keep flick popup within the key panel
                val centerX = (loc[0] + v.left) + v.width/2.0
                // With the panel at x 0 and 1000 wide, a 100-wide key at left 900 gives centerX
                // 950 and flickX 825. The right edge is then 1075, so flickX moves left by 75 to
                // 750.
                var flickX = centerX - width/2.0
                flickX = maxOf(flickX, loc[0].toDouble())
                // The popup's right edge, in window coordinates.
                val flickRightEdge = centerX + width/2.0
                flickX = if(flickRightEdge > (loc[0] + panel.width))
                    flickX - (flickRightEdge - (loc[0] + panel.width))
                else
                    flickX

                // Puts the popup's bottom one key height above the key's top; an 80-high key with
                // a 160-high popup puts its top 240 above the key.
                val y = loc[1] + v.top - v.height - height

                // If no root_layout is found this stays (0, 0) and the margins remain window
                // coordinates; otherwise they become offsets from the root layout.
                val activityLoc = IntArray(2)
                val root = activity.findViewById<FrameLayout>(R.id.root_layout)
                if(root != null) {
                    root.getLocationInWindow(activityLoc)
                }
                params.setMargins(
                    (flickX - activityLoc[0]).toInt(), y - activityLoc[1],
                    params.rightMargin, params.bottomMargin
                )

                flickLabelD.visibility = View.GONE
                flickLabelS.visibility = View.VISIBLE

                flickView.visibility = View.VISIBLE

                false
            }
            MotionEvent.ACTION_MOVE -> {
                // All indicators are hidden first, so at most one shows after this move.
                flickIndicatorUp.visibility = View.GONE
                flickIndicatorRight.visibility = View.GONE
                flickIndicatorDown.visibility = View.GONE
                flickIndicatorLeft.visibility = View.GONE

                val evX = event.x.toDouble()
                val evY = event.y.toDouble()
                val mode = FlickModeResolver.resolveMode(button, evX, evY)

                if(mode is FlickMode.CenterMode) {
                    flickLabelD.visibility = View.GONE
                    flickLabelS.visibility = View.VISIBLE
                } else if(mode is FlickMode.UpMode) {
                    flickLabelD.text = upLabel()
                    flickLabelD.visibility = View.VISIBLE
                    flickLabelS.visibility = View.GONE
                    flickIndicatorUp.visibility = View.VISIBLE
                } else if(mode is FlickMode.RightMode) {
                    flickLabelD.text = rightLabel()
                    flickLabelD.visibility = View.VISIBLE
                    flickLabelS.visibility = View.GONE
                    flickIndicatorRight.visibility = View.VISIBLE
                } else if(mode is FlickMode.DownMode) {
                    flickLabelD.text = downLabel()
                    flickLabelD.visibility = View.VISIBLE
                    flickLabelS.visibility = View.GONE
                    flickIndicatorDown.visibility = View.VISIBLE
                } else if(mode is FlickMode.LeftMode) {
                    flickLabelD.text = leftLabel()
                    flickLabelD.visibility = View.VISIBLE
                    flickLabelS.visibility = View.GONE
                    flickIndicatorLeft.visibility = View.VISIBLE
                }

                // A direction with no label falls back to the five-label layout.
                if(flickLabelD.text.isEmpty()) {
                    flickLabelD.visibility = View.GONE
                    flickLabelS.visibility = View.VISIBLE
                }

                flickView.visibility = View.VISIBLE
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                flickView.visibility = View.GONE

                flickIndicatorUp.visibility = View.GONE
                flickIndicatorRight.visibility = View.GONE
                flickIndicatorDown.visibility = View.GONE
                flickIndicatorLeft.visibility = View.GONE

                false
            }
            MotionEvent.ACTION_UP -> {
                // Only the release point decides the mode, so lifting the finger back over the key
                // inserts the centre value.
                applyMode(FlickModeResolver.resolveMode(button, event.x.toDouble(), event.y.toDouble()))

                flickView.visibility = View.GONE

                flickIndicatorUp.visibility = View.GONE
                flickIndicatorRight.visibility = View.GONE
                flickIndicatorDown.visibility = View.GONE
                flickIndicatorLeft.visibility = View.GONE

                false
            }
            else -> false
        }
    }
}
