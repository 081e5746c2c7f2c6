/*
 * Renders one row of a lazy list of conversation bans. For a given item index it takes the ban at
 * that position, decides from the shared moderation state whether the row's action is enabled, and
 * gives the row a remembered action callback. The boxed four-argument invoke unwraps the list's
 * arguments and passes them to the typed invoke, which skips the body when the composer reports
 * nothing changed. The ban list, view model, conversation id and state are captured once and
 * shared by every row.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import live.social.features.messaging.models.ConversationBan;
import live.vync.features.messaging.viewmodel.BannedMembersState;
import live.vync.features.messaging.viewmodel.BannedMembersViewModel;

public final class BannedMemberItem implements Function4 {
    public final List<ConversationBan> $bans;
    public final BannedMembersViewModel $viewModel;
    public final String $conversationId;
    public final State<BannedMembersState> $moderationState;

    public BannedMemberItem(List<ConversationBan> list, BannedMembersViewModel bannedMembersViewModel, String str, State<BannedMembersState> state) {
        this.$bans = list;
        this.$viewModel = bannedMembersViewModel;
        this.$conversationId = str;
        this.$moderationState = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope $this$items, int it, Composer $composer, int $changed) {
        // Mask 6 holds the change status of the scope and mask 48 that of the index. Zero means
        // unknown, so the composer is asked and records 4 or 32 when the value changed, or 2 or 16
        // when it is the same.
        if (($changed & 6) == 0) {
            $changed |= $composer.changed($this$items) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $changed |= $composer.changed(it) ? 32 : 16;
        }
        // 146 is the pattern of scope unchanged (2), index unchanged (16) and bit 128 set. Any
        // other pattern under mask 147, or the low force bit, makes the body run; otherwise
        // skipToGroupEnd keeps the last output.
        if (($composer.shouldExecute(($changed & 147) != 146, $changed & 1) ? 1 : 0) != 0) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie inside $bans, so the list has to match the item count given to
            // the lazy list, or get throws.
            ConversationBan ban = (ConversationBan) this.$bans.get(it);
            $composer.startReplaceGroup(-314911861);
            // Reading the State value during composition ties this row to that state, so the row
            // turns disabled while an action is in progress and is enabled again afterwards.
            boolean enabled = !this.$moderationState.getValue().isActionInProgress;
            // The non-short-circuit | runs all three checks on every pass, so each one records its
            // current value. The handler is rebuilt only when one of them differs or nothing has
            // been remembered yet; otherwise the row keeps the same callback instance.
            boolean invalid = $composer.changedInstance(this.$viewModel) | $composer.changed(this.$conversationId) | $composer.changedInstance(ban);
            Object it$iv = $composer.rememberedValue();
            if (invalid || it$iv == Composer.Companion.getEmpty()) {
                Object value$iv = new BannedMemberActionHandler(this.$viewModel, this.$conversationId, ban, 1);
                $composer.updateRememberedValue(value$iv);
                it$iv = value$iv;
            }
            // ConversationBan.$stable is passed as the row's changed flags.
            BannedMembersScreenKt.renderBannedMemberRow(ban, enabled, (Function0) it$iv, $composer, ConversationBan.$stable);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
