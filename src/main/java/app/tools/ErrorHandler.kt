/*
 * Coroutine exception handler that prints the stack trace of each uncaught exception it receives.
 */
package app.tools

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Keyed as CoroutineExceptionHandler so coroutine machinery finds it.
 */
class ErrorHandler:
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
