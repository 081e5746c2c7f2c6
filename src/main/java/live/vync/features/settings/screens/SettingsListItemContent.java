/*
 * Renders one entry of a lazy list of FAQ items. The four-argument invoke unboxes the item scope,
 * index, Composer and change flags. The typed invoke looks up items[index] and draws it with
 * FAQScreenKt.faqItemPreview. Before drawing, it works out which inputs changed, so Compose can
 * skip the work when nothing did.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import live.vync.features.settings.utils.FAQ;

public final class SettingsListItemContent implements Function4 {
    public final List items;

    public SettingsListItemContent(List list) {
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int i2;
        // If the caller left the scope bits (mask 6) unset, the composer is asked instead: 4 means
        // changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            i2 = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            i2 = changed;
        }
        // The same is done for index in the 48 bits: 32 means changed, 16 unchanged. For example,
        // changed = 0 with neither input changed gives 2 | 16 = 18.
        if ((changed & 48) == 0) {
            i2 |= composer.changed(index) ? 32 : 16;
        }
        // The body can be skipped only when the bits under mask 147 equal 146. With 18 & 147 = 18,
        // the example above still runs the body.
        if (composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // index comes from the lazy list, so it must lie within items, or get throws.
            FAQ faq = (FAQ) this.items.get(index);
            // The replace group opened here must be closed by endReplaceGroup before the method
            // returns.
            composer.startReplaceGroup(2107735330);
            FAQScreenKt.faqItemPreview(faq, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // When skipped, the composer keeps what was composed earlier for this item.
        composer.skipToGroupEnd();
    }
}
