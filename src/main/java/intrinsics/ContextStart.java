package intrinsics;

import coroutines.ContinuationHandle;
import coroutines.ExecutionContext;
import functions.TwoArgFunction;

/**
 * Starts a block in the completion's context: resuming it runs the block, and the block's result,
 * unless it suspended, completes the completion.
 */
public final class ContextStart implements ContinuationHandle {
    /**
     * This is the context reported by getContext. The completion's own context is not consulted.
     */
    private final ContinuationHandle completion;
    private final ExecutionContext context;
    private final TwoArgFunction block;
    private final Object receiver;

    public ContextStart(ContinuationHandle completion, ExecutionContext context, TwoArgFunction block, Object receiver) {
        this.completion = completion;
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public ExecutionContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        // The block gets this object as its continuation, so the block's own resume comes back
        // here.
        Object value = block.invoke(receiver, this);
        // Compared by identity with the shared marker. When the block suspended, the completion is
        // not resumed here.
        if (value != SuspendMarkers.COROUTINE_SUSPENDED) {
            completion.resumeWith(value);
        }
    }
}
