/*
 * Gathers unrelated helpers in one singleton: coroutine plumbing, a codeword encoder, a severity
 * lookup and an analytics-event sink that at most writes a debug line. getLifecycleScope returns
 * the single scope stored in a lifecycle's atomic reference, creating and publishing it with
 * compareAndSet on first use. callSuspending and withContextSuspend run a two-argument block and
 * turn its outcome into a value, a rethrown cause or the suspension marker. encode writes a run of
 * characters into a shared EncoderState as a length-prefixed block of randomized codewords.
 */
package app.support.helpers;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.RegisterScopeBlock;
import androidx.lifecycle.LifecycleOwner;

import runtime.CompletionStates;

import com.cytario.space.fast.R;

import coroutines.ContinuationHandle;
import coroutines.ExecutionContext;

import intrinsics.SuspendMarkers;

import java.util.concurrent.atomic.AtomicReference;

import measurement.FlagRegistry;

import functions.TwoArgFunction;

import checks.NullChecks;
import checks.TypeChecks;

import flags.SeverityProvider;

import jobs.DispatcherRegistry;
import jobs.FailedResult;
import jobs.Launcher;
import jobs.SupervisingJob;

import dispatch.MainDispatcherHolder;
import dispatch.NamedSymbol;
import dispatch.ScopedJob;
import dispatch.ThreadContexts;

import analytics.EventLogger;

import barcode.EncoderState;
import barcode.HighLevelEncoder;
import barcode.SymbolEncoder;

import flows.ContextContinuation;

import preferences.PreferenceStore;

import probes.ProbeHooks;

import scheduling.SchedulerDispatcher;

