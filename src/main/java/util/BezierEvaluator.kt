package util

import android.animation.TypeEvaluator
import android.graphics.PointF

/** A point along the cubic Bezier curve from the start value to the end value through two control points. */
class BezierEvaluator(private val control0: PointF, private val control1: PointF) : TypeEvaluator<PointF> {

    override fun evaluate(fraction: Float, start: PointF, end: PointF): PointF {
        val u = 1 - fraction
        val a = u * u * u
        val b = 3 * u * u * fraction
        val c = 3 * u * fraction * fraction
        val d = fraction * fraction * fraction
        return PointF(
            a * start.x + b * control0.x + c * control1.x + d * end.x,
            a * start.y + b * control0.y + c * control1.y + d * end.y
        )
    }
}
