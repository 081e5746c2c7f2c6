/*
 * Bridges binding to VideoPlaybackManager: on connect it stores the service taken from a
 * LocalBinder, marks the manager bound and playing, and starts a coroutine that works with that
 * service; on disconnect it calls reset.
 */
package live.vync.core.media.service;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import kotlinx.coroutines.Job;

/**
 * Service connection for binding to VideoPlaybackService.
 */
public final class VideoPlaybackConnection implements ServiceConnection {
    public final VideoPlaybackManager manager;

    public VideoPlaybackConnection(VideoPlaybackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // A binder of another type yields a null service, yet bound and isPlaying are still set
        // and no job is launched.
        LocalBinder localBinder = service instanceof LocalBinder ? (LocalBinder) service : null;
        this.manager.service = localBinder != null ? localBinder.getService() : null;
        this.manager.bound = true;
        this.manager.isPlaying.setValue(Boolean.TRUE);

        // The old job is cancelled first so a reconnect never leaves two jobs running against the
        // manager.
        Job job = this.manager.job;
        if (job != null) {
            job.cancel(null);
        }
        VideoPlaybackService service2 = this.manager.service;
        if (service2 != null) {
            this.manager.job = BuildersKt.launch(this.manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoPlaybackManager$connection$1$onServiceConnected$1$1(service2, this.manager, null));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.manager.reset();
    }
}
