package jobs;

/**
 * A task that resumes a continuation with the state it was given: an exception or a value.
 */
public abstract class DispatchTask {
    public abstract Object takeState();

    /** The exception a failed state holds, or null for a successful one. */
    public Throwable exceptionOf(Object state) {
        // Only a FailedResult counts as failure. Any other state, null included, is a success
        // value.
        return state instanceof FailedResult ? ((FailedResult) state).cause : null;
    }

    public Object successOf(Object state) {
        return state;
    }
}
