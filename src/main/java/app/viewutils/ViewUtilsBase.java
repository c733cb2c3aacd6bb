/*
 * Groups unrelated helpers: a coroutine helper that runs an undelivered-element handler and merges
 * its failure, a Retrofit helper that feeds a response into a producer channel or cancels the
 * channel with a message, a DiskCache that stores nothing, and reflective setters for a View's
 * frame and visibility bits. Each View setter looks up its hidden member once, caches it in static
 * fields and does nothing if the lookup failed.
 */
package app.viewutils;

import android.util.Log;
import android.view.View;

import androidx.activity.m_2;

import okhttp3.ResponseBody;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;

import k7.ua_2;

import kotlinx.coroutines.internal.UndeliveredElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExceptionsKt;

import o7.q1_2;

import retrofit2.Response;

import wc.i_2;
import kotlinx.coroutines.channels.ProducerScope;

public class ViewUtilsBase implements DiskCache, q1_2 {
    public static boolean viewFlagsFieldFetched;
    public static Method setFrameMethod;
    public static boolean setFrameMethodFetched;
    public static Field viewFlagsField;
    public static final int[] EMPTY_INTS = {};
    public static final int[] EMPTY_INT_ARRAY = {};

    public static final ViewUtilsBase INSTANCE = new ViewUtilsBase();

    /**
     * A normal return gives back the incoming exception, which may be null. If the handler throws
     * th and there is no exception yet, or the existing one was caused by th, a new exception
     * wrapping th is returned. Otherwise th is added as suppressed to the existing exception,
     * which is returned.
     */
    public static final UndeliveredElementException callUndeliveredElement(Function1 handler, Object element, UndeliveredElementException exception) {
        try {
            handler.invoke(element);
        } catch (Throwable th) {
            if (exception == null || exception.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, th);
            }
            kotlin.ExceptionsKt.addSuppressed(exception, th);
        }
        return exception;
    }

    public static final void sendResponse(ProducerScope channel, Response response, boolean sendBody) {
        try {
            Intrinsics.checkNotNullParameter(channel, "<this>");
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
                Object body = response.body();
                // A successful response with no body, or a 204, cancels the channel with a message
                // such as HTTP status code: 204 and sends nothing.
                if (body == null || response.code() == 204) {
                    CoroutineScopeKt.cancel(channel,
                            new CancellationException("HTTP status code: " + response.code()));
                } else {
                    Object result = sendBody ? m_2.c(channel, body) : m_2.c(channel, response);
                    // Only a result that is not an i_2.b_2 closes the channel normally. An i_2.b_2
                    // result cancels it below, using the cause from i_2.a and that cause's message
                    // when present.
                    boolean failed = result instanceof i_2.b_2;
                    if (!failed) {
                        channel.close(null);
                    }
                    // A closed result is also a failed one, so both cancellations may run.
                    if (result instanceof i_2.a_2) {
                        Throwable th = i_2.a(result);
                        CoroutineScopeKt.cancel(channel, ExceptionsKt.CancellationException(th != null ? th.getLocalizedMessage() : null, th));
                    }
                    if (failed) {
                        Throwable th = i_2.a(result);
                        CoroutineScopeKt.cancel(channel, ExceptionsKt.CancellationException(th != null ? th.getLocalizedMessage() : null, th));
                    }
                }
            } else {
                ResponseBody errorBody = response.errorBody();
                String string = errorBody == null ? null : errorBody.string();
                // The cancel message falls back from the error body text, to the reason phrase, to
                // a fixed text. For example, a 404 with an empty error body and the reason Not
                // Found cancels with Not Found.
                if (string == null || string.length() == 0) {
                    string = response.message();
                }
                if (string == null) {
                    string = "unknown error";
                }
                CoroutineScopeKt.cancel(channel, new CancellationException(string));
            }
        } catch (Throwable th2) {
            // Any throwable, including the IOException that reading the error body can raise,
            // passes up unchanged and is not wrapped.
            throw rethrow(th2);
        }
    }

    @Override
    public Object a_8() {
        return ua_2.b.a().x();
    }

    /**
     * The cast to T is erased, so the throwable is thrown as is, checked or not. The return type
     * lets callers write throw rethrow(th) so the compiler sees that the path ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * These DiskCache methods keep nothing: put, delete and clear do nothing, and get always
     * returns null, so every lookup misses.
     */
    @Override
    public void put(Key key, DiskCache.Writer writer) {
    }

    @Override
    public File get(Key key) {
        return null;
    }

    @Override
    public void delete(Key key) {
    }

    @Override
    public void clear() {
    }

    public void setFrame(View view, int left, int top, int right, int bottom) {
        // The hidden View.setFrame(int, int, int, int) is looked up once. The fetched flag is set
        // even when the lookup fails, so later calls skip the search and do nothing.
        if (!setFrameMethodFetched) {
            try {
                Class<View> viewClass = View.class;
                Class[] parameterTypes = new Class[4];
                Class<Integer> intClass = int.class;
                parameterTypes[0] = intClass;
                parameterTypes[1] = intClass;
                parameterTypes[2] = intClass;
                parameterTypes[3] = intClass;
                (ViewUtilsBase.setFrameMethod = viewClass.getDeclaredMethod("setFrame", parameterTypes)).setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            setFrameMethodFetched = true;
        }
        Method method = ViewUtilsBase.setFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
                // Exceptions thrown inside setFrame are unwrapped and rethrown as
                // RuntimeException, while access failures leave the frame as it was.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    public void setViewFlags(View view, int visibility) {
        if (!viewFlagsFieldFetched) {
            try {
                (ViewUtilsBase.viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFieldFetched = true;
        }
        Field field = ViewUtilsBase.viewFlagsField;
        if (field != null) {
            try {
                // Bits 4 and 8 of the flags are cleared, and visibility is OR'ed in unmasked, so
                // any other bits it carries are set too. For example, flags 0x1d with visibility 8
                // gives 0x19.
                int flags = field.getInt(view);
                // Replace only the visibility bits of the view flags.
                ViewUtilsBase.viewFlagsField.setInt(view, visibility | flags & ~0xc);
            } catch (IllegalAccessException e) {
            }
        }
    }
}
