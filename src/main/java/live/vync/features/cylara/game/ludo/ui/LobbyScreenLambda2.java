/*
 * Holds every argument of a lobby screen call so that Compose can run the call again on restart.
 * invoke picks the Ludo lobby for variant 0 or the generic lobby for any other variant, casts the
 * stored api to the matching API type, and replays the same roster, state, callbacks and modifier
 * with the Composer it is given. The three flag words are stored once and adjusted afresh at each
 * replay.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import gamestate.LobbyState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.api.GameApi;
import live.vync.features.cylara.game.ludo.api.LudoApi;
import live.social.features.cylara.game.model.LobbyRoster;
import live.vync.features.cylara.game.ui.lobby.LobbyScreenKt;
import scope.ActionScope;

public final class LobbyScreenLambda2 implements Function2 {
    public final int variant;
    public final LobbyRoster roster;
    public final LobbyState lobbyState;
    public final String roomId;
    public final boolean enabled;
    public final List entries;
    /**
     * Typed as Object because it holds a LudoApi for variant 0 and a GameApi otherwise; invoke
     * casts it, so a mismatch with variant throws ClassCastException.
     */
    public final Object api;
    public final String subtitle;
    public final ActionScope scope;
    public final boolean loading;
    public final boolean actionsEnabled;
    public final Function0 onPrimaryAction;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * changed, changed1 and defaults are the Compose flag words of the original call; they are
     * never modified, so each restart derives its flags from the same captured values.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public LobbyScreenLambda2(LobbyRoster roster, LobbyState lobbyState, String roomId, boolean enabled, List entries,
            Object api, String subtitle, ActionScope scope, boolean loading, boolean actionsEnabled,
            Function0 onPrimaryAction, Function0 onDismiss, Modifier modifier, int changed, int changed1,
            int defaults, int variant) {
        this.variant = variant;
        this.roster = roster;
        this.lobbyState = lobbyState;
        this.roomId = roomId;
        this.enabled = enabled;
        this.entries = entries;
        this.api = api;
        this.subtitle = subtitle;
        this.scope = scope;
        this.loading = loading;
        this.actionsEnabled = actionsEnabled;
        this.onPrimaryAction = onPrimaryAction;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    // Restarts the lobby screen composable with the captured arguments.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variant 0 replays the Ludo lobby; every other value replays the generic lobby with
        // identical arguments.
        switch (variant) {
            case 0:
                {
                    LudoApi ludoApi = (LudoApi) api;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Only the first flags word gets bit 0 set before updateChangedFlags; changed1
                    // is adjusted without it, and defaults is passed as stored.
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                    LudoLobbyScreenKt.LudoLobbyScreen(roster, lobbyState, roomId, enabled, entries, ludoApi, subtitle,
                            scope, loading, actionsEnabled, onPrimaryAction, onDismiss, modifier, composer,
                            updatedChanged, updatedChanged1, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    GameApi gameApi = (GameApi) api;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
                    LobbyScreenKt.LobbyScreen(roster, lobbyState, roomId, enabled, entries, gameApi, subtitle, scope,
                            loading, actionsEnabled, onPrimaryAction, onDismiss, modifier, composer, updatedChanged,
                            updatedChanged1, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
