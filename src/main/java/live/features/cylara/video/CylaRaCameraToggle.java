/*
 * Turns a Boolean into a camera-state intent for CylaRaService and starts it with startService.
 * The call is wrapped in a Kotlin Result, so any Throwable is caught instead of reaching the
 * caller, and the method always returns Unit.
 */
package live.features.cylara.video;

import reporting.ErrorReporter;
import timber.log.Timber;

import android.content.Context;
import android.content.Intent;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.service.CylaRaService;

/**
 * Tells CylaRaService whether the local camera is active; a failure is only logged.
 */
public final class CylaRaCameraToggle implements Function1 {

    public final Context context;

    public CylaRaCameraToggle(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxing assumes the argument is a non-null Boolean; any other value throws here,
        // outside the try.
        boolean cameraActive = (Boolean) value;
        Intent intent = new Intent(context, CylaRaService.class).setAction("live.vync.cylara.CAMERA")
                .putExtra("camera_active", cameraActive);
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // The ComponentName returned by startService is kept only as the success value, and
            // exceptionOrNull never reads it.
            result = Result.constructor_impl(context.startService(intent));
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }
        Throwable error = Result.exceptionOrNull_impl(result);
        if (error != null) {
            Timber.tag("CylaRaService");
            error.getMessage();
            ErrorReporter.e();
        }
        return Unit.INSTANCE;
    }
}
