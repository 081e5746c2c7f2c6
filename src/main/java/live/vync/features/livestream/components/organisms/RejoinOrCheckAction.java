/*
 * Serves two unrelated callbacks through one class, with the kind fixed by which constructor is
 * used. Kind 0 tears down the current room for a rejoin. It clears the active and current room
 * states, stops the mini player's livestream, disconnects the old room on scope unless the mini
 * player still holds it, and bumps a rejoin counter. Kind 1 clears a loading flag, then either
 * stores the selected user or passes the host id to a navigator callback.
 */
package live.vync.features.livestream.components.organisms;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import io.livekit.android.room.Room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.auth.models.User;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;
import live.vync.features.livestream.manager.MiniPlayerState;

public final class RejoinOrCheckAction implements Function0 {
    // Selects which of the shared lambda bodies runs.
    public final int kind;
    /**
     * Both fields are typed Object because each kind stores different things: kind 0 a
     * LivestreamMiniPlayerManager and a CoroutineScope, kind 1 a Function1 and a host id String.
     * invoke casts them back according to kind.
     */
    public final Object target;
    public final Object argument;
    public final MutableState loadingState;
    public final State selectedUserState;
    public final MutableState userState;

    /**
     * The kind 0 constructor maps activeRoom to loadingState, currentRoom to userState and
     * rejoinTrigger to selectedUserState. Those field names describe only kind 1, and invoke casts
     * selectedUserState back to MutableState for the counter.
     */
    public RejoinOrCheckAction(LivestreamMiniPlayerManager target, CoroutineScope scope, MutableState activeRoom, MutableState currentRoom, MutableState rejoinTrigger) {
        this.kind = 0;
        this.target = target;
        this.argument = scope;
        this.loadingState = activeRoom;
        this.userState = currentRoom;
        this.selectedUserState = rejoinTrigger;
    }

    public RejoinOrCheckAction(Function1 navigator, String hostId, MutableState loadingState, State selectedUserState, MutableState userState) {
        this.kind = 1;
        this.target = navigator;
        this.argument = hostId;
        this.loadingState = loadingState;
        this.selectedUserState = selectedUserState;
        this.userState = userState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LivestreamMiniPlayerManager manager = (LivestreamMiniPlayerManager) this.target;
                CoroutineScope scope = (CoroutineScope) this.argument;
                MutableState rejoinTrigger = (MutableState) this.selectedUserState;
                MutableState activeRoom = this.loadingState;
                // The old room is read before activeRoom is cleared below, and the mini player's
                // room is read at the same moment, so the two can be compared after both states
                // are reset.
                Room old = (Room) activeRoom.getValue();
                Room active = ((MiniPlayerState) manager.uiState.getValue()).room;
                activeRoom.setValue(null);
                this.userState.setValue(null);
                // Both room states are already null when stopLivestream runs.
                manager.stopLivestream();
                // Disconnect the previous room unless the mini player still holds it.
                if (old != null && old != active) {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LivestreamScreenKt$LivestreamScreen$onRejoin$1$1$1(old, null));
                }
                // The counter is read as a Number and written back plus one, for example 2 becomes
                // 3. The state must hold a non-null number or the unboxing fails.
                rejoinTrigger.setValue(((Number) rejoinTrigger.getValue()).intValue() + 1);
                return Unit.INSTANCE;
            default:
                Function1 targetProfileNavigator = (Function1) this.target;
                String targetHostId = (String) this.argument;
                Boolean value = Boolean.FALSE;
                // Every kind-1 call sets loadingState to false first, whichever branch follows.
                this.loadingState.setValue(value);
                User trigger = (User) this.selectedUserState.getValue();
                // A selected user with a non-null id is stored in userState. A null user, or a
                // user whose id is null, sends the captured host id to the navigator instead.
                if ((trigger != null ? trigger.getId() : null) != null) {
                    this.userState.setValue(trigger);
                } else {
                    targetProfileNavigator.invoke(targetHostId);
                }
                return Unit.INSTANCE;
        }
    }
}
