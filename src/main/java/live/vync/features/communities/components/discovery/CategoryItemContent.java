/*
 * Draws one category tile for a lazy list row: it reads the category at the row index, remembers a
 * click action built from that category and `onCategoryClick`, and passes both to
 * `interestTileWithoutFlags` at the fixed card width.
 */
package live.vync.features.communities.components.discovery;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;

import callbacks.AspectRatioSelectAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.communities.api.CommunityCategory;
import app.discovery.SpacingTokens;

public final class CategoryItemContent implements Function4 {
    public final List categories;
    public final Function1 onCategoryClick;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Boxed bridge: it unboxes the index and flags, runs the typed overload and returns
        // `Unit`.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public CategoryItemContent(List list, Function1 function1) {
        this.categories = list;
        this.onCategoryClick = function1;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, int i, Composer composer, int i2) {
        int i3;
        // When the caller leaves bits 1–2 unset, the scope is compared here: 4 means it changed, 2
        // means it is the same.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(items) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        // Bits 4–5 hold the index state in the same way: 32 means it changed, 16 means it is the
        // same.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The body is skipped only when the masked flags equal 146, meaning bits 1, 4 and 7 are
        // set and bit 0 is clear. With `i2` = 0 the flags reach at most 2|16 = 18, so the body
        // runs.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Throws if the lazy list reports more rows than `categories` holds.
            CommunityCategory communityCategory = (CommunityCategory) this.categories.get(i);
            composer.startReplaceGroup(1133745177);
            Function1 function1 = this.onCategoryClick;
            // A non-short-circuit `|` is used so both `changed` checks always run; each one reads
            // and writes its own slot in the composer.
            boolean changed = composer.changed(function1) | composer.changedInstance(communityCategory);
            Object rememberedValue = composer.rememberedValue();
            // The action is rebuilt only when the callback or category changed, or when nothing is
            // stored yet, so the tile receives the same instance otherwise.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new AspectRatioSelectAction(8, function1, communityCategory);
                composer.updateRememberedValue(rememberedValue);
            }
            ExploreByInterestKt.interestTileWithoutFlags(communityCategory, (Function0) rememberedValue, SizeKt.width_3ABfNKs(Modifier.Companion, SpacingTokens.categoryCardWidth), composer, CommunityCategory.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Nothing relevant changed, so the previous output of this group is reused.
        composer.skipToGroupEnd();
    }
}
