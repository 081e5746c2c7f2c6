/*
 * Starts and stops LivestreamService by sending it intents that carry START or STOP actions.
 */
package app.livestream.control;

import android.content.Context;
import android.content.Intent;

import live.vync.features.livestream.service.LivestreamService;

public final class LivestreamLauncher {
    public static void startLivestream(LivestreamLauncher launcher, Context context) {
        Intent intent = new Intent(context, LivestreamService.class);
        intent.setAction("live.vync.livestream.START");
        intent.putExtra("room_name", (String) null);
        // Starting goes through startForegroundService, so Android requires the service to call
        // startForeground shortly after it starts.
        context.startForegroundService(intent);
    }

    public static void stopLivestream(Context context) {
        Intent intent = new Intent(context, LivestreamService.class);
        intent.setAction("live.vync.livestream.STOP");
        // Stopping goes through plain startService, which delivers the STOP action through the
        // service's normal start path.
        context.startService(intent);
    }
}
