/*
 * Float helpers that map NaN to 1, bound values to 0..1 with NaN and −∞ giving 0 and +∞ giving 1,
 * or bound to a given range.
 */
package app.util

fun Float.nanToOne(): Float = if (this.isNaN()) 1f else this

@JvmName("nanToOneOf") fun nanToOne(value: Float): Float = value.nanToOne()

fun Float.clampToUnit(): Float = if (this.isInfinite() || this.isNaN()) {
    if (this.isNaN() || this == Float.NEGATIVE_INFINITY) 0f else 1f
} else {
    this.coerceIn(0f, 1f)
}

fun Float.clamp(min: Float, max: Float): Float = if (this < min) min else if (this > max) max else this
