/*
 * Renders the row for one list index. It looks up the user at that index, remembers a click action
 * tied to that user and the shared selection state, and draws the row with it. The generic
 * four-argument invoke unboxes its arguments and delegates to the typed one, which tracks which
 * inputs changed so Compose can skip rows whose inputs did not change.
 */
package live.vync.features.home.components.organisms;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import actions.AspectRatioSelectAction;

import live.social.features.home.models.FeedUser;

/** Item content for the lazy list of users in the speculation bottom sheet. */
public final class SpeculationItemRenderer implements Function4 {
    public final List users;
    public final MutableState selection;

    public SpeculationItemRenderer(List users, MutableState selection) {
        this.users = users;
        this.selection = selection;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // When the caller has not reported the scope's state, it is compared here: 4 marks changed
        // and 2 unchanged. The index is handled the same way with 32 and 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The first argument is false only when dirty masked with 0x93 is exactly 146, which
        // requires bit 0 to be clear. For example, changed = 0 with both inputs unchanged gives
        // dirty = 18, not 146, so the body runs.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // index must lie within users, or get throws IndexOutOfBoundsException.
            FeedUser user = (FeedUser) users.get(index);
            composer.startReplaceGroup(-971731084);
            boolean userChanged = composer.changed(user);
            Object onClick = composer.rememberedValue();
            // A new action is built only when no value is stored yet or when the user at this
            // index changes; otherwise the row keeps the same callback object.
            if (userChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = new AspectRatioSelectAction(21, user, selection);
                composer.updateRememberedValue(onClick);
            }
            SpeculationBottomSheetKt.userRowDefault(user, (Function0) onClick, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }
}
