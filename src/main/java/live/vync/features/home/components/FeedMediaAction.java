/*
 * Forwards a captured FeedMedia to a callback when invoked with no arguments. Both variant paths
 * make the same call, so the variant value does not affect the outcome.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.FeedMedia;

public final class FeedMediaAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Function1 callback;
    public final FeedMedia media;

    public FeedMediaAction(Function1 callback, FeedMedia media, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.media = media;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The media is the one fixed at construction. The callback's own return value is
                // dropped, and Unit is returned instead.
                this.callback.invoke(this.media);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.media);
                return Unit.INSTANCE;
        }
    }
}
