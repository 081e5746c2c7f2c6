/*
 * Turns an item picked in one of the battle sheets into a repository action. The constructor
 * captures the repository, the battle id, the selected-index state, the confirm callback and the
 * visibility state. invoke casts its argument according to kind and wraps it, with those captured
 * values, in a coroutine block. It hands that block to
 * LivestreamScreenSheetsKt.dispatchStateAction together with onConfirm and isVisible. Kind 0
 * expects a BattleStageUser, kind 1 a HostRowUi, and any other kind a BattleRequestUi.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.battle.BattleRequestUi;
import live.vync.features.livestream.battle.data.BattleRepository;
import live.vync.features.livestream.battle.ui.BattleStageUser;
import live.vync.features.livestream.battle.ui.HostRowUi;

public final class BattleSheetHandler implements Function1 {

    /**
     * Chooses the branch in invoke. Only 0 and 1 have their own cases, so every other value uses
     * the BattleRequestUi branch, and a kind that does not match the argument type fails with a
     * ClassCastException.
     */
    public final int kind;

    public final BattleRepository battleRepository;

    public final String battleId;

    /**
     * Not read here; it is passed unchanged into each block that invoke builds.
     */
    public final MutableIntState selectedIndex;

    public final Function2 onConfirm;

    public final MutableState isVisible;

    public BattleSheetHandler(BattleRepository battleRepository, String battleId, MutableIntState selectedIndex, Function2 onConfirm, MutableState isVisible, int kind) {
        this.kind = kind;
        this.battleRepository = battleRepository;
        this.battleId = battleId;
        this.selectedIndex = selectedIndex;
        this.onConfirm = onConfirm;
        this.isVisible = isVisible;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BattleStageUser battleStageUser = (BattleStageUser) obj;
                LivestreamScreenSheetsKt.dispatchStateAction(
                        this.onConfirm,
                        this.isVisible,
                        new LivestreamScreenSheetsKt$LivestreamBattleSheets$12$1$1(this.battleRepository, this.battleId, battleStageUser, this.selectedIndex, null)
                );
                return Unit.INSTANCE;
            case 1:
                HostRowUi hostRowUi = (HostRowUi) obj;
                LivestreamScreenSheetsKt.dispatchStateAction(
                        this.onConfirm,
                        this.isVisible,
                        new LivestreamScreenSheetsKt$LivestreamBattleSheets$17$1$1(this.battleRepository, this.battleId, hostRowUi, this.selectedIndex, null)
                );
                return Unit.INSTANCE;
            default:
                // Reached for any kind other than 0 or 1, including negative values.
                BattleRequestUi battleRequestUi = (BattleRequestUi) obj;
                LivestreamScreenSheetsKt.dispatchStateAction(
                        this.onConfirm,
                        this.isVisible,
                        new LivestreamScreenSheetsKt$LivestreamBattleSheets$10$1$1(this.battleRepository, this.battleId, battleRequestUi, this.selectedIndex, null)
                );
                return Unit.INSTANCE;
        }
    }
}
