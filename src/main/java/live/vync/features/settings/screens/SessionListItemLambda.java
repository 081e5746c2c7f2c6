/*
 * Draws one FAQ entry in a lazy list. The typed invoke reads the FAQ at the given index and passes
 * it to faqItem inside a replace group, and it skips that work when the composer reports that
 * neither the scope nor the index changed.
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

public final class SessionListItemLambda implements Function4 {
    public final List items;

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        invoke((LazyItemScope) scopeArg, ((Number) indexArg).intValue(), (Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public SessionListItemLambda(List items) {
        this.items = items;
    }

    /**
     * The parameter named items is the LazyItemScope, so the list has to be read as this.items.
     */
    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, int index, Composer composer, int changedFlags) {
        int dirty;
        // Records the scope state in bits 6 (4 changed, 2 same) and the index state in bits 0x30
        // (32 or 16), only when the caller left those bits unset.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(items) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // An index outside the list throws IndexOutOfBoundsException from List.get.
            FAQ faq = (FAQ) this.items.get(index);
            composer.startReplaceGroup(732923751);
            FAQScreenKt.faqItem(faq, composer);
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