public final class CrashlyticsHelper implements EventLogger, SymbolEncoder, SeverityProvider {
    public static final CrashlyticsHelper INSTANCE = new CrashlyticsHelper();
    /**
     * An attribute's position in these arrays is its index in a TypedArray obtained with them, so
     * reordering changes which index reads which attribute.
     */
    public static final int[] LAYOUT_ATTRS_KEYLINE = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] LAYOUT_PARAMS_ATTRS = {
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
    };
    public static final NamedSymbol resumeToken = new NamedSymbol("RESUME_TOKEN");

    public static final LifecycleCoroutineScopeImpl getLifecycleScope(LifecycleOwner owner) {
        NullChecks.checkParameter("<this>", owner);
        androidx.lifecycle.Lifecycle lifecycle = owner.getLifecycle();
        NullChecks.checkExpression("lifecycle", lifecycle);
        // Each pass returns an existing scope at once; otherwise it builds one from a supervising
        // job and the immediate main dispatcher and offers it through compareAndSet.
        retry:
        while (true) {
            AtomicReference<Object> atomicReference = lifecycle.getInternalScopeRef();
            LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = (LifecycleCoroutineScopeImpl) atomicReference.get();
            if (lifecycleCoroutineScopeImpl != null) {
                return lifecycleCoroutineScopeImpl;
            }
            SupervisingJob supervisingJob = new SupervisingJob(null);
            SchedulerDispatcher defaultDispatcher = DispatcherRegistry.DEFAULT;
            LifecycleCoroutineScopeImpl createdScope = new LifecycleCoroutineScopeImpl(lifecycle, ExecutionContext.Element.Defaults.plus(supervisingJob, MainDispatcherHolder.dispatcher.getImmediate()));
            // Only the caller whose compareAndSet wins gets past this loop, so the registration
            // below is launched once per lifecycle; a loser restarts and returns the winner's
            // scope.
            while (!atomicReference.compareAndSet(null, createdScope)) {
                if (atomicReference.get() != null) {
                    // Another caller stored a scope first; read it again.
                    continue retry;
                }
            }
            SchedulerDispatcher launchDispatcher = DispatcherRegistry.DEFAULT;
            Launcher.launch(createdScope, MainDispatcherHolder.dispatcher.getImmediate(), new RegisterScopeBlock(createdScope, null), 2);
            return createdScope;
        }
    }

    public static final PreferenceStore.Key newNamedKey(String str) {
        NullChecks.checkParameter("name", str);
        return new PreferenceStore.Key<>(str);
    }

    /**
     * The unchecked cast lets checked Throwables escape undeclared; the RuntimeException return
     * type lets callers write throw rethrow(...) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static boolean safeEquals(Object obj, Object other) {
        // Two nulls count as equal; a null against a non-null is false.
        if (obj == other || (obj != null && obj.equals(other))) {
            return true;
        }
        return false;
    }

    public static final Object callSuspending(ScopedJob coroutine, ScopedJob receiver, TwoArgFunction block) {
        Object result;
        Object state;
        try {
            // Any Throwable from the arity check or the block becomes a FailedResult, so it passes
            // through completeOnce like a normal result.
            TypeChecks.checkArity(2, block);
            result = block.invoke(receiver, coroutine);
        } catch (Throwable th) {
            result = new FailedResult(th, false);
        }
        Object suspended = SuspendMarkers.COROUTINE_SUSPENDED;
        // completeOnce runs only if the block did not suspend; a PENDING state also returns the
        // marker, a FailedResult rethrows its cause, anything else is unwrapped.
        if (!(result == suspended || (state = coroutine.completeOnce(result)) == CompletionStates.PENDING)) {
            if (state instanceof FailedResult) {
                throw rethrow(((FailedResult) state).cause);
            }
            result = CompletionStates.unwrap(state);
            return result;
        }
        return suspended;
    }

    public static final Object withContextSuspend(ExecutionContext context, Object value, Object countOrElement, TwoArgFunction block, ContinuationHandle continuation) {
        Object oldValue;
        // countOrElement is installed before the block and the old value restored in finally, so
        // the thread context is reset even if the block throws.
        oldValue = ThreadContexts.update(context, countOrElement);
        Object result;
        try {
            ContextContinuation wrapped = new ContextContinuation(continuation, context);
            TypeChecks.checkArity(2, block);
            result = block.invoke(value, wrapped);
        } finally {
            ThreadContexts.restore(context, oldValue);
        }
        if (result == SuspendMarkers.COROUTINE_SUSPENDED) {
            ProbeHooks.onSuspended(continuation);
        }
        return result;
    }

    @Override
    public void encode(EncoderState state) {
        StringBuilder sb = new StringBuilder();
        // Index 0 is a placeholder for the length header filled in below.
        sb.append((char) 0);
        // Copying continues only while lookAheadTest, given 5, returns 5; any other answer sets
        // mode to 0 and ends the run.
        while (state.hasMore()) {
            sb.append(state.current());
            state.position++;
            int lookahead = HighLevelEncoder.lookAheadTest(state.text, state.position, 5);
            if (lookahead != 5) {
                state.mode = 0;
                break;
            }
        }
        // length excludes the placeholder; total adds this block to the codewords already written.
        int length = sb.length() - 1;
        int total = state.codewordCount() + length + 1;
        state.updateCapacity(total);
        boolean hasRoom = state.symbol.dataCapacity - total > 0;
        // The header is set only if text remains or capacity is left, else the 0 stays. Up to 249
        // takes one char; up to 1555 two, e.g. 300 gives 300/250+249 = 250 then 300%250 = 50;
        // longer throws.
        if (state.hasMore() || hasRoom) {
            if (length <= 249) {
                sb.setCharAt(0, (char) length);
            } else if (length <= 1555) {
                sb.setCharAt(0, (char) ((length / 250) + 249));
                sb.insert(1, (char) (length % 250));
            } else {
                throw new IllegalStateException("Message length not in valid ranges: ".concat(String.valueOf(length)));
            }
        }
        for (int i = 0; i < sb.length(); i++) {
            char charAt = sb.charAt(i);
            // Pseudo-random 255-state randomization of each codeword.
            int randomized = (((state.codewordCount() + 1) * 149) % 255) + 1 + charAt;
            // Wrapping keeps values in 0..255; e.g. with 0 codewords written the offset is
            // (1*149)%255+1 = 150, so char 120 gives 270, stored as 14.
            if (randomized > 255) {
                randomized -= 256;
            }
            state.writeCodeword((char) randomized);
        }
    }

    @Override
    public Object getCrashSeverity() {
        // Boxes the default registry's severity value after narrowing it to int.
        return Integer.valueOf((int) FlagRegistry.DEFAULT.get().getSeverityValue());
    }

    @Override
    public void onAnalyticsEvent(Bundle bundle) {
        // The bundle is never read; a debug line is logged only when that tag allows debug level
        // 3.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }
}
