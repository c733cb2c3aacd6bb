/*
 * Mixes traffic-rate sampling, stream and bitmap sizing helpers, coroutine start and resume
 * helpers, and level-gated logging. getNetworkSpeed keeps the previous sample in static fields, so
 * each call measures the rate since the call before it, with one baseline shared by all callers.
 * createCoroutine and dispatchResume choose how a continuation is started or resumed from their
 * arguments' types and context. The instance log methods pass through isLoggable, which always
 * allows level 4 and up.
 */
package app.support.helpers;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Log;

import kotlin.ResultKt;

import runtime.UnitValue;

import com.cytario.space.fast.common.SsbApp;

import coroutines.internal.BaseContinuation;
import continuations.InterceptableContinuation;

import coroutines.ContinuationHandle;
import coroutines.EmptyExecutionContext;
import coroutines.ExecutionContext;

import intrinsics.ContextStart;
import intrinsics.EmptyContextStart;

import util.AppLog;
import shared.AppSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import measurement.FlagRegistry;
import measurement.MemoSupplier;
import measurement.SerializableMemoSupplier;
import measurement.ValueSupplier;

import functions.TwoArgFunction;

import checks.NullChecks;

import flags.SeverityProvider;

import startup.Initializable;

import jobs.ContextUpdates;
import jobs.DispatchTask;
import jobs.UndispatchedJob;

import dispatch.DispatchedWrapper;
import dispatch.ThreadContexts;

public class VpnGlobalState implements SeverityProvider, Initializable {
    public static final VpnGlobalState DEFAULT = new VpnGlobalState();
    public static final VpnGlobalState SECONDARY = new VpnGlobalState();
    /**
     * Previous sent and received counts in kB (bytes / 1024) and that sample's time in ms,
     * overwritten by each getNetworkSpeed call.
     */
    public static long lastRxBytes;
    public static long lastSampleTime;
    public static long lastTxBytes;
    public static AppSettings appSettings;
    public static boolean useDownlinkSpeed;
    /**
     * True while the traffic counter at the next connection is still to be stored as the baseline.
     */
    public static boolean reportTrafficPending = true;

    public static final ContinuationHandle createCoroutine(Object receiver, ContinuationHandle completion, TwoArgFunction block) {
        NullChecks.checkParameter("<this>", block);
        NullChecks.checkParameter("completion", completion);
        // A BaseContinuation block builds its own continuation; otherwise the start wrapper
        // depends on whether the completion's context is the empty one.
        if (block instanceof BaseContinuation) {
            return ((BaseContinuation) block).create(receiver, completion);
        }
        ExecutionContext context = completion.getContext();
        if (context == EmptyExecutionContext.INSTANCE) {
            return new EmptyContextStart(receiver, completion, block);
        }
        return new ContextStart(completion, context, block, receiver);
    }

