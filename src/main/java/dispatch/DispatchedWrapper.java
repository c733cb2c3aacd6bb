/*
 * Wraps a continuation, passing its context and each result straight through, and keeps a
 * thread-context count or element beside it.
 */
package dispatch;

import coroutines.ContinuationHandle;
import coroutines.ExecutionContext;

/**
 * A continuation resumed through its dispatch, with the thread-context count of its context.
 */
public class DispatchedWrapper implements ContinuationHandle {
    public final ContinuationHandle continuation;
    /**
     * Only stored; this class never reads it, so resuming does not touch thread-local state.
     */
    public final Object countOrElement;

    public DispatchedWrapper(ContinuationHandle continuation, Object countOrElement) {
        this.continuation = continuation;
        this.countOrElement = countOrElement;
    }

    @Override
    public ExecutionContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
