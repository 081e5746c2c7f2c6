/*
 * Renders one row of a lazy list of moderation log entries. The lazy list calls it with the item
 * scope, the index, the composer and the change flags. It draws the entry at that index together
 * with the timestamp captured at construction.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.time.Instant;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import live.social.features.messaging.models.ModerationLogEntry;

public final class ModerationLogItem implements Function4 {
    public final List entries;
    public final Instant timestamp;

    public ModerationLogItem(List list, Instant instant) {
        this.entries = list;
        this.timestamp = instant;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The generic entry point unboxes the index and flags through Number, forwards them to the
        // typed overload, and always returns Unit.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i4;
        // When the caller's flags (bits 1 and 2) say nothing about the scope, the composer is
        // asked: 4 marks the scope as changed and 2 as unchanged.
        if ((i2 & 6) == 0) {
            i4 = i2 | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            i4 = i2;
        }
        // The index gets the same treatment in bits 4 and 5: 32 if it changed, 16 if not.
        if ((i2 & 0x30) == 0) {
            i4 |= composer.changed(i) ? 32 : 16;
        }
        // The row may be skipped only when the masked flags equal 146. Example: i2 = 0 with the
        // scope and index both unchanged gives 2 | 16 = 18, which is not 146, so the row still
        // renders.
        if (composer.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i4, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie within entries; an index past the end throws from List.get.
            ModerationLogEntry moderationLogEntry = (ModerationLogEntry) this.entries.get(i);
            // The replace group opened here must be closed by endReplaceGroup after the row, or
            // the composer's group structure is left unbalanced.
            composer.startReplaceGroup(1171694988);
            // Every row receives the same timestamp instance captured at construction.
            ModerationLogScreenKt.composeModerationLogRow(moderationLogEntry, this.timestamp, composer, ModerationLogEntry.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
