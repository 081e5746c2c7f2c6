/*
 * Captures the arguments of the lobby table composable. When invoked with a Composer, it passes
 * them to LobbyScreenKt.restartLobbyTable in field order, with the Composer placed before the
 * changed mask. The Integer argument is type-checked and otherwise ignored.
 */
package live.vync.features.cylara.game.ui.lobby;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.game.model.LobbyRoster;
import live.vync.features.cylara.game.ui.table.TablePlaceholder;

public final class LobbyContentLambda implements Function2 {
    public final TablePlaceholder state;
    public final LobbyRoster roster;
    public final String title;
    public final boolean canStart;
    public final List seats;
    /**
     * Forwarded as a float in the sixth argument position.
     */
    public final float startCountdown;
    public final Function0 onStart;
    public final Function1 onKick;
    /**
     * Stored at construction; each replay passes this same mask, not the Integer it is invoked
     * with.
     */
    public final int changed;

    public LobbyContentLambda(TablePlaceholder state, LobbyRoster roster, String title, boolean canStart, List seats, float startCountdown, Function0 onStart, Function1 onKick, int changed) {
        this.state = state;
        this.roster = roster;
        this.title = title;
        this.canStart = canStart;
        this.seats = seats;
        this.startCountdown = startCountdown;
        this.onStart = onStart;
        this.onKick = onKick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return LobbyScreenKt.restartLobbyTable(this.state, this.roster, this.title, this.canStart, this.seats, this.startCountdown, this.onStart, this.onKick, composer, this.changed);
    }
}
