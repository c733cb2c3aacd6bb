package coroutines.internal

import kotlin.coroutines.Continuation

/**
 * Base of the continuations in this package: keeps the completion to resume when the body ends.
 */
internal abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?> {
    protected open fun releaseIntercepted() {
    }

    /**
     * Names the concrete class, so a log shows which block the continuation belongs to.
     */
    override fun toString(): String = "Continuation at ${javaClass.name}"
}
