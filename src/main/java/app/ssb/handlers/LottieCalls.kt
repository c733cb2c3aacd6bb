package app.ssb.handlers

import com.airbnb.lottie.LottieAnimationView

/** Stops the running animation. */
internal fun LottieAnimationView.c() = cancelAnimation()

/** Plays the animation from its start. */
internal fun LottieAnimationView.f() = playAnimation()
