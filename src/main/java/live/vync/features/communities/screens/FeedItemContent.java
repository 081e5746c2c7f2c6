/*
 * Item content for a lazy list of feeds. For a given index it reads feeds.get(index) and renders
 * it with CommunityComposables.postRowEntry, passing onFeedClick along. The generic four-argument
 * invoke unboxes its arguments and forwards them to the typed invoke. The typed invoke records
 * which of items and index changed, then either runs the row inside a replace group or skips to
 * the group end.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.social.features.home.models.Feed;

public final class FeedItemContent implements Function4 {
    public final List feeds;
    public final Function1 onFeedClick;

    public FeedItemContent(List feeds, Function1 onFeedClick) {
        this.feeds = feeds;
        this.onFeedClick = onFeedClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Casting to Number rather than Integer accepts any boxed numeric index or flag.
        invoke((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, int index, Composer composer, int changed) {
        int dirty;
        // Mask 6 is the items slot; if the caller left it unset, the composer is asked and 4
        // (changed) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(items) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Mask 48 is the index slot; 32 marks it changed and 16 unchanged.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }

        // The body runs unless the masked bits equal 146, which contains the 2 and 16 "same"
        // marks; a changed index (32) or changed items (4) always gives another value, so the row
        // runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // An index outside 0 to feeds.size() - 1 makes List.get throw
            // IndexOutOfBoundsException.
            Object item = feeds.get(index);
            // startReplaceGroup and endReplaceGroup must stay paired around the row, also if the
            // row call changes.
            composer.startReplaceGroup(-208351820);

            CommunityComposables.postRowEntry((Feed) item, onFeedClick, composer);

            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The row keeps what it emitted in the previous composition.
            composer.skipToGroupEnd();
        }
    }
}
