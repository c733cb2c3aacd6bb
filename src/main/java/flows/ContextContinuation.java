/*
 * Separates the context a coroutine sees from the continuation that gets its result: getContext
 * answers the stored context, while resumeWith goes to the wrapped continuation.
 */
package flows;

import coroutines.ContinuationHandle;
import coroutines.ExecutionContext;

/**
 * Resumes the given continuation, but reports the given context as its own.
 */
public final class ContextContinuation implements ContinuationHandle {
    private final ContinuationHandle continuation;
    private final ExecutionContext context;

    public ContextContinuation(ContinuationHandle continuation, ExecutionContext context) {
        this.continuation = continuation;
        this.context = context;
    }

    @Override
    public ExecutionContext getContext() {
        // Never the wrapped continuation's own context.
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
