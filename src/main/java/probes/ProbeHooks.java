package probes;

import coroutines.ContinuationHandle;

public final class ProbeHooks {
    /**
     * Called when a coroutine suspends; a debugger may hook it, and it does nothing otherwise.
     */
    public static void onSuspended(ContinuationHandle continuation) {
    }
}
