package live.vync.features.home.components.organisms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.models.LivestreamMessage;

import live.vync.features.home.screens.FeedViewScreenSingletons;
import live.vync.features.home.screens.ThreadScreenComposables;

/** Dispatches to one of several composable lambdas selected by {@code variant}. */
public final class ComposableSwitchFunction implements Function2 {
    /**
     * Selects the target in invoke. Values 0 to 28 map to fixed lambdas. Any other value,
     * negatives included, falls to the default branch.
     */
    public final int variant;

    public ComposableSwitchFunction(int variant) {
        this.variant = variant;
    }

    /**
     * Every branch except 27 casts p1 to Composer and p2 to Integer, so other argument types throw
     * ClassCastException. The result is whatever the chosen lambda returns.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            // Callers construct instances with these numbers, so renumbering a case silently
            // retargets every existing caller: FeedViewScreenSingletons (7, 8),
            // ThreadScreenComposables (14) and the live chat list keys (27). The close icons of
            // the participants sheet (25), the room info dialog (26) and the mini player (28)
            // have their own compiled bodies, which call Icon by a name Java can't reach.
            case 7:
                FeedViewScreenSingletons.AboutMenuTitleContent((Composer) p1, (Integer) p2);
                return kotlin.Unit.INSTANCE;
            case 8:
                FeedViewScreenSingletons.BlockConfirmMessageContent((Composer) p1, (Integer) p2);
                return kotlin.Unit.INSTANCE;
            case 14:
                ThreadScreenComposables.INSTANCE.blockConfirmMessage((Composer) p1, (Integer) p2);
                return kotlin.Unit.INSTANCE;
            // Here the roles are reversed: p1 is the list index and p2 the message. The index is
            // only unboxed, so a null or non-Integer p1 throws. The message's id is returned and
            // the index is otherwise ignored.
            case 27:
                {
                    // Item key for a message list: (index, message) -> message id
                    ((Integer) p1).intValue();
                    return ((LivestreamMessage) p2).getId();
                }
            default:
                throw new IllegalArgumentException("ComposableSwitchFunction has no content " + variant);
        }
    }
}
