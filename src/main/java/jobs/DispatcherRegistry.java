/*
 * Holds one shared SchedulerDispatcher built around the coroutine library's default dispatcher.
 */
package jobs;

import kotlinx.coroutines.Dispatchers;

import scheduling.SchedulerDispatcher;

public final class DispatcherRegistry {
    public static final SchedulerDispatcher DEFAULT = new SchedulerDispatcher(Dispatchers.getDefault());
}
