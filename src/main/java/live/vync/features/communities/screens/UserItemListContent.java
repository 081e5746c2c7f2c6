/*
 * Item content for a lazy list of users. The boxed invoke unwraps the scope, index, composer and
 * change mask and calls the typed invoke. The typed invoke works out which inputs changed and asks
 * the composer whether to run. If it runs, it takes users.get(index) and renders it with
 * CommunitySearchScreenKt.personRowEntry and onUserClick inside a replace group; if not, the group
 * is skipped.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.auth.models.User;

public final class UserItemListContent implements Function4 {
    public final List users;
    public final Function1 onUserClick;

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // Number.intValue accepts any numeric box. A null index or mask throws
        // NullPointerException.
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public UserItemListContent(List users, Function1 onUserClick) {
        this.users = users;
        this.onUserClick = onUserClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            // Mask bits 6 carry the scope's change state. When unset, the composer is asked and
            // returns 4 if the scope changed or 2 if not. For example, changed 0 with the same
            // scope gives dirty = 2.
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // The index uses bits 0x30 the same way: 32 if it changed, 16 if not.
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skip the item when neither the scope nor the index changed.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // With changed 0 and nothing changed, dirty is 2 | 16 = 18. Then 18 & 0x93 = 18, which
            // is not 146, so shouldExecute is called with true and the row is rendered.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // index must lie between 0 and users.size() - 1, or List.get throws
            // IndexOutOfBoundsException.
            User user = (User) users.get(index);
            // The start and end replace-group calls must stay paired around the row.
            composer.startReplaceGroup(1569493635);
            CommunitySearchScreenKt.personRowEntry(user, onUserClick, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Runs when shouldExecute returns false. skipToGroupEnd moves the composer past this
        // item's group without calling personRowEntry.
        composer.skipToGroupEnd();
    }
}
