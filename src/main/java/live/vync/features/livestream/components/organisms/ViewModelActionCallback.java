/*
 * Asks the view model to fetch info for the captured room and then sets leaveRequested to TRUE;
 * both kinds run identical steps.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.viewmodel.LivestreamViewModel;

public final class ViewModelActionCallback implements Function0 {

    public final int kind;

    public final LivestreamViewModel viewModel;

    public final String roomId;

    public final MutableState leaveRequested;

    public ViewModelActionCallback(LivestreamViewModel viewModel, String roomId, MutableState leaveRequested, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.roomId = roomId;
        this.leaveRequested = leaveRequested;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // fetchRoomInfo is called first, and the flag is set as soon as that call returns.
                this.viewModel.fetchRoomInfo(this.roomId);
                this.leaveRequested.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.viewModel.fetchRoomInfo(this.roomId);
                this.leaveRequested.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
