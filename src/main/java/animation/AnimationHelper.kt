package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * The looping animations of the reward overlays. Each returns the started animator, to cancel
 * with cancelAnimator when the overlay goes.
 */
object AnimationHelper {
    private fun loop(view: View, duration: Long, vararg values: PropertyValuesHolder): Animator =
        ObjectAnimator.ofPropertyValuesHolder(view, *values).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }

    /** A gentle breathing scale. */
    @JvmStatic
    fun animate(view: View): Animator? = startScaleAnimation(view, 0.95f, 1.05f, 0f, 800)

    /** Scales between [from] and [to] while rocking by [degrees], one way in [duration] ms. */
    @JvmStatic
    fun startScaleAnimation(view: View, from: Float, to: Float, degrees: Float, duration: Int): Animator =
        loop(view, duration.toLong(),
            PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to),
            PropertyValuesHolder.ofFloat(View.ROTATION, -degrees, degrees))

    @JvmStatic
    fun startSparkle(view: View): Animator? = loop(view, 600, PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f))

    @JvmStatic
    fun startFloat(view: View): Animator? = loop(view, 1000, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -20f))

    @JvmStatic
    fun startPulse(view: View): Animator? = startScaleAnimation(view, 0.9f, 1.1f, 0f, 500)

    @JvmStatic
    fun cancelAnimator(animator: Animator?) {
        animator?.cancel()
    }
}
