/*
 * Holds every argument of the lobby actions composable plus a changed mask, and replays the call
 * through LobbyScreenKt.restartLobbyActions when invoked with a Composer. The fields are passed in
 * their declared order, with the Composer inserted just before changed.
 */
package live.vync.features.cylara.game.ui.lobby;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import game.store.GameStatus;

import live.social.features.cylara.game.model.LobbyRoster;

public final class LobbyActionsLambda implements Function2 {
    public final LobbyRoster roster;
    public final GameStatus lobbyState;
    public final String startCountdown;
    public final boolean isHost;
    public final boolean canStart;
    public final boolean isLoading;
    public final Function0 onStart;
    public final Function0 onLeave;
    public final Function0 onInvite;
    public final Function0 onSettings;
    /**
     * Captured once at construction and passed unchanged on each replay.
     */
    public final int changed;

    public LobbyActionsLambda(LobbyRoster roster, GameStatus lobbyState, String startCountdown, boolean isHost, boolean canStart, boolean isLoading, Function0 onStart, Function0 onLeave, Function0 onInvite, Function0 onSettings, int changed) {
        this.roster = roster;
        this.lobbyState = lobbyState;
        this.startCountdown = startCountdown;
        this.isHost = isHost;
        this.canStart = canStart;
        this.isLoading = isLoading;
        this.onStart = onStart;
        this.onLeave = onLeave;
        this.onInvite = onInvite;
        this.onSettings = onSettings;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return LobbyScreenKt.restartLobbyActions(this.roster, this.lobbyState, this.startCountdown, this.isHost, this.canStart, this.isLoading, this.onStart, this.onLeave, this.onInvite, this.onSettings, composer, this.changed);
    }
}
