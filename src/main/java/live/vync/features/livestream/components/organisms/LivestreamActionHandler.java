/*
 * Holds three one-argument screen callbacks in one class chosen by kind, with first, second and
 * third cast per branch. Kind 0 launches a panel call block in a TaskScope. Kind 1 applies a
 * tapped battle side to both the gift picker and the battle store, unless the side is locked. Any
 * other kind stores a seen flag in SharedPreferences when asked to, clears a state and calls a
 * callback.
 */
package live.vync.features.livestream.components.organisms;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import concurrency.TaskScope;
import live.vync.features.livestream.battle.BattleSide;
import live.vync.features.livestream.battle.BattleStateStore;
import live.vync.features.livestream.battle.BattleUi;
import live.vync.features.livestream.gift.GiftPickerViewModel;

public final class LivestreamActionHandler implements Function1 {

    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public LivestreamActionHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Here first is the scope, second the Context and third the String. The argument
                // must be a Function1 and goes into the launched block, so this call returns
                // before that block runs.
                BuildersKt.launch((TaskScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LivestreamScreenSheetsKt$LivestreamPanelSheets$panelCall$1$1$1((Function1) obj, (Context) this.second, (String) this.third, null));
                return Unit.INSTANCE;
            case 1:
                GiftPickerViewModel giftPickerViewModel = (GiftPickerViewModel) this.first;
                BattleStateStore battleStateStore = (BattleStateStore) this.second;
                State battleUiState = (State) this.third;
                BattleSide battleSide = (BattleSide) obj;
                // While sideLocked is true the side is ignored. Otherwise the picker and the store
                // are both updated, with the picker first.
                if (!((BattleUi) battleUiState.getValue()).sideLocked) {
                    giftPickerViewModel.selectSide(battleSide.getSideId());
                    battleStateStore.setSide(battleSide);
                }
                return Unit.INSTANCE;
            default:
                SharedPreferences preferences = (SharedPreferences) this.first;
                // The preference is written only when the argument is true, and apply() saves it
                // without blocking. When it is false nothing is stored, but the state is still set
                // to FALSE and the callback still runs.
                if ((Boolean) obj) {
                    preferences.edit().putBoolean("livestream_screen_share_info_seen", true).apply();
                }
                ((MutableState) this.third).setValue(Boolean.FALSE);
                ((Function0) this.second).invoke();
                return Unit.INSTANCE;
        }
    }
}
