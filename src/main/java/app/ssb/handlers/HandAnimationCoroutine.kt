/*
 * Sets up the launch screen's Lottie view and chains its two phases through an end listener that
 * is attached before playback starts and swaps itself out the first time it fires.
 */
package app.ssb.handlers

import android.animation.Animator
import com.airbnb.lottie.LottieDrawable
import com.cytario.space.fast.ui.LaunchSSBActivity

// Plays the intro frames once, then loops the second half of the animation.
internal fun HandAnimationCoroutine(activity: LaunchSSBActivity) {
    val lottieAnimationView = activity.binding.animationView
    lottieAnimationView.setRepeatCount(0)
    lottieAnimationView.setMinAndMaxFrame(0, 240)
    // Clears listeners left by an earlier call, so an older listener does not fire as well.
    lottieAnimationView.removeAllAnimatorListeners()
    lottieAnimationView.addAnimatorListener(
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The listener is removed before cancelAnimation, which on Android's animator also
                // reports an end, so this handler is not entered again.
                lottieAnimationView.removeAllAnimatorListeners()
                lottieAnimationView.cancelAnimation()
                lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE)
                lottieAnimationView.setMinAndMaxFrame(241, 479)
                lottieAnimationView.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        },
    )
    lottieAnimationView.playAnimation()
}
