/*
 * Reruns one of several composables that all take a List, a Modifier, changed bits and defaults,
 * chosen by variant: 0 is LudoRoomChat, 1 is RoomTicker, 2 is StatLine, 3 is ProfileCompletion,
 * and 4 or any other value is LineChart. Each branch sets bit 0 of changed, passes it through
 * updateChangedFlags, and hands back the stored list and modifier as they are.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.ticker.RoomTickerKt;
import live.vync.features.profile.components.ProfileStatCardsKt;
import live.vync.features.rewards.components.organisms.RewardsProfileCompletion;
import live.vync.features.settings.screens.TimeManagementScreenKt;

public final class MixedComposableLambda implements Function2 {
    public final int variant;
    public final List items;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * variant is the last parameter, after changed and defaults; swapping these ints would pick a
     * different composable.
     */
    public MixedComposableLambda(List list, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.items = list;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // Case 4 and the default case both reach LineChart and differ only in how the Integer is
        // checked, getClass or intValue, both of which throw on null.
        switch (variant) {
            case 0:
                integer.intValue();
                LudoRoomChatKt.LudoRoomChat(this.items, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 1:
                integer.intValue();
                RoomTickerKt.RoomTicker(this.items, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 2:
                integer.intValue();
                ProfileStatCardsKt.StatLine(this.items, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                integer.intValue();
                RewardsProfileCompletion.ProfileCompletion(this.items, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 4:
                integer.getClass();
                TimeManagementScreenKt.LineChart(this.items, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                integer.intValue();
                TimeManagementScreenKt.LineChart(this.items, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
