/*
 * Draws one item of a lazy list by index. It looks the feed up in feeds, decides from revealIndex
 * whether the feed is revealed, and draws it with ClipCardDefault, passing a remembered click
 * callback. The shared revealIndex state is read during composition, so changing it redraws the
 * affected items.
 */
package live.vync.features.home.components;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.social.features.home.models.Feed;

public final class FeedRailItemRenderer implements Function4 {
    public final List feeds;
    public final Function1 onFeedClick;
    public final MutableIntState revealIndex;

    public FeedRailItemRenderer(List feeds, Function1 onFeedClick, MutableIntState revealIndex) {
        this.feeds = feeds;
        this.onFeedClick = onFeedClick;
        this.revealIndex = revealIndex;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        // Unboxes the generic arguments and hands them to the typed overload.
        invoke((LazyItemScope) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope $this$itemsIndexed, int index, Composer composer, int $changed) {
        int i;
        // Fills in the change bits the caller left unset. For the item scope the bits are 4 for
        // changed and 2 for unchanged; for the index they are 32 and 16.
        if (($changed & 6) == 0) {
            i = $changed | (composer.changed($this$itemsIndexed) ? 4 : 2);
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal 146, meaning no change and no force
        // bit, and the Composer allows skipping.
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // index must lie within feeds, otherwise get throws IndexOutOfBoundsException.
            Feed feed = (Feed) this.feeds.get(index);
            composer.startReplaceGroup(15827581);
            // Items at or past revealIndex count as revealed. For example, with revealIndex 3,
            // index 2 gives false and index 3 gives true.
            boolean revealed = index >= this.revealIndex.getIntValue();
            Function1 function1 = this.onFeedClick;
            // The click callback is built again only when onFeedClick or the feed changes.
            // Otherwise the remembered instance is reused, so the card gets a stable callback
            // across recompositions.
            boolean invalid = composer.changed(function1) | composer.changed(feed);
            Object value$iv = composer.rememberedValue();
            if (invalid || value$iv == Composer.Companion_3.getEmpty()) {
                Object it$iv = new FeedIdAction(0, function1, feed);
                composer.updateRememberedValue(it$iv);
                value$iv = it$iv;
            }
            HomeClipsRailKt.ClipCardDefault(feed, revealed, (Function0) value$iv, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
