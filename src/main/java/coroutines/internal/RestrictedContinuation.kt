/*
 * Base for restricted-suspension continuations, whose context is always EmptyCoroutineContext.
 */
package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) :
    BaseContinuationImpl(completion) {
    init {
        // A completion with any other context fails construction with IllegalArgumentException; a
        // null completion passes.
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    final override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
