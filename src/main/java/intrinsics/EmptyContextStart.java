package intrinsics;

import coroutines.ContinuationHandle;
import coroutines.EmptyExecutionContext;
import coroutines.ExecutionContext;
import functions.TwoArgFunction;

/**
 * Starts a block that runs without a context: resuming it runs the block, and the block's result,
 * unless it suspended, completes the completion.
 */
public final class EmptyContextStart implements ContinuationHandle {
    private final Object receiver;
    private final ContinuationHandle completion;
    private final TwoArgFunction block;

    public EmptyContextStart(Object receiver, ContinuationHandle completion, TwoArgFunction block) {
        this.receiver = receiver;
        this.completion = completion;
        this.block = block;
    }

    @Override
    public ExecutionContext getContext() {
        // Always the empty context, whatever context the completion has.
        return EmptyExecutionContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        Object value = block.invoke(receiver, this);
        // Identity check against the shared marker. A suspended block leaves the completion
        // unresumed at this point.
        if (value != SuspendMarkers.COROUTINE_SUSPENDED) {
            completion.resumeWith(value);
        }
    }
}
