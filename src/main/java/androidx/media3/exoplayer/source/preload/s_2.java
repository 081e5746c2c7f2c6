package androidx.media3.exoplayer.source.preload;

import app.galvato.GalvatoSubscription;
import galvato.ReconnectCallback;
import live.social.features.messaging.websocket.ChannelSubscriptionHandler;
import tasks.TaskRegistry;

/**
 * A deferred action carrying one object and a long. Mode 0 passes the long to
 * PreloadMediaSource.e. Mode 1 removes the long as a pending key from a task registry. Any other
 * mode asks a subscription's handler to fetch a token, with a ReconnectCallback built from the
 * subscription and the long.
 */
public final class s_2 implements Runnable {
    public final int a;
    public final Object c;
    public final long b;

    public s_2(Object o, long l, int i) {
        a = i;
        c = o;
        b = l;
    }

    /**
     * The boolean is ignored; it only tells this constructor apart from the general one, and it
     * fixes mode 1.
     */
    public s_2(TaskRegistry registry, long l, boolean ignored) {
        a = 1;
        c = registry;
        b = l;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                PreloadMediaSource.e((PreloadMediaSource) c, b);
                return;
            case 1:
                // The long is boxed to match the map key, and a_2.a runs only when an entry was
                // actually removed, so running this again for the same id does nothing.
                if (((TaskRegistry) c).pending.remove(Long.valueOf(b)) != null) {
                    androidx.media3.muxer.a_2.a();
                }
                return;
            default:
            {
                // options.handler must be a ChannelSubscriptionHandler, or the cast below throws
                // ClassCastException.
                GalvatoSubscription subscription = (GalvatoSubscription) c;
                ((ChannelSubscriptionHandler) subscription.options.handler)
                        .fetchSubscriptionToken(new ReconnectCallback(subscription, b));
                return;
            }
        }
    }
}
