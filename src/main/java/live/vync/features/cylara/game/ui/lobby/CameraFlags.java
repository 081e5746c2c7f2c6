/*
 * Launches one of four suspend actions through LobbyScreenKt.launchAction when invoked. Each
 * branch builds its action object from the GameApi and the data string. It then passes the action
 * with the launch scope, mutable state, Context and map, so the four branches differ only in which
 * action class they create. The size field chooses that class.
 */
package live.vync.features.cylara.game.ui.lobby;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.game.api.GameApi;

import scope.LaunchScope;

public final class CameraFlags implements Function0 {
    public final GameApi $api;

    public final Context api;

    public final Map context;

    public final String data;

    public final LaunchScope footer;

    public final MutableState session;

    // Selects which suspend action is launched
    public final int size;

    /**
     * The constructor order differs from the field names: the Context is stored in api and the Map
     * in context.
     */
    public CameraFlags(GameApi gameApi, String data, LaunchScope launchScope, MutableState mutableState, Context context, Map map, int size) {
        this.size = size;
        this.$api = gameApi;
        this.data = data;
        this.footer = launchScope;
        this.session = mutableState;
        this.api = context;
        this.context = map;
    }

    @Override
    public final Object invoke() {
        // Any size other than 0, 1 or 2 runs the fourth action.
        switch (this.size) {
            case 0: {
                LobbyScreenKt$LobbyScreen$2$1$1$1$2$1$1$1 action = new LobbyScreenKt$LobbyScreen$2$1$1$1$2$1$1$1(this.$api, this.data, null);
                // Every branch returns Unit right after handing the action off, so the caller gets
                // no result from the suspend work.
                LobbyScreenKt.launchAction(this.footer, this.session, this.api, this.context, action);
                return Unit.INSTANCE;
            }
            case 1: {
                LobbyScreenKt$LobbyScreen$2$1$1$1$2$2$1$1 action = new LobbyScreenKt$LobbyScreen$2$1$1$1$2$2$1$1(this.$api, this.data, null);
                LobbyScreenKt.launchAction(this.footer, this.session, this.api, this.context, action);
                return Unit.INSTANCE;
            }
            case 2: {
                LobbyScreenKt$LobbyScreen$2$1$1$1$2$3$1$1 action = new LobbyScreenKt$LobbyScreen$2$1$1$1$2$3$1$1(this.$api, this.data, null);
                LobbyScreenKt.launchAction(this.footer, this.session, this.api, this.context, action);
                return Unit.INSTANCE;
            }
            default: {
                LobbyScreenKt$LobbyScreen$2$1$1$1$2$4$1$1 action = new LobbyScreenKt$LobbyScreen$2$1$1$1$2$4$1$1(this.$api, this.data, null);
                LobbyScreenKt.launchAction(this.footer, this.session, this.api, this.context, action);
                return Unit.INSTANCE;
            }
        }
    }
}
