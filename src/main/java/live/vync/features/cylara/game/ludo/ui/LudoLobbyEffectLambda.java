/*
 * A no-argument callback that, each time it runs, builds a fresh suspend block bound to the stored
 * api and roomId. It hands that block to launchLudoRun together with the scope, state, context and
 * inFlight map. The branch number fixed at construction selects which of three blocks is built;
 * nothing else differs between the branches.
 */
package live.vync.features.cylara.game.ludo.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.game.ludo.api.LudoApi;
import scope.ActionScope;

public final class LudoLobbyEffectLambda implements Function0 {
    public final int branch;
    public final LudoApi api;
    public final String roomId;
    public final ActionScope scope;
    public final MutableState state;
    public final Context context;
    /**
     * Passed through to launchLudoRun on every branch; this class never reads or writes it.
     */
    public final Map inFlight;

    public LudoLobbyEffectLambda(LudoApi api, String roomId, ActionScope scope, MutableState state, Context context,
            Map inFlight, int branch) {
        this.branch = branch;
        this.api = api;
        this.roomId = roomId;
        this.scope = scope;
        this.state = state;
        this.context = context;
        this.inFlight = inFlight;
    }

    @Override
    public final Object invoke() {
        // Branches 0 and 1 build their own block; any other value, including 2, builds the third.
        // Each returns Unit once launchLudoRun returns.
        switch (branch) {
            case 0:
                {
                    LudoLobbyScreenKt$LudoLobbyScreen$2$1$1$1$2$2$1$1 block = new LudoLobbyScreenKt$LudoLobbyScreen$2$1$1$1$2$2$1$1(api,
                            roomId, null);
                    LudoLobbyScreenKt.launchLudoRun(scope, state, context, inFlight, block);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LudoLobbyScreenKt$LudoLobbyScreen$2$1$1$1$2$3$1$1 block = new LudoLobbyScreenKt$LudoLobbyScreen$2$1$1$1$2$3$1$1(api,
                            roomId, null);
                    LudoLobbyScreenKt.launchLudoRun(scope, state, context, inFlight, block);
                    return Unit.INSTANCE;
                }
            default:
                {
                    LudoLobbyScreenKt$LudoLobbyScreen$2$1$1$1$2$5$1$1 block = new LudoLobbyScreenKt$LudoLobbyScreen$2$1$1$1$2$5$1$1(api,
                            roomId, null);
                    LudoLobbyScreenKt.launchLudoRun(scope, state, context, inFlight, block);
                    return Unit.INSTANCE;
                }
        }
    }
}
