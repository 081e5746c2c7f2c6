/*
 * A two-shape composable lambda whose constructor picks the branch. The BattleLayoutMode
 * constructor sets classId 0, and invoke then delegates to LivestreamScreenKt.battleLayoutContent.
 * The GiftComboSession constructor sets classId 1, and invoke then delegates to
 * PortraitLivestreamScreenKt.portraitOverlayContent. $context and $payload are typed Object so
 * both shapes can share them. Each branch casts them back to what its own constructor stored.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.battle.ui.BattleLayoutMode;
import live.vync.features.livestream.gift.combo.GiftComboSession;
import live.vync.features.livestream.ticker.TickerItem;

public final class LivestreamScreenContent implements Function2 {
    public final int classId;
    /**
     * Holds a BattleLayoutMode when classId is 0 and a GiftComboSession when classId is 1.
     */
    public final Object $context;
    public final List $tickerItems;
    public final Function0 $onLeaveRequested;
    public final MutableState $panelState;
    /**
     * Holds a MutableState when classId is 0 and a TickerItem when classId is 1.
     */
    public final Object $payload;

    public LivestreamScreenContent(BattleLayoutMode battleLayoutMode, List list, Function0 function0, MutableState mutableState, MutableState mutableState2) {
        this.classId = 0;
        this.$context = battleLayoutMode;
        this.$tickerItems = list;
        this.$onLeaveRequested = function0;
        this.$panelState = mutableState;
        this.$payload = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // These casts are valid only because classId 0 is set solely by the first
                // constructor. The Composer and the boxed Integer are passed on as received.
                return LivestreamScreenKt.battleLayoutContent((BattleLayoutMode) this.$context, this.$tickerItems, this.$onLeaveRequested, this.$panelState, (MutableState) this.$payload, (Composer) obj, (Integer) obj2);
            default:
                GiftComboSession giftComboSession = (GiftComboSession) this.$context;
                TickerItem tickerItem = (TickerItem) this.$payload;
                Composer composer = (Composer) obj;
                // Auto-unboxing throws NullPointerException on a null second argument.
                int intValue = (Integer) obj2;
                // The argument order differs from the constructor's: panelState comes second and
                // tickerItems last.
                return PortraitLivestreamScreenKt.portraitOverlayContent(giftComboSession, this.$panelState, tickerItem, this.$onLeaveRequested, this.$tickerItems, composer, intValue);
        }
    }

    public LivestreamScreenContent(GiftComboSession giftComboSession, MutableState mutableState, TickerItem tickerItem, Function0 function0, List list) {
        this.classId = 1;
        this.$context = giftComboSession;
        this.$panelState = mutableState;
        this.$payload = tickerItem;
        this.$onLeaveRequested = function0;
        this.$tickerItems = list;
    }
}
