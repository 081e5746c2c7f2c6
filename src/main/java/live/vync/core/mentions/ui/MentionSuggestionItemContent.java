/*
 * Renders one row of the mention suggestion list. Given an item scope and an index, it takes the
 * MentionUser at that index and shows a MentionSuggestionRow. The row's callback is an
 * IndexedFunctionAdapter built from the controller and field state. The composer remembers that
 * callback and builds a new one only when the controller instance or the field state changes.
 */
package live.vync.core.mentions.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.core.media.IndexedFunctionAdapter;
import live.vync.core.mentions.MentionFieldController;
import live.vync.core.mentions.MentionUser;

public final class MentionSuggestionItemContent implements Function4 {
    public final List $suggestions;
    public final TextFieldState $fieldState;
    public final MentionFieldController $controller;

    public MentionSuggestionItemContent(List $suggestions, MentionFieldController $controller, TextFieldState $fieldState) {
        this.$suggestions = $suggestions;
        this.$controller = $controller;
        this.$fieldState = $fieldState;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unboxes the index and change flags so this can be called as a plain Function4, and
        // returns Unit.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, int it, Composer composer, int $changed) {
        int $dirty;
        int i;
        // Example: with $changed 0, unchanged items give 2 and an unchanged index adds 16, so
        // $dirty is 18. Since 18 & 147 is 18, not 146, the body still runs; skipping needs bit 128
        // from the caller as well.
        if (($changed & 6) == 0) {
            if (composer.changed(items)) {
                i = 4;
            } else {
                i = 2;
            }
            $dirty = $changed | i;
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= composer.changed(it) ? 32 : 16;
        }
        if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index comes from the lazy list; an index past $suggestions fails here.
            MentionUser obj = (MentionUser) this.$suggestions.get(it);
            composer.startReplaceGroup(-1564094228);
            // The non-short-circuit | makes both change checks run on every pass.
            boolean invalid$iv = composer.changedInstance(this.$controller) | composer.changed(this.$fieldState);
            MentionFieldController $controller = this.$controller;
            Object value$iv = composer.rememberedValue();
            // A new callback is built when either input changed or nothing has been remembered
            // yet, as on the first composition.
            if (invalid$iv || value$iv == Composer.Companion.getEmpty()) {
                Object obj2 = new IndexedFunctionAdapter(1, $controller, this.$fieldState);
                composer.updateRememberedValue(obj2);
                value$iv = obj2;
            }
            MentionSuggestionRows.MentionSuggestionRow(obj, (Function1) value$iv, null, composer, 8, 4);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When execution is skipped, the row from the previous composition is kept as it was.
            composer.skipToGroupEnd();
        }
    }
}
