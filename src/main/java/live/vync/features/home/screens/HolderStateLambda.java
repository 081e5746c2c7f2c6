/*
 * Records which sheet to show for a comment holder's feed by writing a target object into a shared
 * `MutableState`. Variant 0 writes an `AboutFeed` and any other variant writes a `FeedOptions`,
 * each built from `holder.feedId`.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stores a sheet target for the holder's feed in the captured state. */
public final class HolderStateLambda implements Function0 {
    public final int variant;
    public final CommentHolder holder;
    public final MutableState state;

    /**
     * The caller supplies `variant`; the same holder and state may be bound twice, once per
     * variant, to drive two different sheets.
     */
    public HolderStateLambda(CommentHolder holder, MutableState state, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // `holder.feedId` is read when the callback runs, not when the callback is
                    // built.
                    AboutFeed about = new AboutFeed(holder.feedId);
                    // A new object is written on every call, so the state receives a fresh value
                    // even if the feed id is unchanged.
                    state.setValue(about);
                    return Unit.INSTANCE;
                }
            default:
                {
                    FeedOptions options = new FeedOptions(holder.feedId);
                    state.setValue(options);
                    return Unit.INSTANCE;
                }
        }
    }
}
