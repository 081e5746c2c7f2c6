/*
 * No-argument click action that first hides an element by setting visibleState to false. Unless a
 * request is already running, it then sets loadingState to true and launches a coroutine in scope.
 * That coroutine gets the context, the map, the settings entry point, the room id and loadingState
 * itself. Clearing the busy flag is left to whoever holds loadingState; while it stays true,
 * further taps only hide the element.
 */
package live.vync.features.cylara.game.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import app.di.SingletonEntryPoint;

public final class GameContentAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState visibleState;
    public final MutableState loadingState;
    public final Context context;
    public final Map map;
    public final SingletonEntryPoint settings;
    public final String roomId;

    public GameContentAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, Context context, Map map, SingletonEntryPoint singletonEntryPoint, String str) {
        this.scope = coroutineScope;
        this.visibleState = mutableState;
        this.loadingState = mutableState2;
        this.context = context;
        this.map = map;
        this.settings = singletonEntryPoint;
        this.roomId = str;
    }

    @Override
    public final Object invoke() {
        // Runs even when the tap is ignored below, so a repeated tap still hides the element.
        this.visibleState.setValue(Boolean.FALSE);
        MutableState mutableState = this.loadingState;
        // Ignore repeated taps while a request is already running.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        // Set before the launch, so a second tap that arrives before the coroutine starts already
        // sees true and returns early.
        mutableState.setValue(Boolean.TRUE);
        GameScreenKt$GameScreenContent$20$1$1$1 gameScreenKt$GameScreenContent$20$1$1$1 = new GameScreenKt$GameScreenContent$20$1$1$1(this.context, this.map, this.settings, this.roomId, mutableState, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, gameScreenKt$GameScreenContent$20$1$1$1);
        return Unit.INSTANCE;
    }
}
