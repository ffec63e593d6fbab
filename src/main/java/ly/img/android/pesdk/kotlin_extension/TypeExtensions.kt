package ly.img.android.pesdk.kotlin_extension

import kotlin.math.max
import kotlin.math.min

/**
 * Returns the maximum of `this` and [other] this call exists short version of max()
 *
 * @return the maximum of the two values.
 */
inline infix fun Float.butMin(other: Float): Float = max(this, other)

/**
 * Returns the minimum of `this` and [other] this call exists short version of min()
 *
 * @return the minimum of the two values.
 */
inline infix fun Float.butMax(other: Float): Float = min(this, other)

/**
 * Returns the maximum of `this` and [other] this call exists short version of max()
 *
 * @return the maximum of the two values.
 */
inline infix fun Int.butMin(other: Int): Int = max(this, other)

/**
 * Returns the minimum of `this` and [other] this call exists short version of min()
 *
 * @return the minimum of the two values.
 */
inline infix fun Int.butMax(other: Int): Int = min(this, other)

/**
 * Returns the maximum of `this` and [other] this call exists short version of max()
 *
 * @return the maximum of the two values.
 */
inline infix fun Long.butMin(other: Long): Long = max(this, other)

/**
 * Returns the minimum of `this` and [other] this call exists short version of min()
 *
 * @return the minimum of the two values.
 */
inline infix fun Long.butMax(other: Long): Long = min(this, other)

/**
 * Returns the maximum of `this` and [other] this call exists short version of max()
 *
 * @return the maximum of the two values.
 */
inline infix fun Double.butMin(other: Double): Double = max(this, other)

/**
 * Returns the minimum of `this` and [other] this call exists short version of min()
 *
 * @return the minimum of the two values.
 */
inline infix fun Double.butMax(other: Double): Double = min(this, other)

/**
 * Returns ceil to power of two.
 */
inline fun upscaleToLog2(v: Int): Int {
    var x = v
    // Exact powers of two, and 0, share no bit with x - 1, so they are returned unchanged.
    if ((x and x - 1) == 0) return x
    x -= 1
    // Copy the highest set bit into every lower position; shifts of 1 through 16 reach all 32
    // bits. Adding one then gives the next power of two, e.g. 37 becomes 36 (100100), smears to 63
    // (111111), and returns 64.
    x = x or (x shr 1)
    x = x or (x shr 2)
    x = x or (x shr 4)
    x = x or (x shr 8)
    x = x or (x shr 16)
    return x + 1
}
