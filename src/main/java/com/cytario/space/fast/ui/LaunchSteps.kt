package com.cytario.space.fast.ui

import app.ssb.handlers.HandAnimationCoroutine
import app.ssb.handlers.JoinModeCoroutine
import kotlinx.coroutines.CoroutineScope

/** The splash's join step in this coroutine's scope. */
internal fun CoroutineScope.joinMode(activity: LaunchSSBActivity) = JoinModeCoroutine(activity, this)

/** The splash's hand animation. */
internal fun handAnimation(activity: LaunchSSBActivity) = HandAnimationCoroutine(activity)
