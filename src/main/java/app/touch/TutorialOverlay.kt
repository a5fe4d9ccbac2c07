/*
 * Darkens the whole screen with a translucent scrim and cuts clear rectangles or circles over the
 * views that the current tutorial page points at, with navigation buttons inflated from a layout.
 * Once a TouchHost is assigned, the overlay listens to its change support. Each change uses the
 * host's state as an index into its targets, rebuilds the spot list from those views' on-screen
 * bounds, updates the instruction and button labels, and redraws. When state equals the target
 * count, the overlay unhooks its buttons and listener, hides itself, invokes the host callback and
 * leaves the group that setAsTutorial attached it to.
 */
package app.touch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.calc.input.NavBackClickListener
import app.calc.input.NavEndClickListener
import app.calc.input.NavForwardClickListener

import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener

import soze.cdddar.physcal.R

class TutorialOverlay(context: Context, bottomMargin: Int) : ConstraintLayout(context), PropertyChangeListener {
    var manager : TouchHost? = null
        set(value) {
            // Registers this overlay on the new host's change support before storing it; a null
            // host registers nothing.
            value?.changeSupport?.addPropertyChangeListener(this)
            field = value
        }

    private var parentGroup: ViewGroup? = null

    /**
     * Each spot holds the center and size of a target view in pixels; rectangle chooses between a
     * box and a circle in onDraw.
     */
    data class SpotData(val centerX : Float, val centerY : Float, val width : Float, val height: Float, val rectangle : Boolean)

    companion object { const val INITIAL_STATE = 0 }

    private val backgroundPaint = Paint()
    private val spotlightPaint = Paint()
    /**
     * This colour is read on every draw, so a new value shows after the next invalidate.
     */
    var scrimColor = Color.parseColor("#AA000000")

    private val spots = mutableListOf<SpotData>()

    init {
        // Inflate the layout XML to instantiate into view containing buttons and such
        LayoutInflater.from(getContext()).inflate(R.layout.tutorial_layout, this, true)

        // set onclicks for the tutorial navigation buttons
        findViewById<Button>(R.id.button_tutorial_next).setOnClickListener(NavForwardClickListener(this, 1))
        findViewById<Button>(R.id.button_tutorial_prev).setOnClickListener(NavBackClickListener(this, 1))
        findViewById<Button>(R.id.button_tutorial_skip).setOnClickListener(NavEndClickListener(this, 1))
        // Spotlights clear the scrim where they are drawn
        spotlightPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        setOnTouchListener(TouchConsumer())
        // ViewGroups skip onDraw by default; enable it so the scrim gets drawn
        this.setWillNotDraw(false)

        val lp = findViewById<ConstraintLayout>(R.id.panel_tutorial_button).layoutParams as ConstraintLayout.LayoutParams
        // Offsets the navigation panel from its bottom constraint by the bottomMargin given to the
        // constructor.
        lp.bottomMargin = bottomMargin
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val scale = manager?.scale ?: 1.0f

        // An offscreen hardware layer makes the CLEAR spotlights erase only the scrim pixels of
        // this view.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // Scrim Background
        backgroundPaint.color = scrimColor
        canvas.drawRect(0.0f, 0.0f, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint)

        for (spot in spots) {  // Spotlights over regions
            if (spot.rectangle) {
                // Example: centerY 100, height 40, scale 1.5 gives yLow 70 and a bottom edge at
                // 130.
                val yLow = spot.centerY - scale * (spot.height / 2)
                val xLow = spot.centerX - scale * (spot.width / 2)
                canvas.drawRect(xLow, yLow, xLow + scale * spot.width, yLow + scale * spot.height, spotlightPaint)
            } else {
                // The radius is the larger side times scale, so a 40 by 20 view at scale 1 gets
                // radius 40, which is a circle twice its longer side across.
                canvas.drawCircle(spot.centerX, spot.centerY, scale * maxOf(spot.height, spot.width), spotlightPaint)
            }
        }
    }

    override fun propertyChange(evt:PropertyChangeEvent?) {
        manager?.let { man ->
            if (man.state == man.targets.size) {
                findViewById<Button>(R.id.button_tutorial_next).setOnClickListener(null)
                findViewById<Button>(R.id.button_tutorial_prev).setOnClickListener(null)
                findViewById<Button>(R.id.button_tutorial_skip).setOnClickListener(null)

                manager?.changeSupport?.removePropertyChangeListener(this)
                this.visibility = View.GONE
                manager?.callback?.invoke()
                parentGroup?.removeView(this)
                return
            }
            // Beyond the end check, state must lie in 0 until targets.size, or this lookup throws.
            val page : TouchTarget = man.targets[man.state]
            findViewById<TextView>(R.id.textView_tutorial_instruction).text = page.instruction

            spots.clear()
            spots.addAll(page.entries.map { target: Pair<View, Boolean> ->
                val rect = Rect()
                target.first.getGlobalVisibleRect(rect)
                // Spots are stored in global screen coordinates, e.g. left 10, right 50 gives
                // centerX 30 and width 40.
                SpotData((rect.right + rect.left) / 2.0f, (rect.bottom + rect.top) / 2.0f, (rect.right - rect.left).toFloat(), (rect.bottom - rect.top).toFloat(), target.second )
            })

            // On the last page, for example state 2 of 3 targets, the next button shows the quit
            // text.
            findViewById<Button>(R.id.button_tutorial_next).text = resources.getString(
                if (man.state == man.targets.size - 1)
                    R.string.tutorial_button_quit
                else
                    R.string.tutorial_button_next
            )
            // The back button is disabled only on the first page.
            findViewById<Button>(R.id.button_tutorial_prev).isEnabled = !man.state.equals(INITIAL_STATE)

        }
        // Runs on the exit path too, after the overlay has been removed.
        invalidate()
    }

    /**
     * Detaches from any current parent first, because addView throws if the view already has one,
     * then remembers vg for the final removal.
     */
    fun setAsTutorial(vg: ViewGroup) {
        (parent as ViewGroup?)?.removeView(this)
        parentGroup = vg
        vg.addView(this)
    }
}
