/*
 * Draws one row of a lazy list of kicked users. The list calls this object with an item scope, an
 * index, a composer and a changed int. The generic four-argument invoke unboxes these and
 * delegates to the typed invoke. The typed invoke first works out whether its inputs changed, so
 * that it can skip. It then takes the KickedUser at that index and checks whether the user's id is
 * in blockedIds. Finally it renders removedPersonRow with a click handler that is remembered
 * across recompositions.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import actions.AspectRatioSelectAction;
import live.social.features.cylara.KickedUser;

public final class KickedUserItemContent implements Function4 {
    public final List kickedUsers;
    public final long roomId;
    public final Set blockedIds;
    public final Function1 onRemove;

    /**
     * This is the untyped entry point that callers of Function4 reach. It casts each argument to
     * its real type and always returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public KickedUserItemContent(List kickedUsers, long roomId, Set blockedIds, Function1 onRemove) {
        this.kickedUsers = kickedUsers;
        this.roomId = roomId;
        this.blockedIds = blockedIds;
        this.onRemove = onRemove;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // Bits under mask 6 describe the scope. When the caller left them unset, the composer is
        // asked: 4 marks the scope as changed and 2 marks it as the same.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The same check runs for the index under mask 48: 32 means changed and 16 means the same.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Only a masked value of exactly 146 (bits 128, 16 and 2, with bit 0 clear) passes false,
        // which lets the composer skip the row. For example, an unchanged scope (2) and index (16)
        // with bit 128 set and no force bit gives 146. Any other combination runs the body.
        if (!composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
        }
        // The index must lie within kickedUsers, otherwise get throws.
        KickedUser user = (KickedUser) this.kickedUsers.get(index);
        // The replace group brackets the remembered slot below and must be closed by the
        // endReplaceGroup call before tracing ends.
        composer.startReplaceGroup(1504363148);
        // Blocked status comes from a plain set lookup on the user's id. The result is passed to
        // the row as its third argument.
        boolean contains = this.blockedIds.contains(user.userId);
        Function1 onRemove = this.onRemove;
        // The remembered handler is rebuilt only when onRemove or this user instance changes, or
        // when the slot is still empty. Otherwise the same object is handed to the row on each
        // recomposition.
        boolean changedInputs = composer.changed(onRemove) | composer.changedInstance(user);
        Object rememberedValue = composer.rememberedValue();
        if (changedInputs || rememberedValue == Composer.Companion.getEmpty()) {
            // The new handler captures onRemove and the user. It is read back as a Function0
            // below, so it must implement that interface.
            rememberedValue = new AspectRatioSelectAction(2, onRemove, user);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 onClick = (Function0) rememberedValue;
        // Row arguments, in order: the user, the captured roomId, the blocked flag from the set
        // lookup, and the remembered click handler.
        RemovedPeopleSheetKt.removedPersonRow(user, this.roomId, contains, onClick, composer);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
