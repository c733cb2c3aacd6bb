package dispatch;

import coroutines.ExecutionContext;

/**
 * Installs a context's thread-local elements on the current thread and puts back the old ones. An
 * ExecutionContext carries no such elements, so there is nothing to install or put back.
 */
public final class ThreadContexts {
    public static final Object NO_ELEMENTS = new NamedSymbol("NO_THREAD_ELEMENTS");

    /**
     * Always gives NO_ELEMENTS, the value a caller later hands to restore, which has nothing to
     * undo.
     */
    public static Object update(ExecutionContext context, Object countOrElement) {
        return NO_ELEMENTS;
    }

    public static void restore(ExecutionContext context, Object oldValue) {
    }
}
