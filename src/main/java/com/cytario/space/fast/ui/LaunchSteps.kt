package com.cytario.space.fast.ui

import androidx.lifecycle.LifecycleCoroutineScope
import app.ssb.handlers.HandAnimationCoroutine
import app.ssb.handlers.JoinModeCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [block] in this scope once the lifecycle has reached STARTED. */
@Suppress("DEPRECATION")
fun LifecycleCoroutineScope.f(block: suspend CoroutineScope.() -> Unit): Job = launchWhenStarted(block)

/** The splash's join step in this coroutine's scope. */
internal fun CoroutineScope.joinMode(activity: LaunchSSBActivity) = JoinModeCoroutine(activity, this)

/** The splash's hand animation. */
internal fun handAnimation(activity: LaunchSSBActivity) = HandAnimationCoroutine(activity)
