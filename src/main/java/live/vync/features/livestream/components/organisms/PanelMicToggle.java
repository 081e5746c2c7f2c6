/*
 * Toggles the panel microphone by one of two paths. When viaViewModel is true, it delegates to
 * LivestreamViewModel.toggleMicrophone. Otherwise it launches a coroutine in the stored scope that
 * works on the current Room from roomState and is given onToggled and panelMicState.
 */
package live.vync.features.livestream.components.organisms;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

import io.livekit.android.room.Room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.viewmodel.LivestreamViewModel;

import kotlinx.coroutines.CoroutineScope;

public final class PanelMicToggle implements Function0 {

    public final boolean viaViewModel;
    public final LivestreamViewModel viewModel;
    public final CoroutineScope scope;
    public final MutableState roomState;
    public final Function0 onToggled;
    /**
     * This state is only handed to the launched coroutine; invoke never reads or writes it.
     */
    public final MutableState panelMicState;

    @Override
    public final Object invoke() {
        // The room is read on every call, so the latest value is used. It is read on the
        // view-model path too, where it is ignored.
        Room room = (Room) this.roomState.getValue();
        if (this.viaViewModel) {
            this.viewModel.toggleMicrophone();
        } else if (room != null) {
            LivestreamScreenKt$LivestreamScreen$togglePanelMic$1$1$1 action = new LivestreamScreenKt$LivestreamScreen$togglePanelMic$1$1$1(room, this.onToggled, this.panelMicState, null);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
        }
        return Unit.INSTANCE;
    }

    public PanelMicToggle(boolean z, LivestreamViewModel livestreamViewModel, CoroutineScope coroutineScope, MutableState mutableState, Function0 function0, MutableState mutableState2) {
        this.viaViewModel = z;
        this.viewModel = livestreamViewModel;
        this.scope = coroutineScope;
        this.roomState = mutableState;
        this.onToggled = function0;
        this.panelMicState = mutableState2;
    }
}
