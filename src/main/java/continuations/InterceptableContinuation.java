package continuations;

import coroutines.ContinuationHandle;

/**
 * A continuation that can be wrapped by its context's interceptor.
 */
public interface InterceptableContinuation extends ContinuationHandle {
    ContinuationHandle intercepted();
}
