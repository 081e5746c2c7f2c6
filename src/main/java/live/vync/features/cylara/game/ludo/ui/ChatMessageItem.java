/*
 * Renders one entry of a lazy chat list by looking up the message at the item index and drawing it
 * with LudoChatLineDirect. It follows the Compose skip protocol, so the message is read only when
 * the scope or the index has changed or a re-run is forced.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.models.CylaRaMessage;

/** Lazy list item that renders one chat message of the given list. */
public final class ChatMessageItem implements Function4 {
    /**
     * Backing list that item indices refer to. Each element is expected to be a CylaRaMessage.
     */
    public final List messages;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Bridges the untyped Function4 call to the typed overload. The two numbers are unboxed
        // through Number.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public ChatMessageItem(List list) {
        this.messages = list;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        // Bits 1–2 describe the item scope. When the caller left them unknown (zero), the composer
        // is asked, which yields 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Bits 16/32 do the same for the index, e.g. an unchanged index adds 16.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The first argument is false only when dirty & 147 equals 146, meaning bits 2, 16 and 128
        // are set and bit 1 is clear. For example, dirty = 18 gives 18 ≠ 146, so the body runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // An index outside the list throws IndexOutOfBoundsException. A non-CylaRaMessage
            // element throws ClassCastException.
            CylaRaMessage cylaRaMessage = (CylaRaMessage) this.messages.get(index);
            // The replace group brackets the line so its slot-table content is replaced as a unit
            // on later passes.
            composer.startReplaceGroup(-23255862);
            LudoRoomChatKt.LudoChatLineDirect(cylaRaMessage, composer, CylaRaMessage.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // When nothing changed and no re-run is forced, the previous output is kept.
        composer.skipToGroupEnd();
    }
}
