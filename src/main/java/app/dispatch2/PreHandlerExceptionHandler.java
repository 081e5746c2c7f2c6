/*
 * A coroutine exception handler, keyed by ExceptionHandlerKey.INSTANCE, that on API levels below
 * 28 forwards each exception to the handler returned by Thread's getUncaughtExceptionPreHandler,
 * found by reflection. The Method is looked up once and cached in _preHandler. The field starts as
 * this instance so that a cached null (lookup failed or method not public static) can be told
 * apart from a lookup that has not run yet. On API 28 and above the method does nothing. Any
 * throwable from the lookup, the invocation or the forwarded handler is rethrown unchanged.
 */
package app.dispatch2;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import chatui.ExceptionHandlerKey;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this instance until the reflective lookup has run, then the cached method (or null).
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        try {
            if (Build.VERSION.SDK_INT < 28) {
                Method method;
                Object obj = this._preHandler;
                Object preHandler = null;
                // Two threads may both see the sentinel and both run the lookup; each writes an
                // equivalent result, so the race only repeats work.
                if (obj != this) {
                    method = (Method) obj;
                } else {
                    try {
                        method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                        // Only a public static method can be invoked with a null receiver below,
                        // so anything else is cached as null and never invoked.
                        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                            method = null;
                        }
                    } catch (Throwable unused) {
                        method = null;
                    }
                    this._preHandler = method;
                }
                if (method != null) {
                    preHandler = method.invoke(null, null);
                }
                // A null or non-handler return value leaves the exception unforwarded, and the
                // method simply returns.
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked reflection exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
