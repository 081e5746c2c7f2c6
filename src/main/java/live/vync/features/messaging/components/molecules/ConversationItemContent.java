/*
 * Renders one row of a lazy list of conversations. The boxed invoke unboxes the index and flags,
 * and the typed invoke looks up the conversation at that index, remembers a click action for it
 * and draws a community room tile with the current user id. Changed-flag checks let an unchanged
 * row skip its body.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.social.features.messaging.models.Conversation;

public final class ConversationItemContent implements Function4 {
    public final List conversations;
    public final String currentUserId;
    public final Function1 onConversationClick;

    public ConversationItemContent(List conversations, String currentUserId, Function1 onConversationClick) {
        this.conversations = conversations;
        this.currentUserId = currentUserId;
        this.onConversationClick = onConversationClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unboxes the Number arguments and passes the Composer through; the result is always Unit.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changedFlags) {
        int dirty;
        // When bits 6 are clear the caller gave no change information for the scope, so the
        // composer is asked: 4 means changed and 2 means same. For example, with changedFlags 0, a
        // changed scope and an unchanged index give 4 | 16 = 20.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body runs unless the masked flags read exactly 146 with the force bit clear;
        // otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie within conversations, or get throws.
            Conversation conversation = (Conversation) this.conversations.get(index);
            composer.startReplaceGroup(-66357862);
            Function1 function1 = this.onConversationClick;
            boolean changed = composer.changed(function1) | composer.changedInstance(conversation);
            Object rememberedValue = composer.rememberedValue();
            // The click action is rebuilt only when the callback or the conversation instance
            // changes, so an unchanged row hands the tile the same Function0 on every
            // recomposition.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ConversationClickAction(0, conversation, function1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            int i = Conversation.$stable;
            CommunityRoomStripKt.renderCommunityRoomTileDefault(conversation, this.currentUserId, function0, composer, i);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
