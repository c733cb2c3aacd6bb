package jobs;

import coroutines.ContinuationHandle;
import coroutines.ExecutionContext;

public final class ContextUpdates {
    /**
     * The undispatched coroutine that completes the continuation, if it is one, after it saved the
     * thread context; otherwise null.
     */
    public static UndispatchedJob updateUndispatched(ContinuationHandle continuation, ExecutionContext context, Object oldValue) {
        // Any other continuation gives null, and then nothing is saved on a job.
        if (!(continuation instanceof UndispatchedCompletion)) {
            return null;
        }
        UndispatchedJob job = ((UndispatchedCompletion) continuation).undispatchedJob();
        // Saved before the job is returned, so a later clearThreadContext on it sees this pair.
        job.saveThreadContext(context, oldValue);
        return job;
    }

    /** A continuation completed by an undispatched coroutine. */
    public interface UndispatchedCompletion extends ContinuationHandle {
        UndispatchedJob undispatchedJob();
    }
}
