/*
 * Renders one row of a lazy list of pending group invites. It takes the invite at the item index,
 * remembers a callback built from the captured actions object and that invite, and draws the row
 * with the admin flag. The boxed invoke unwraps the list's arguments for the typed invoke, which
 * skips the body when the composer reports nothing changed.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.components.organisms.DeferredCallback;
import live.social.features.messaging.models.PendingGroupInvite;

public final class PendingGroupInviteItem implements Function4 {
    public final List<PendingGroupInvite> $invites;
    public final boolean $isAdmin;
    public final ScreenLambda $actions;

    public PendingGroupInviteItem(List<PendingGroupInvite> list, boolean z, ScreenLambda screenLambda4) {
        this.$invites = list;
        this.$isAdmin = z;
        this.$actions = screenLambda4;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope $this$items, int it, Composer $composer, int $changed) {
        if (($changed & 6) == 0) {
            $changed |= $composer.changed($this$items) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $changed |= $composer.changed(it) ? 32 : 16;
        }
        // The body runs unless the scope and index are both marked unchanged with bit 128 set, or
        // when the force bit is set.
        if (($composer.shouldExecute(($changed & 147) != 146, $changed & 1) ? 1 : 0) != 0) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie inside $invites, or get throws.
            PendingGroupInvite invite = (PendingGroupInvite) this.$invites.get(it);
            $composer.startReplaceGroup(-1734453820);
            final ScreenLambda it$iv = this.$actions;
            // The actions object is compared with changed and the invite with changedInstance.
            // $isAdmin is not a key because the callback never captures it; it goes straight to
            // the row.
            boolean invalid = $composer.changed(it$iv) | $composer.changedInstance(invite);
            Object it$iv2 = $composer.rememberedValue();
            if (invalid || it$iv2 == Composer.Companion.getEmpty()) {
                // Built from 8, the actions object and the invite, and kept across recompositions
                // until one of the keys changes.
                Object value$iv = new DeferredCallback(8, it$iv, invite);
                $composer.updateRememberedValue(value$iv);
                it$iv2 = value$iv;
            }
            // PendingGroupInvite.$stable is passed as the row's changed flags.
            PendingInvitesSectionKt.renderPendingInviteRow(invite, this.$isAdmin, (Function0) it$iv2, $composer, PendingGroupInvite.$stable);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
