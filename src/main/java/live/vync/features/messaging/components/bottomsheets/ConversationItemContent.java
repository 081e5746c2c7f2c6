/*
 * Draws one row of a lazy conversation list. Given an index, it looks up that conversation and
 * checks whether its id is in the shared selection. It then draws the row through
 * ConversationPickerItemDirect with the query text and a remembered tap callback. The
 * four-argument invoke unboxes its arguments and forwards them to the typed invoke. There, change
 * flags for the item scope and the index decide whether the row body runs or the composer skips to
 * the end of its group.
 */
package live.vync.features.messaging.components.bottomsheets;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.background.ChatBackgroundSheetAction;
import live.social.features.messaging.models.Conversation;

public final class ConversationItemContent implements Function4 {

    public final List conversations;
    public final String query;
    public final SnapshotStateList selectedIds;
    public final Function3 onToggle;

    public ConversationItemContent(List conversations, String query, SnapshotStateList selectedIds, Function3 onToggle) {
        this.conversations = conversations;
        this.query = query;
        this.selectedIds = selectedIds;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(key = 802480018, startOffset = 8824, endOffset = 8862)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        // Collect change flags for the item scope and index
        int dirty;
        // If the caller's flags have neither bit of 6 set, the composer is asked about the scope:
        // a changed scope adds 4, an unchanged one adds 2, and the caller's other bits are kept.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index is handled the same way in bits 0x30, adding 32 if it changed and 16 if not.
        // For example, changed = 0 with both values unchanged gives dirty = 2 | 16 = 18.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The first argument is false only when dirty & 0x93 equals 146. With dirty = 18, 18 &
        // 0x93 is 18, so it is true and the body runs.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie inside conversations, since List.get throws for an index out of
            // range.
            Conversation c = (Conversation) conversations.get(index);
            composer.startReplaceGroup(1532156509);
            String queryValue = query;
            // A null query is displayed as empty text. The raw, possibly null value is what the
            // change check compares and what the callback captures.
            String myQuery = queryValue != null ? queryValue : "";
            // Selection is read from the shared list each time the body runs, not cached between
            // runs.
            boolean selected = selectedIds.contains(c.getId());
            Function3 function3 = onToggle;
            // The non-short-circuit | makes all three checks run every time, since each one
            // compares against and updates a value the composer stores.
            boolean invalid = composer.changed(function3) | composer.changedInstance(c) | composer.changed(queryValue);
            Object remembered = composer.rememberedValue();
            // A new callback is built only on first composition, when nothing is remembered yet,
            // or when the toggle function, the conversation instance or the query changed.
            // Otherwise the stored one is reused. selectedIds is not part of this check.
            if (invalid || remembered == Composer.Companion_3.getEmpty()) {
                remembered = new ChatBackgroundSheetAction(function3, c, queryValue, selectedIds);
                composer.updateRememberedValue(remembered);
            }
            ConversationPickerBottomSheetKt.ConversationPickerItemDirect(c, myQuery, selected, (Function0) remembered, composer, Conversation.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // When skipped, the row keeps what it drew on the last run.
        composer.skipToGroupEnd();
    }

}
