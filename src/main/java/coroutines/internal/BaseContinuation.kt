package coroutines.internal

import coroutines.ContinuationHandle

/**
 * A suspend block compiled to a continuation class, which can build a fresh coroutine of itself.
 */
abstract class BaseContinuation {
    /**
     * The default throws, so calling create on a block that does not override it fails at once.
     */
    open fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }
}
