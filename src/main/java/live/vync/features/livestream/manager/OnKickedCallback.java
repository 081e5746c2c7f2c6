/*
 * One-argument callback that takes a kick reason and passes it, with the stored stream id, to a
 * coroutine launched on the manager's main scope. It returns Unit at once, without waiting for
 * that coroutine.
 */
package live.vync.features.livestream.manager;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class OnKickedCallback implements Function1 {
    public final LivestreamMiniPlayerManager manager;
    public final String streamId;

    public OnKickedCallback(LivestreamMiniPlayerManager manager, String streamId) {
        this.manager = manager;
        this.streamId = streamId;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a String or null, and any other type throws ClassCastException
        // here.
        String reason = (String) o;
        LivestreamMiniPlayerManager manager = this.manager;
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the coroutine immediately.
        BuildersKt.launch(manager.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LivestreamMiniPlayerManager$onKicked$1(manager, streamId, reason, null));
        return Unit.INSTANCE;
    }
}
