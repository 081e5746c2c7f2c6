/*
 * Applies a newly chosen audio route during a call. It routes audio through the AudioManager,
 * records the choice in selectedRoute, and launches a follow-up coroutine on the captured scope.
 * It then clears the routing flag. The steps run in this order inside a single invoke.
 */
package live.vync.features.calling.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.media.AudioManager;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class AudioRouteChangeAction implements Function1 {
    public final AudioManager audioManager;
    public final CoroutineScope scope;
    public final MutableState selectedRoute;
    /**
     * isSpeaker is a snapshot taken at construction and is passed as-is to the launched block.
     */
    public final boolean isSpeaker;
    public final MutableState state;
    public final MutableState isRouting;

    public AudioRouteChangeAction(AudioManager audioManager2, CoroutineScope coroutineScope, MutableState mutableState, boolean z, MutableState mutableState2, MutableState mutableState3) {
        this.audioManager = audioManager2;
        this.scope = coroutineScope;
        this.selectedRoute = mutableState;
        this.isSpeaker = z;
        this.state = mutableState2;
        this.isRouting = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        qj.a_2 audioRoute = (qj.a_2) obj;
        // The route is applied before selectedRoute changes. If this call throws, selectedRoute
        // keeps its old value and isRouting is not cleared.
        m0.f_2.d(this.audioManager, audioRoute);
        this.selectedRoute.setValue(audioRoute);
        // The block is built after selectedRoute was updated, so it receives the state already
        // holding the new route.
        CallScreenKt$CallScreen$16$19$1$1 callScreenKt$CallScreen$16$19$1$1 = new CallScreenKt$CallScreen$16$19$1$1(this.audioManager, this.isSpeaker, this.selectedRoute, this.state, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callScreenKt$CallScreen$16$19$1$1);
        // isRouting is set to false within this same call, right after the hand-off to BuildersKt.launch.
        this.isRouting.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
