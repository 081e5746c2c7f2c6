/*
 * Clears a loading flag, asks the view model to fetch room info for the stored room id, and then
 * shows something by setting a visibility flag. Both classId branches run the same three steps in
 * the same order, so classId does not change what happens.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.viewmodel.LivestreamViewModel;

public final class EndLivestreamAction implements Function0 {
    public final MutableState $isLoadingState;
    public final MutableState $isVisibleState;
    public final String $roomId;
    public final int classId;
    public final LivestreamViewModel $viewModel;

    public EndLivestreamAction(LivestreamViewModel livestreamViewModel, String str, MutableState mutableState, MutableState mutableState2, int i) {
        this.classId = i;
        this.$viewModel = livestreamViewModel;
        this.$roomId = str;
        this.$isLoadingState = mutableState;
        this.$isVisibleState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The visibility flag is set only after fetchRoomInfo returns. If that call
                // throws, the loading flag is already false but the visibility flag is left as it
                // was.
                this.$isLoadingState.setValue(false);
                this.$viewModel.fetchRoomInfo(this.$roomId);
                this.$isVisibleState.setValue(true);
                return Unit.INSTANCE;
            default:
                this.$isLoadingState.setValue(false);
                this.$viewModel.fetchRoomInfo(this.$roomId);
                this.$isVisibleState.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
