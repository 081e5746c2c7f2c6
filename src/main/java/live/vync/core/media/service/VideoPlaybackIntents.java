/*
 * Builds an explicit Intent naming VideoPlaybackService, for starting or binding it from any
 * Context.
 */
package live.vync.core.media.service;

import android.content.Context;
import android.content.Intent;

/**
 * Creates intents targeting VideoPlaybackService.
 */
public class VideoPlaybackIntents {
    public static Intent createIntent(Context context) {
        return new Intent(context, VideoPlaybackService.class);
    }
}
