package jobs;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Launcher {
    /**
     * Launches the block in the scope with the context added; flag 2 keeps the default start, as
     * launch's defaults mask does.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaultsMask) {
        // Always CoroutineStart.DEFAULT: the block is scheduled on the context's dispatcher
        // straight away.
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
