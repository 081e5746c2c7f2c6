/*
 * Replays one single-int composable call when invoked with a Composer and an Integer, picking the
 * target by the index fixed at construction. Only index 0 marks the stored flags and returns Unit;
 * the other indices pass the stored flags unchanged and return their callee's result.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.TabBarKt;
import live.vync.features.livestream.components.molecules.LivestreamSettingsBottomSheetKt;
import live.vync.features.livestream.ticker.RoomTickerKt;
import live.vync.features.messaging.components.atoms.MessageStatusComponents;
import live.vync.features.postgifts.PostGiftSheetKt;
import rewards.components.RewardCatalogCardKt;

public final class IndexedComposableFunction2 implements Function2 {
    public final int changedFlags;
    public final int index;
    public final int value;

    public IndexedComposableFunction2(int value, int changedFlags, int index) {
        this.index = index;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.index) {
            case 0: {
                ((Integer)p1).intValue();
                // Stored flags 2 become 3 before updateChangedFlags, so SectionHeader receives the
                // adjusted value.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PointsPillHolder.SectionHeader(this.value, (Composer)p0, changed);
                return (Object)Unit.INSTANCE;
            }
            case 1:
                ((Integer)p1).getClass();
                return (Object)TabBarKt.updateTabCountBadge(this.value, (Composer)p0, this.changedFlags);
            case 2:
                ((Integer)p1).getClass();
                return (Object)LivestreamSettingsBottomSheetKt.rowIconEntry(this.value, (Composer)p0, this.changedFlags);
            case 3:
                ((Integer)p1).getClass();
                return (Object)RoomTickerKt.renderComboCount(this.value, (Composer)p0, this.changedFlags);
            case 4:
                ((Integer)p1).getClass();
                return (Object)MessageStatusComponents.GroupReadCountEntry(this.value, (Composer)p0, this.changedFlags);
            case 5:
                ((Integer)p1).getClass();
                return (Object)PostGiftSheetKt.updateCoinAmount(this.value, (Composer)p0, this.changedFlags);
            // Every index outside 0 to 5 reaches pricePillUpdate, so an out-of-range index still
            // calls something.
            default:
                ((Integer)p1).getClass();
                return (Object)RewardCatalogCardKt.pricePillUpdate(this.value, (Composer)p0, this.changedFlags);
        }
    }
}
