/*
 * Builds property animations for views: one moves a view's height from its measured height to a
 * target and starts at once, the other fades and scales a view and is returned unstarted.
 */
package com.ncapdevi.fragnav.tools

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

object AnimationTools {

    /**
     * @param view    View to animate
     * @param endHeight height to animate the view to
     * @param duration  of the animation
     * @param endAction to execute after the animation ends
     */
    fun animateViewHeight(
        view: View?,
        endHeight: Int,
        duration: Long = 150L,
        @SuppressWarnings("NullableProblems") endAction: () -> Unit = {}
    ): AnimatorSet? {

        // A null view yields no animator, and endAction is never run.
        if (view == null) return null
        return ValueAnimator.ofInt(view.measuredHeight, endHeight).apply {
            this.duration = duration
            addUpdateListener { animation ->
                view.layoutParams = view.layoutParams.apply {
                    // Reassigning layoutParams, not just mutating height, triggers a relayout each
                    // frame; e.g. measuredHeight 0 to endHeight 300 steps height through ints up
                    // to 300.
                    height = animation.animatedValue as Int
                }
            }
        }!!.let {
            AnimatorSet().apply {
                play(it)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // The framework also reports end after a cancel, so endAction fires either
                        // way.
                        endAction()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }

    /** Returns an animator set fading and scaling the view */
    internal fun createAnimator(view: View, opacity: Float, scale: Float): AnimatorSet {
        val animatorSet = arrayListOf<Animator>()
        animatorSet.add(ObjectAnimator.ofFloat(view, View.ALPHA, opacity).apply { duration = 200L })
        animatorSet.add(ObjectAnimator.ofFloat(view, View.SCALE_X, scale).apply { duration = 200L })
        animatorSet.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, scale).apply { duration = 200L })

        // All three 200 ms animators run together from the view's current values, so the caller
        // must start the set.
        return AnimatorSet().apply { playTogether(animatorSet) }
    }
}
