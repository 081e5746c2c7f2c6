/*
 * Renders one row of a lazy list of moderator permission keys. The key at the item index is
 * checked against the current permissions state and shown with a remembered callback. The boxed
 * invoke unwraps the list's arguments for the typed invoke, which skips the body when the composer
 * reports the scope and index unchanged. The key list, view model, conversation id and state are
 * captured once and shared by all rows.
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.viewmodel.ModeratorPermissionsState;
import live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel;

public final class ModeratorPermissionItem implements Function4 {
    public final List<String> $permissionKeys;
    public final ModeratorPermissionsViewModel $viewModel;
    public final String $conversationId;
    public final State<ModeratorPermissionsState> $permissionsState;

    public ModeratorPermissionItem(List<String> list, ModeratorPermissionsViewModel moderatorPermissionsViewModel, String str, State<ModeratorPermissionsState> state) {
        this.$permissionKeys = list;
        this.$viewModel = moderatorPermissionsViewModel;
        this.$conversationId = str;
        this.$permissionsState = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope $this$items, int it, Composer $composer, int $changed) {
        // Zero under mask 6 means the scope's status is unknown, so the composer is asked and
        // records 4 for changed or 2 for same; the index is handled the same way with 32 and 16.
        if (($changed & 6) == 0) {
            $changed |= $composer.changed($this$items) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $changed |= $composer.changed(it) ? 32 : 16;
        }
        // The body is skipped only when both parameters are marked unchanged with bit 128 set
        // (146) and the force bit is clear.
        if (($composer.shouldExecute(($changed & 147) != 146, $changed & 1) ? 1 : 0) != 0) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            String perm = (String) this.$permissionKeys.get(it);
            $composer.startReplaceGroup(1508291719);
            // Reading the state during composition makes this row recompose when permissions
            // change, which updates the granted flag.
            boolean isGranted = this.$permissionsState.getValue().permissions.allows(perm);
            // perm is compared with changed (equality) and the view model with changedInstance
            // (identity). The handler is rebuilt only when one of them differs or the slot is
            // still empty.
            boolean invalid = $composer.changedInstance(this.$viewModel) | $composer.changed(this.$conversationId) | $composer.changed(perm);
            Object it$iv = $composer.rememberedValue();
            if (invalid || it$iv == Composer.Companion.getEmpty()) {
                Object value$iv = new ModerationActionHandler(this.$viewModel, this.$conversationId, perm, 4);
                $composer.updateRememberedValue(value$iv);
                it$iv = value$iv;
            }
            // The row is called without a changed-flags argument.
            ModeratorPermissionsScreenKt.ModeratorPermissionRowUnchecked(perm, isGranted, (Function1) it$iv, $composer);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
