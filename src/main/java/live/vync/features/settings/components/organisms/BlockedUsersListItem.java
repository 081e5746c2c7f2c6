/*
 * Renders one row of a blocked-users lazy list. Given the item scope and an index, it reads the
 * user at that index and draws a BlockedUserItem wired to the unblock and open-profile callbacks.
 * It adds a divider after every row except the last. The generic four-argument invoke unboxes its
 * arguments and delegates to the composable overload, which checks Compose's changed flags first
 * so that unchanged rows can be skipped.
 */
package live.vync.features.settings.components.organisms;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.auth.models.User;

import app.settings.ui.BlockedUserItemKt;
import app.settings.ui.SettingsCardDividerKt;

public final class BlockedUsersListItem implements Function4 {
    public BlockedUsersListItem(List users, Function1 onUnblock,
            Function1 onOpenProfile, List allUsers) {
        this.users = users;
        this.onUnblock = onUnblock;
        this.onOpenProfile = onOpenProfile;
        this.allUsers = allUsers;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object actionLambda) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) actionLambda).intValue());
        return Unit.INSTANCE;
    }

    public final List users;
    public final Function1 onUnblock;
    public final Function1 onOpenProfile;
    public final List allUsers;

    @Composable
    @FunctionKeyMeta(key = 2039820996, startOffset = 10658, endOffset = 10700)
    public final void invoke(LazyItemScope itemsIndexed, int index, Composer $composer, int $changed) {
        int dirty;
        if ((6 & $changed) == 0) {
            // Bits 1 to 3 describe the scope. When the caller supplied no information, the
            // composer is asked, and 4 is recorded for changed or 2 for same.
            dirty = $changed | ($composer.changed(itemsIndexed) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if ((48 & $changed) == 0) {
            // The index gets the same treatment in bits 4 to 6: 32 for changed, 16 for same.
            dirty |= $composer.changed(index) ? 32 : 16;
        }
        int flags = dirty;
        // The body is skipped when flags & 0x93 equals 146, for example scope same (2), index same
        // (16) and bit 128 set with bit 0 clear; any other combination recomposes.
        if (!$composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039820996, flags, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
        }
        // The user comes from users, but the last-row test uses allUsers; SettingsItemsLambda
        // passes the same list for both.
        User user = (User) this.users.get(index);
        $composer.startReplaceGroup(-294614048);
        BlockedUserItemKt.BlockedUserItem(user, this.onUnblock, null, this.onOpenProfile, $composer, 0, 4);
        // With three users the last index is 2, so dividers follow rows 0 and 1 only.
        if (index < CollectionsKt.getLastIndex(this.allUsers)) {
            // Each branch opens its own group key, so slot positions stay stable when a row
            // switches between having and lacking a divider.
            $composer.startReplaceGroup(-2087707399);
            SettingsCardDividerKt.SettingsCardDivider(null, $composer, 0, 1);
            $composer.endReplaceGroup();
        } else {
            $composer.startReplaceGroup(-294399746);
            $composer.endReplaceGroup();
        }
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
