package com.calreren.sdk.android.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.calreren.sdk.ui.AnnulusParameters
import com.calreren.sdk.ui.compose.LabelComposeState

/**
 * Draws an annulus: a ring arc of the parameters' thickness and color, centred in the view, from
 * the start angle (degrees, 0 at the top, clockwise) over the arc (degrees), with rounded caps
 * where asked. The radius is the ring's outer radius in dp.
 */
class JGOAnnulusView(context: Context) : View(context) {
    private var parameters: AnnulusParameters? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val capPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val oval = RectF()

    /** Takes the parameters the state holds and draws again when they changed. */
    fun update(state: LabelComposeState) {
        val next = state.label.value as? AnnulusParameters
        if (next !== parameters) {
            parameters = next
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val params = parameters ?: return
        if (params.arc == 0f || params.thickness <= 0f) return
        val density = resources.displayMetrics.density
        val thickness = params.thickness * density
        val middleRadius = params.radius * density - thickness / 2f
        val cx = width / 2f
        val cy = height / 2f
        oval.set(cx - middleRadius, cy - middleRadius, cx + middleRadius, cy + middleRadius)
        val color = android.graphics.Color.argb(params.color.alpha, params.color.red, params.color.green, params.color.blue)
        paint.color = color
        paint.strokeWidth = thickness
        capPaint.color = color
        // Canvas angles start at 3 o'clock; the annulus starts at 12 o'clock.
        val start = params.startAngle - 90f
        canvas.drawArc(oval, start, params.arc, false, paint)
        if (params.roundingStartCap) drawCap(canvas, cx, cy, middleRadius, start, thickness)
        if (params.roundingEndCap) drawCap(canvas, cx, cy, middleRadius, start + params.arc, thickness)
    }

    private fun drawCap(canvas: Canvas, cx: Float, cy: Float, radius: Float, angle: Float, thickness: Float) {
        val radians = Math.toRadians(angle.toDouble())
        canvas.drawCircle(
            cx + radius * Math.cos(radians).toFloat(),
            cy + radius * Math.sin(radians).toFloat(),
            thickness / 2f,
            capPaint,
        )
    }
}
