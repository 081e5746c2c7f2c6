/*
 * Draws one person row for each position in a lazy list of users. For the given index it takes the
 * user, dims the row while the shared people state is updating, and remembers three callbacks:
 * open, toggle role and remove. Each callback is rebuilt only when the user or its handler
 * changes. All of them go to CommunityPeopleScreenKt.PersonRow together with the user and the
 * state.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.auth.models.User;
import live.vync.features.communities.viewmodel.CommunityPeopleState;

public final class UserListItem implements Function4 {
    /**
     * Indexed by the lazy-list position u, so it must hold at least u + 1 users.
     */
    public final List users;
    /**
     * Its isUpdating flag sets the row's alpha, and the whole state is passed to PersonRow.
     */
    public final CommunityPeopleState state;
    public final Function1 onUserClick;
    public final Function1 onToggleRole;
    public final Function1 onRemoveUser;

    @java.lang.Override()
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    public UserListItem(List users, CommunityPeopleState state, Function1 onUserClick, Function1 onToggleRole,
            Function1 onRemoveUser) {
        this.users = users;
        this.state = state;
        this.onUserClick = onUserClick;
        this.onToggleRole = onToggleRole;
        this.onRemoveUser = onRemoveUser;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope $this$item, int u, Composer $composer, int $changed) {
        int dirty;
        // Unknown change bits are filled in from the composer: 4 or 2 for the item scope, and 32
        // or 16 for the index.
        if (($changed & 6) == 0) {
            dirty = ($composer.changed($this$item) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= $composer.changed(u) ? 32 : 16;
        }
        // When the masked flags equal 146, the no-change pattern, and shouldExecute does not
        // require a run, the row is skipped and keeps its earlier output.
        if ($composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            User user = (User) users.get(u);
            // Each row's body sits in its own replace group, closed before the trace ends.
            $composer.startReplaceGroup(-748415613);
            Modifier.Companion companion = Modifier.Companion;
            CommunityPeopleState state = this.state;
            // Rows are dimmed while the state is updating
            Modifier modifier = AlphaKt.alpha(companion, state.isUpdating ? 0.4F : 1.0F);
            // The three remembered callbacks take remembered slots in call order, so these
            // rememberedValue and updateRememberedValue pairs must keep this order.
            boolean changed = $composer.changed(user);
            Function1 onUserClick = this.onUserClick;
            // The non-short-circuit | makes both changed calls run, so each keeps its slot even
            // when the first already reports a change.
            boolean invalid = changed | $composer.changed(onUserClick);
            Object onClick = $composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                // The two-argument constructor gives variant 0, so a click passes the username
                // rather than the User.
                onClick = new UserActionCallback(user, onUserClick);
                $composer.updateRememberedValue(onClick);
            }
            Function0 clickAction = (Function0) onClick;
            Function1 onToggleRole = this.onToggleRole;
            boolean toggleInvalid = $composer.changed(onToggleRole) | $composer.changed(user);
            Object onToggle = $composer.rememberedValue();
            if (toggleInvalid || onToggle == Composer.Companion.getEmpty()) {
                // Variant 1 passes the whole User to onToggleRole.
                onToggle = new UserActionCallback(onToggleRole, user, 1);
                $composer.updateRememberedValue(onToggle);
            }
            Function0 toggleAction = (Function0) onToggle;
            Function1 onRemoveUser = this.onRemoveUser;
            boolean removeInvalid = $composer.changed(onRemoveUser) | $composer.changed(user);
            Object onRemove = $composer.rememberedValue();
            if (removeInvalid || onRemove == Composer.Companion.getEmpty()) {
                // Variant 2 passes the whole User to onRemoveUser.
                onRemove = new UserActionCallback(onRemoveUser, user, 2);
                $composer.updateRememberedValue(onRemove);
            }
            // PersonRow takes the modifier, user and state, then the click, toggle and remove
            // callbacks in that order.
            CommunityPeopleScreenKt.PersonRow(modifier, user, state, clickAction, toggleAction, (Function0) onRemove,
                    $composer);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
