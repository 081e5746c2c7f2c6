/*
 * Flow collector that applies each emitted value to a LivestreamViewModel. Variant 2 treats the
 * value as a User and stores it in roomInfo. Every other variant treats it as a List, stores it in
 * coHosts and then calls emitRoomState. The value is applied synchronously and Unit is returned
 * directly, so emit never suspends and the continuation is not needed.
 */
package live.vync.features.livestream.components.organisms;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.vync.features.auth.models.User;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;

public final class LivestreamStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int variant;
    public final LivestreamViewModel viewModel;

    public LivestreamStateCollector(LivestreamViewModel livestreamViewModel, int i) {
        this.variant = i;
        this.viewModel = livestreamViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.variant;
        LivestreamViewModel livestreamViewModel = this.viewModel;
        // Cases 0 and 1 and the default branch run identical steps; only variant 2 behaves
        // differently.
        switch (i) {
            case 0:
                livestreamViewModel.coHosts.setValue((List) obj);
                // emitRoomState runs after coHosts is written, so it reads the new list. roomInfo
                // updates in case 2 do not trigger it.
                livestreamViewModel.emitRoomState();
                return Unit.INSTANCE;
            case 1:
                livestreamViewModel.coHosts.setValue((List) obj);
                livestreamViewModel.emitRoomState();
                return Unit.INSTANCE;
            case 2:
                livestreamViewModel.roomInfo.setValue((User) obj);
                return Unit.INSTANCE;
            default:
                livestreamViewModel.coHosts.setValue((List) obj);
                livestreamViewModel.emitRoomState();
                return Unit.INSTANCE;
        }
    }
}
