/*
 * No-argument action that, each time it is invoked, launches a new coroutine in scope carrying the
 * realtime connection, session flags, Context and map, then returns without waiting. It keeps no
 * busy flag, so repeated calls start overlapping coroutines.
 */
package live.vync.features.cylara.game.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import live.vync.features.cylara.game.realtime.GameRealtime;

public final class GameLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final GameRealtime realtime;
    public final ScreenFlags session;
    public final Context context;
    public final Map map;

    public GameLaunchAction(CoroutineScope coroutineScope, GameRealtime gameRealtime, ScreenFlags screenFlags, Context context, Map map) {
        this.scope = coroutineScope;
        this.realtime = gameRealtime;
        this.session = screenFlags;
        this.context = context;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        GameScreenKt$GameScreenContent$17$4$1$4$1$1 gameScreenKt$GameScreenContent$17$4$1$4$1$1 = new GameScreenKt$GameScreenContent$17$4$1$4$1$1(this.realtime, this.session, this.context, this.map, null);
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the work right away. Failures surface through the
        // scope, not to the caller of invoke.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, gameScreenKt$GameScreenContent$17$4$1$4$1$1);
        return Unit.INSTANCE;
    }
}
