/*
 * Runs one of three request actions against the current user's own battle request, picked by kind.
 * Each call reads the latest BattleUi from battleState and takes the request id from its
 * myRequest. With no id, the sheet is closed by setting sheetState to BattleSheetType.NONE.
 * Otherwise an action is built from the repository, the battle id and that request id, and handed
 * with the launcher and sheet state to dispatchStateAction. The three branches differ only in
 * which action class they construct, and every call reads the state afresh rather than using a
 * captured request.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.battle.BattleRequestUi;
import live.vync.features.livestream.battle.BattleUi;
import live.vync.features.livestream.battle.data.BattleRepository;

public final class BattleSheetOpenAction implements Function0 {
    // Selects which of the shared lambda bodies runs.
    public final int kind;
    public final State battleState;
    public final MutableState sheetState;
    public final BattleRepository battleRepository;
    public final String battleId;
    public final Function2 sheetLauncher;

    /**
     * The kind comes last in the parameter list, after the five values it is stored beside.
     */
    public BattleSheetOpenAction(State battleState, MutableState sheetState, BattleRepository battleRepository, String battleId, Function2 sheetLauncher, int kind) {
        this.kind = kind;
        this.battleState = battleState;
        this.sheetState = sheetState;
        this.battleRepository = battleRepository;
        this.battleId = battleId;
        this.sheetLauncher = sheetLauncher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state value is cast to BattleUi and its field read directly, so battleState
                // must hold a non-null BattleUi. Only myRequest and its requestId may be null.
                BattleRequestUi request = ((BattleUi) this.battleState.getValue()).myRequest;
                String requestId = request != null ? request.requestId : null;
                // A missing request and a request whose id is null both end here. For example,
                // myRequest null gives requestId null, so the sheet is reset to NONE and no action
                // object is built.
                if (requestId == null) {
                    this.sheetState.setValue(BattleSheetType.NONE);
                } else {
                    // The request id is passed into the action at click time, so the action works
                    // on the request seen when the user tapped.
                    LivestreamScreenSheetsKt$LivestreamBattleSheets$3$1$1 action = new LivestreamScreenSheetsKt$LivestreamBattleSheets$3$1$1(this.battleRepository, this.battleId, requestId, null);
                    LivestreamScreenSheetsKt.dispatchStateAction(this.sheetLauncher, this.sheetState, action);
                }
                return Unit.INSTANCE;
            case 1:
                BattleRequestUi request1 = ((BattleUi) this.battleState.getValue()).myRequest;
                String requestId1 = request1 != null ? request1.requestId : null;
                if (requestId1 == null) {
                    this.sheetState.setValue(BattleSheetType.NONE);
                } else {
                    LivestreamScreenSheetsKt$LivestreamBattleSheets$5$1$1 action1 = new LivestreamScreenSheetsKt$LivestreamBattleSheets$5$1$1(this.battleRepository, this.battleId, requestId1, null);
                    LivestreamScreenSheetsKt.dispatchStateAction(this.sheetLauncher, this.sheetState, action1);
                }
                return Unit.INSTANCE;
            default:
                // The default branch serves kind 2 and every other value not matched above, with
                // the same null check as the first two.
                BattleRequestUi request2 = ((BattleUi) this.battleState.getValue()).myRequest;
                String requestId2 = request2 != null ? request2.requestId : null;
                if (requestId2 == null) {
                    this.sheetState.setValue(BattleSheetType.NONE);
                } else {
                    LivestreamScreenSheetsKt$LivestreamBattleSheets$6$1$1 action2 = new LivestreamScreenSheetsKt$LivestreamBattleSheets$6$1$1(this.battleRepository, this.battleId, requestId2, null);
                    LivestreamScreenSheetsKt.dispatchStateAction(this.sheetLauncher, this.sheetState, action2);
                }
                return Unit.INSTANCE;
        }
    }
}
