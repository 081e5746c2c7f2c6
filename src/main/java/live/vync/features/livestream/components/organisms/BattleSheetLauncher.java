/*
 * Wraps a battle repository, a battle id, a sheet launcher and a sheet state into one no-argument
 * callback whose kind picks among four battle actions. Each branch builds its action object from
 * the repository and the battle id, with null as the last argument. Kinds 0, 1 and every other
 * value pass that action, with the launcher and the sheet state, to dispatchStateAction. Kind 2
 * instead calls the launcher directly with a GiftListInitializer and the action, so the sheet
 * state is not involved on that path.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.battle.data.BattleRepository;
import live.vync.features.livestream.components.molecules.GiftListInitializer;

public final class BattleSheetLauncher implements Function0 {
    // Selects which of the shared lambda bodies runs.
    public final int kind;
    public final BattleRepository battleRepository;
    public final String battleId;
    public final Function2 sheetLauncher;
    public final MutableState sheetState;

    /**
     * The kind is stored as given and never checked, so any value other than 0, 1 or 2 runs the
     * default branch.
     */
    public BattleSheetLauncher(BattleRepository battleRepository, String battleId, Function2 sheetLauncher, MutableState sheetState, int kind) {
        this.kind = kind;
        this.battleRepository = battleRepository;
        this.battleId = battleId;
        this.sheetLauncher = sheetLauncher;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LivestreamScreenSheetsKt$LivestreamBattleSheets$13$1$1 action = new LivestreamScreenSheetsKt$LivestreamBattleSheets$13$1$1(this.battleRepository, this.battleId, null);
                LivestreamScreenSheetsKt.dispatchStateAction(this.sheetLauncher, this.sheetState, action);
                return Unit.INSTANCE;
            case 1:
                LivestreamScreenSheetsKt$LivestreamBattleSheets$14$1$1 action1 = new LivestreamScreenSheetsKt$LivestreamBattleSheets$14$1$1(this.battleRepository, this.battleId, null);
                LivestreamScreenSheetsKt.dispatchStateAction(this.sheetLauncher, this.sheetState, action1);
                return Unit.INSTANCE;
            case 2:
                // This is the only branch that bypasses dispatchStateAction: sheetState is not
                // read or passed here, and the launcher receives the gift initializer as its first
                // argument instead.
                GiftListInitializer gifts = new GiftListInitializer(8);
                LivestreamScreenSheetsKt$LivestreamBattleSheets$19$1$2 action2 = new LivestreamScreenSheetsKt$LivestreamBattleSheets$19$1$2(this.battleRepository, this.battleId, null);
                this.sheetLauncher.invoke(gifts, action2);
                return Unit.INSTANCE;
            default:
                // The default branch is reached by kind 3 and by every other value not matched
                // above.
                LivestreamScreenSheetsKt$LivestreamBattleSheets$20$1$1 action3 = new LivestreamScreenSheetsKt$LivestreamBattleSheets$20$1$1(this.battleRepository, this.battleId, null);
                LivestreamScreenSheetsKt.dispatchStateAction(this.sheetLauncher, this.sheetState, action3);
                return Unit.INSTANCE;
        }
    }
}
