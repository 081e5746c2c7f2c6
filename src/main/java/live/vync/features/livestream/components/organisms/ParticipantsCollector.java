/*
 * Collects a participant-list flow. Each emitted list triggers
 * LivestreamScreenKt$LivestreamScreen$10$1.refreshParticipants with the stored room, flag and five
 * states. The list itself is not forwarded, so each emission only signals that a refresh should
 * run.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableState;

import io.livekit.android.room.Room;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ParticipantsCollector implements FlowCollector {
    public final Room room;
    public final boolean flag;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;

    public ParticipantsCollector(Room room, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.room = room;
        this.flag = z;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast requires each emission to be a List; any other value throws ClassCastException.
        List participants = (List) obj;
        MutableState fourth = this.fourthState;
        MutableState fifth = this.fifthState;
        // The refresh result is returned directly from emit. If the refresh suspends, emit
        // suspends too, and the next emission waits until it finishes.
        return LivestreamScreenKt$LivestreamScreen$10$1.refreshParticipants(this.room, this.flag, this.firstState, this.secondState, this.thirdState, fourth, fifth, continuation);
    }
}
