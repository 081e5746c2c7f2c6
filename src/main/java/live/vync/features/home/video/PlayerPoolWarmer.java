/*
 * Idle-time worker for PlayerPoolRegistry. On each idle pass it reads the registry's weakly held
 * context. While that context is live and its activity is not finishing, it prunes the pool with
 * the same context filter warmUp uses, adds at most one view and reports whether to stay queued.
 * Every path that returns false also clears warmupPending, so warmUp can queue a fresh warmer
 * later.
 */
package live.vync.features.home.video;

import android.content.Context;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.media3.ui.PlayerView;

import java.lang.ref.Reference;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import live.social.R;
import live.vync.features.cylara.game.motion.FeedbackEventHandler;
import live.vync.features.home.components.bottomsheets.IndexedItemMapper;

/**
 * Inflates one spare player view per idle pass; stays registered until the pool is saturated.
 */
public final class PlayerPoolWarmer implements MessageQueue.IdleHandler {
    @Override
    public final boolean queueIdle() {
        ArrayDeque pool = PlayerPoolRegistry.pool;
        Reference contextRef = PlayerPoolRegistry.contextRef;
        Context context;
        if (contextRef != null) {
            context = (Context) contextRef.get();
        } else {
            context = null;
        }
        boolean keepWarming = false;
        // A cleared reference or a finishing or destroyed activity skips to the cleanup at the
        // end.
        if (context != null && !PlayerPoolRegistry.isActivityGone(context)) {
            CollectionsKt.removeAll(pool, new FeedbackEventHandler(context, 9));
            if (!PlayerPoolRegistry.isPoolSaturated(context)) {
                boolean inflated;
                try {
                    // Inflated with a null parent, so the new view is attached to no container.
                    View view = LayoutInflater.from(context).inflate(R.layout.feed_player_view, null);
                    pool.addLast((PlayerView) view);
                    inflated = true;
                } catch (Throwable e) {
                    inflated = false;
                }
                if (!inflated) {
                    PlayerPoolRegistry.warmupPending = false;
                    return keepWarming;
                }
            }
            // Rechecked after adding, and with two views for this context the handler returns
            // false and is removed.
            boolean saturated = PlayerPoolRegistry.isPoolSaturated(context);
            keepWarming = !saturated;
            if (saturated) {
                PlayerPoolRegistry.warmupPending = false;
            }
            return keepWarming;
        }
        // With no usable context, pooled views are pruned with a separate filter before the
        // handler unregisters.
        CollectionsKt.removeAll(pool, new IndexedItemMapper(26));
        PlayerPoolRegistry.warmupPending = false;
        return false;
    }
}
