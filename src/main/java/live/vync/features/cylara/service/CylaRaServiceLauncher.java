package live.vync.features.cylara.service;

import reporting.ErrorReporter;
import timber.log.Timber;

import android.content.Context;
import android.content.Intent;


/**
 * Starts and stops CylaRaService through intents.
 */
public final class CylaRaServiceLauncher {

    /**
     * The extra keys must match what the service reads. Under Android's rules for
     * startForegroundService, the service must call startForeground promptly.
     */
    public static void start(Context context, String roomId, String roomName, boolean isHost) {
        Intent intent = new Intent(context, CylaRaService.class)
                .setAction("live.vync.cylara.START")
                .putExtra("room_id", roomId)
                .putExtra("room_name", roomName)
                .putExtra("is_host", isHost);
        context.startForegroundService(intent);
    }

    public static void stop(Context context) {
        // The stop request goes to the service itself; a failure is only logged.
        Intent intent = new Intent(context, CylaRaService.class)
                .setAction("live.vync.cylara.STOP");
        // An exception from startService, such as the IllegalStateException Android throws for
        // background starts, is only logged and does not propagate to the caller.
        try {
            context.startService(intent);
        } catch (Throwable error) {
            Timber.tag("CylaRaService");
            error.getMessage();
            ErrorReporter.e();
        }
    }
}
