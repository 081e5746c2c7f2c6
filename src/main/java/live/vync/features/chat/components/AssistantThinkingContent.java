/*
 * Wraps a thinking record as column-scoped composable content that renders it as a
 * ThinkingTimeline. The generic three-argument invoke unboxes its arguments and forwards them to
 * the typed composable overload. That overload either draws the timeline or tells the composer to
 * skip.
 */
package live.vync.features.chat.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import live.vync.features.chat.models.AssistantThinking;

public final class AssistantThinkingContent implements Function3 {
    /**
     * Every composition of this object renders this same record.
     */
    public final AssistantThinking assistantThinking;

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The column scope is cast but never used by the typed overload, and the changed argument
        // must be a Number.
        invoke((ColumnScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public AssistantThinkingContent(AssistantThinking assistantThinking) {
        this.assistantThinking = assistantThinking;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 27307, key = 1083581737, startOffset = 27174)
    public final void invoke(ColumnScope columnScope, Composer composer, int changed) {
        // The body runs unless changed & 0x11 equals 16 (bit 4 set, bit 0 clear). Otherwise
        // skipToGroupEnd keeps the content already emitted.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1083581737, changed, -1, "live.vync.features.chat.components.ChatContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatContent.kt:531)");
            }
            // The second argument is null and is marked as defaulted through the mask 2, and 0 is
            // passed as the changed flags.
            ThinkingTimelineKt.ThinkingTimeline(this.assistantThinking, null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