    public static int getNetworkSpeed(boolean z) {
        try {
            long uidRxBytes;
            Context context = SsbApp.appContext;
            long rxSample = TrafficStats.getUidRxBytes(SsbApp.appContext.getApplicationInfo().uid);
            long totalTxKb = 0;
            // TrafficStats returns -1 when counts are unavailable, taken here as 0.
            if (rxSample == -1) {
                uidRxBytes = 0;
            } else {
                uidRxBytes = rxSample / ((long) 1024);
            }
            long uidTxBytes = TrafficStats.getUidTxBytes(SsbApp.appContext.getApplicationInfo().uid);
            if (uidTxBytes != -1) {
                totalTxKb = uidTxBytes / ((long) 1024);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // kB per second: delta * 1000 / elapsed ms, e.g. 500 kB over 2000 ms gives 250. While
            // lastSampleTime is still 0 the elapsed span is the whole clock value, so the first
            // rates come out tiny; two calls in one millisecond divide by zero, and the catch
            // returns 0.
            long rxDelta = (uidRxBytes - lastRxBytes) * 1000;
            long elapsed = currentTimeMillis - lastSampleTime;
            rxSample = rxDelta / elapsed;
            uidTxBytes = (1000 * (totalTxKb - lastTxBytes)) / elapsed;
            // The baseline moves only after both rates are computed, so a throw above leaves it as
            // it was.
            lastSampleTime = currentTimeMillis;
            lastRxBytes = uidRxBytes;
            lastTxBytes = totalTxKb;
            StringBuilder sb = new StringBuilder();
            sb.append("网络-x-速度下行:");
            sb.append(rxSample);
            sb.append(" kB/s 上行:");
            sb.append(uidTxBytes);
            sb.append(" kB/s");
            AppLog.log(sb.toString());
            // z picks downlink (true) or uplink (false); the cast truncates the long rate to int.
            if (z) {
                return (int) rxSample;
            }
            return (int) uidTxBytes;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The current speed, as getNetworkSpeed gives it.
     */
    public static int currentValue(boolean z) {
        return getNetworkSpeed(z);
    }

    public static byte[] readStreamBytes(InputStream inputStream) {
        // Reads 16 KB chunks until -1 without closing the stream, so the caller owns it; on
        // IOException it may log a warning and returns null, not partial data.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
        } catch (IOException e) {
            if (Log.isLoggable("Utils", 5)) {
                Log.w("Utils", "Error reading data from stream", e);
            }
            return null;
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static int calculateInSampleSize(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
        int highestBit;
        // Per-axis integer ratios; the smaller is rounded down to a power of two, at least 1. E.g.
        // 4000x3000 to 1000x1000: ratios 4 and 3, min 3, result 2. A smaller source gives 1; a
        // zero target throws ArithmeticException.
        int heightRatio = sourceHeight / targetHeight;
        int widthRatio = sourceWidth / targetWidth;
        int min = Math.min(heightRatio, widthRatio);
        if (min == 0) {
            highestBit = 0;
        } else {
            highestBit = Integer.highestOneBit(min);
        }
        int sampleSize = Math.max(1, highestBit);
        if (Log.isLoggable("Utils", 2) && sampleSize > 1) {
            StringBuilder message = AnalyticsObserver.buildMessage("Downsampling WEBP, sampleSize: ", sampleSize, ", target dimens: [", targetWidth, "x");
            message.append(targetHeight);
            message.append("], actual dimens: [");
            message.append(sourceWidth);
            message.append("x");
            message.append(sourceHeight);
            message.append("]");
            Log.v("Utils", message.toString());
        }
        return sampleSize;
    }

    public static final ContinuationHandle interceptContinuation(ContinuationHandle continuation) {
        InterceptableContinuation interceptable;
        NullChecks.checkParameter("<this>", continuation);
        if (continuation instanceof InterceptableContinuation) {
            interceptable = (InterceptableContinuation) continuation;
        } else {
            interceptable = null;
        }
        // Falls back to the argument when it cannot be intercepted or intercepted() returns null.
        if (interceptable != null) {
            ContinuationHandle intercepted = interceptable.intercepted();
            if (intercepted != null) {
                continuation = intercepted;
            }
        }
        return continuation;
    }

    public static final void dispatchResume(DispatchTask task, ContinuationHandle continuation, boolean z) {
        Object result;
        // The task's state is taken once. A stored exception becomes a failed result; otherwise
        // the success value is used.
        Object state = task.takeState();
        Throwable exception = task.exceptionOf(state);
        if (exception != null) {
            result = ResultKt.createFailure(exception);
        } else {
            result = task.successOf(state);
        }
        // With z set, continuation must be a DispatchedWrapper; its countOrElement is installed in
        // the delegate's context around resumeWith.
        if (z) {
            DispatchedWrapper wrapper = (DispatchedWrapper) continuation;
            ContinuationHandle delegate = wrapper.continuation;
            Object countOrElement = wrapper.countOrElement;
            ExecutionContext context = delegate.getContext();
            Object oldValue = ThreadContexts.update(context, countOrElement);
            UndispatchedJob undispatchedJob = null;
            // A job returned by updateUndispatched can take over the restore: finally restores
            // only if there is none or clearThreadContext returns true.
            if (oldValue != ThreadContexts.NO_ELEMENTS) {
                undispatchedJob = ContextUpdates.updateUndispatched(delegate, context, oldValue);
            }
            try {
                wrapper.continuation.resumeWith(result);
                UnitValue unit = UnitValue.INSTANCE;
            } finally {
                if (undispatchedJob == null || undispatchedJob.clearThreadContext()) {
                    ThreadContexts.restore(context, oldValue);
                }
            }
        } else {
            continuation.resumeWith(result);
        }
    }

    public static ValueSupplier toSerializableValue(ValueSupplier supplier) {
        // A supplier of either memo type is returned as is, so wrapping never doubles;
        // Serializable ones get SerializableMemoSupplier, others MemoSupplier.
        if ((supplier instanceof MemoSupplier) || (supplier instanceof SerializableMemoSupplier)) {
            return supplier;
        }
        if (supplier instanceof Serializable) {
            return new SerializableMemoSupplier(supplier);
        }
        return new MemoSupplier(supplier);
    }

    @Override
    public Object getCrashSeverity() {
        return Integer.valueOf((int) FlagRegistry.DEFAULT.get().getBaseValue());
    }

    public boolean isLoggable(int i) {
        // Level 4 and up always passes, so logWarning (5) always logs; logDebug (3) and logVerbose
        // (2) depend on the tag's setting.
        if (4 <= i || Log.isLoggable("FirebaseCrashlytics", i)) {
            return true;
        }
        return false;
    }

    @Override
    public void onInitialized() {
    }

    public void logDebug(String str) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    public void logVerbose(String str) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
    }

    public void logWarning(String str, Exception exc) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, exc);
        }
    }
}
