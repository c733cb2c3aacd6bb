/*
 * Wraps one CoroutineDispatcher in a public field; DispatcherRegistry wraps the default dispatcher
 * this way.
 */
package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The dispatcher of CPU-bound work.
 */
public final class SchedulerDispatcher {
    public final CoroutineDispatcher dispatcher;

    public SchedulerDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
