/*
 * No-argument action with two variants chosen by mode. Each variant runs onConfirm and then
 * launches a coroutine in scope carrying the realtime connection, session flags, Context and map.
 * Mode 0 uses one coroutine body and every other mode uses a second. onConfirm runs on the
 * caller's thread before the launch, so it takes effect even if the coroutine later fails.
 */
package live.vync.features.cylara.game.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import live.vync.features.cylara.game.realtime.GameRealtime;

public final class GameScreenAction implements Function0 {
    /**
     * 0 selects the first coroutine body. Any other value selects the second, which needs map to
     * be a LinkedHashMap.
     */
    public final int mode;
    public final Function0 onConfirm;
    public final CoroutineScope scope;
    public final GameRealtime realtime;
    public final ScreenFlags session;
    public final Context context;
    public final Map map;

    public GameScreenAction(Function0 function0, CoroutineScope coroutineScope, GameRealtime gameRealtime, ScreenFlags screenFlags, Context context, Map map, int i) {
        this.mode = i;
        this.onConfirm = function0;
        this.scope = coroutineScope;
        this.realtime = gameRealtime;
        this.session = screenFlags;
        this.context = context;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.onConfirm.invoke();
                GameScreenKt$GameScreenContent$17$4$1$3$1$1 gameScreenKt$GameScreenContent$17$4$1$3$1$1 = new GameScreenKt$GameScreenContent$17$4$1$3$1$1(this.realtime, this.session, this.context, this.map, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, gameScreenKt$GameScreenContent$17$4$1$3$1$1);
                return Unit.INSTANCE;
            default:
                // The cast happens before onConfirm, so a map of another type throws
                // ClassCastException and onConfirm never runs.
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.map;
                this.onConfirm.invoke();
                GameScreenKt$GameScreenContent$17$1$1$1 gameScreenKt$GameScreenContent$17$1$1$1 = new GameScreenKt$GameScreenContent$17$1$1$1(this.realtime, this.session, this.context, linkedHashMap, null);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, gameScreenKt$GameScreenContent$17$1$1$1);
                return Unit.INSTANCE;
        }
    }
}
