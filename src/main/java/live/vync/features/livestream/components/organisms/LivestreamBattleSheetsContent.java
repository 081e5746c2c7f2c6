/*
 * Holds every argument of the LivestreamBattleSheets composable plus two change-flag words, so
 * that Compose can call it again with the same inputs. invoke receives the Composer, recomputes
 * the flag words and re-enters LivestreamBattleSheets with all stored values in their original
 * order. The integer passed with the Composer is unboxed and ignored. Plain values such as
 * battleId, isSearching and the three lists are fixed at construction. The State, MutableState and
 * MutableIntState holders let the re-entered composable see current values.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.battle.data.BattleRepository;
import live.vync.features.livestream.battle.ui.BattleHostsListState;

public final class LivestreamBattleSheetsContent implements Function2 {
    /**
     * activeSheet, battleState and selectedIndex are the only holders here, so they are the only
     * inputs that can change between restarts of this same instance.
     */
    public final MutableState activeSheet;
    public final String battleId;
    public final boolean isHostBattle;
    public final boolean isSearching;
    public final Function0 onDismiss;
    public final Function0 onAccept;
    public final Function0 onCancel;
    public final State battleState;
    public final Function2 sheetLauncher;
    public final BattleRepository battleRepository;
    public final String opponentName;
    public final List inviteList;
    public final List historyList;
    public final List resultList;
    public final MutableIntState selectedIndex;
    public final boolean isChallengeAllowed;
    public final BattleHostsListState battleUiState;
    public final Function0 onRetry;
    public final boolean isSubmitting;
    /**
     * Change bits for ten parameters fit in one int, so 19 arguments need two words: parameters 1
     * to 10 are in changed and 11 to 19 in changed1.
     */
    public final int changed;
    public final int changed1;

    /**
     * The arguments are bound purely by position, and several neighbours share a type. onDismiss,
     * onAccept, onCancel and onRetry are all Function0, and inviteList, historyList and resultList
     * are all List. A swap compiles silently, so the order must match LivestreamBattleSheets.
     */
    public LivestreamBattleSheetsContent(MutableState activeSheet, String battleId, boolean isHostBattle, boolean isSearching, Function0 onDismiss, Function0 onAccept, Function0 onCancel, State battleState, Function2 sheetLauncher, BattleRepository battleRepository, String opponentName, List inviteList, List historyList, List resultList, MutableIntState selectedIndex, boolean isChallengeAllowed, BattleHostsListState battleUiState, Function0 onRetry, boolean isSubmitting, int changed, int changed1) {
        this.activeSheet = activeSheet;
        this.battleId = battleId;
        this.isHostBattle = isHostBattle;
        this.isSearching = isSearching;
        this.onDismiss = onDismiss;
        this.onAccept = onAccept;
        this.onCancel = onCancel;
        this.battleState = battleState;
        this.sheetLauncher = sheetLauncher;
        this.battleRepository = battleRepository;
        this.opponentName = opponentName;
        this.inviteList = inviteList;
        this.historyList = historyList;
        this.resultList = resultList;
        this.selectedIndex = selectedIndex;
        this.isChallengeAllowed = isChallengeAllowed;
        this.battleUiState = battleUiState;
        this.onRetry = onRetry;
        this.isSubmitting = isSubmitting;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composable, Object flags) {
        Composer composer = (Composer) composable;
        ((Integer) flags).intValue();
        // OR-ing 1 sets the force bit in the first word only, so the composable runs its body
        // again rather than skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The positional order here must mirror the constructor and the composable's signature.
        // Any parameter change has to be made in all three places.
        LivestreamScreenSheetsKt.LivestreamBattleSheets(this.activeSheet, this.battleId, this.isHostBattle, this.isSearching, this.onDismiss, this.onAccept, this.onCancel, this.battleState, this.sheetLauncher, this.battleRepository, this.opponentName, this.inviteList, this.historyList, this.resultList, this.selectedIndex, this.isChallengeAllowed, this.battleUiState, this.onRetry, this.isSubmitting, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
