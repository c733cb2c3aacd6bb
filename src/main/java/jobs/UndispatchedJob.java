package jobs;

import coroutines.ExecutionContext;

/**
 * A coroutine running undispatched in the caller's thread, which remembers the thread context it
 * replaced so that it is restored once.
 */
public final class UndispatchedJob {
    private ExecutionContext savedContext;
    private Object savedValue;

    /**
     * A later save overwrites the earlier context and value.
     */
    public void saveThreadContext(ExecutionContext context, Object oldValue) {
        savedContext = context;
        savedValue = oldValue;
    }

    /** True when no saved thread context is left, so the caller restores it itself. */
    public boolean clearThreadContext() {
        // Read before clearing, so a second call in a row always returns true.
        boolean hadNone = savedContext == null;
        savedContext = null;
        savedValue = null;
        return hadNone;
    }
}
