package dispatch;

/**
 * The job of a coroutine scope, completed once with its final state.
 */
public class ScopedJob {
    private Object state;
    private boolean completed;

    /** Completes the job with the proposed state and returns it; a second completion fails. */
    public synchronized Object completeOnce(Object proposedState) {
        // completed guards the second call rather than state, because a proposed state of null is
        // allowed.
        if (completed) {
            throw new IllegalStateException("Job " + this + " is already complete or completing");
        }
        completed = true;
        state = proposedState;
        return state;
    }
}
