/*
 * Handles the start-game click: it sets the flag state to false, then launches the start coroutine
 * only if the busy state is not already true. Because busy is set to true before launching,
 * repeated taps while a start is pending only clear the flag. The coroutine receives the context,
 * map, request, room id and the busy state itself.
 */
package live.vync.features.cylara.game.ludo.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.di.SingletonEntryPoint;


/**
 * Click handler that clears {@code flag} and, unless already busy, marks the state busy and
 * launches the start coroutine.
 */
public final class LudoStartGameAction implements Function0 {
    public final MutableState busy;
    public final Context context;
    public final MutableState flag;
    public final Map map;
    public final SingletonEntryPoint request;
    public final String roomId;
    public final CoroutineScope scope;

    public LudoStartGameAction(
            CoroutineScope scope,
            MutableState flag,
            MutableState busy,
            Context context,
            Map map,
            SingletonEntryPoint request,
            String roomId) {
        this.scope = scope;
        this.flag = flag;
        this.busy = busy;
        this.context = context;
        this.map = map;
        this.request = request;
        this.roomId = roomId;
    }

    @Override
    public final Object invoke() {
        // Cleared on every click, even when the start is skipped because it is busy.
        flag.setValue(Boolean.FALSE);
        MutableState<Boolean> busy = this.busy;
        if (!((Boolean) busy.getValue()).booleanValue()) {
            busy.setValue(Boolean.TRUE);
            LudoGameScreenKt$LudoGameScreenContent$15$1$3$1$1$1 block = new LudoGameScreenKt$LudoGameScreenContent$15$1$3$1$1$1(context, map, request, roomId, busy, null);
            // Runs in the captured scope with default context and start, so it is cancelled along
            // with that scope.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        }
        return Unit.INSTANCE;
    }
}
