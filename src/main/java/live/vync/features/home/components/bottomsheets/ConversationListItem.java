/*
 * Renders one entry of a lazy list of conversations as a selectable person tile. invoke looks up
 * the conversation at the given index and marks it selected when its id is in the selected-id
 * list. It then hands showPersonTile a click action remembered across recompositions. The
 * four-argument bridge unboxes the index and flags, so the lazy list can call this as a plain
 * Function4.
 */
package live.vync.features.home.components.bottomsheets;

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
import live.vync.features.messaging.viewmodel.ConversationListSuccess;

public final class ConversationListItem implements Function4 {
    public final List conversations;
    public final ConversationListSuccess viewModelState;
    public final List selectedConversationIds;
    public final Function1 handleUserSelection;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public ConversationListItem(List conversations, ConversationListSuccess viewModelState, List selectedConversationIds, Function1 handleUserSelection) {
        this.conversations = conversations;
        this.viewModelState = viewModelState;
        this.selectedConversationIds = selectedConversationIds;
        this.handleUserSelection = handleUserSelection;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // When the caller's flags leave the scope bits unset, the composer is asked: 4 is set if
        // the scope changed, 2 if not. The index gets 32 or 16 the same way.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // With caller flags of 128 and an unchanged scope and index, i3 is 2|16|128 = 146, so the
        // body is skipped unless the lowest bit forces it to run.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Throws IndexOutOfBoundsException unless the index is below the list's size, so the
            // item count given to the lazy list must not exceed this list's size.
            Conversation conversation = (Conversation) this.conversations.get(i);
            composer.startReplaceGroup(-1393419387);
            String currentUserId = this.viewModelState.currentUserId;
            boolean zContains = this.selectedConversationIds.contains(conversation.getId());
            Function1 function1 = this.handleUserSelection;
            // The action is rebuilt only when the selection callback or the conversation instance
            // changes, or when nothing was remembered yet; variant 0 makes it pass the
            // conversation id.
            boolean zChanged = composer.changed(function1) | composer.changedInstance(conversation);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new ConversationSelectAction(function1, conversation, 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            ShareBottomSheetKt.showPersonTile(conversation, currentUserId, zContains, (Function0) objRememberedValue, composer, Conversation.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
