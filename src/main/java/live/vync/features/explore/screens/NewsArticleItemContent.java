/*
 * Draws one news card per index in a lazy list. invoke receives the item scope, the index, a
 * Composer and changed flags, works out which inputs changed, and renders items.get(index) with
 * NewsCardDefault unless the composer may skip.
 */
package live.vync.features.explore.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import live.vync.features.explore.models.NewsArticle;

public final class NewsArticleItemContent implements Function4 {
    public final List<NewsArticle> items;

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        // Entry point for boxed arguments: unboxes the index and flags from Number and passes them
        // to the typed overload.
        invoke((LazyItemScope) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    public NewsArticleItemContent(List<NewsArticle> items) {
        this.items = items;
    }

    @Composable
    @FunctionKeyMeta(key = 802480018, startOffset = 8824, endOffset = 8862)
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        if ((i2 & 6) == 0) {
            // When the caller left the scope bits empty, the composer is asked: 4 if the scope
            // changed, 2 if not.
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            // The same applies to the index: 32 if it changed, 16 if not.
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // Example: scope unchanged (2), index unchanged (16) and caller bit 128 give i3 = 146, so
        // (146 & 147) == 146, the low bit is 0 and the composer may skip.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // An index outside the list throws IndexOutOfBoundsException.
            NewsArticle article = this.items.get(i);
            // The replace group around the card keeps its composition slots separate from those of
            // the surrounding item.
            composer.startReplaceGroup(-1438613935);
            NewsCarouselKt.NewsCardDefault(article, composer, NewsArticle.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
