/*
 * Routes a three-argument composable call to one of thirty shared content bodies, with the variant
 * fixed at construction as its only state. invoke casts the Composer and Integer before choosing a
 * branch. It then casts p1 to the scope type the chosen body takes: ColumnScope for variants 2,
 * 17, 19 and 25, LazyItemScope for 11, and RowScope for the rest.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ScopedContentDispatcher implements Function3 {
    // Selects which singleton composable body this instance forwards to.
    public final int variant;

    public ScopedContentDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // These casts run before the switch, so a non-Composer p2 or a non-Integer p3 fails with
        // ClassCastException whatever the variant. A null p3 throws NullPointerException on
        // unboxing.
        Composer composer = (Composer) p2;
        int intValue = (Integer) p3;
        // Each instance renders whatever its number maps to here, so changing a case's number or
        // target changes every dispatcher built with that number.
        switch (this.variant) {
            case 0:
                // p1 is cast inside each case rather than before the switch because the scope type
                // differs by variant.
                return ParticipantProfileBottomSheetSingletons.rowContent((RowScope) p1, composer, intValue);
            case 1:
                return ParticipantProfileBottomSheetSingletons.secondRowContent((RowScope) p1, composer, intValue);
            case 2:
                // Variant 2 is the first that needs a ColumnScope, so passing a RowScope here
                // throws ClassCastException.
                return ParticipantProfileBottomSheetSingletons.columnContent((ColumnScope) p1, composer, intValue);
            case 3:
                return ParticipantProfileBottomSheetSingletons.thirdRowContent((RowScope) p1, composer, intValue);
            case 4:
                return ParticipantProfileBottomSheetSingletons.fourthRowContent((RowScope) p1, composer, intValue);
            case 5:
                return RemovedPeopleSheetSingletons.rowContent((RowScope) p1, composer, intValue);
            case 6:
                return RemovedPeopleSheetSingletons.secondRowContent((RowScope) p1, composer, intValue);
            case 7:
                return ChatScreenLaunchAction.rowContent((RowScope) p1, composer, intValue);
            case 8:
                return ChatScreenLaunchAction.secondRowContent((RowScope) p1, composer, intValue);
            case 9:
                return RoomLevelSheetSingletons.rowContent((RowScope) p1, composer, intValue);
            case 10:
                return RoomPeopleSheetSingletons.seventhRowContent((RowScope) p1, composer, intValue);
            case 11:
                // Variant 11 is the only one taking a LazyItemScope, so it can only be invoked
                // from lazy list item content.
                return RoomPeopleSheetSingletons.itemContent((LazyItemScope) p1, composer, intValue);
            case 12:
                return RoomPeopleSheetSingletons.secondRowContent((RowScope) p1, composer, intValue);
            case 13:
                return RoomPeopleSheetSingletons.thirdRowContent((RowScope) p1, composer, intValue);
            case 14:
                return RoomPeopleSheetSingletons.rowContent((RowScope) p1, composer, intValue);
            case 15:
                return RoomPeopleSheetSingletons.fourthRowContent((RowScope) p1, composer, intValue);
            case 16:
                return RoomPeopleSheetSingletons.sixthRowContent((RowScope) p1, composer, intValue);
            case 17:
                return RoomPeopleSheetSingletons.secondColumnContent((ColumnScope) p1, composer, intValue);
            case 18:
                return RoomPeopleSheetSingletons.fifthRowContent((RowScope) p1, composer, intValue);
            case 19:
                return RoomPeopleSheetSingletons.columnContent((ColumnScope) p1, composer, intValue);
            case 20:
                return CloseClickAction.rowContent((RowScope) p1, composer, intValue);
            case 21:
                return CloseClickAction.secondRowContent((RowScope) p1, composer, intValue);
            case 22:
                return live.vync.features.cylara.components.organisms.StageJoinSheetSingletons.rowContent(
                        (RowScope) p1, composer, intValue);
            case 23:
                return live.vync.features.cylara.game.ludo.screens.LudoScreenSingletons.secondRowContent(
                        (RowScope) p1, composer, intValue);
            case 24:
                return live.vync.features.cylara.game.ludo.screens.LudoScreenSingletons.rowContent((RowScope) p1,
                        composer, intValue);
            case 25:
                return live.vync.features.cylara.game.ludo.ui.LudoHowToPlaySheetSingletonsKt.columnContent(
                        (ColumnScope) p1, composer, intValue);
            case 26:
                return live.vync.features.cylara.game.ludo.ui.LudoLobbySingletons.rowContent((RowScope) p1,
                        composer, intValue);
            case 27:
                return live.vync.features.cylara.game.ludo.ui.LudoLobbySingletons.secondRowContent((RowScope) p1,
                        composer, intValue);
            case 28:
                return live.vync.features.cylara.game.ludo.ui.LudoTurnBannerSingletonsKt.secondRowContent(
                        (RowScope) p1, composer, intValue);
            // Variant 29 and any other value outside 0 to 28, negatives included, reach the turn
            // banner row content.
            default:
                return live.vync.features.cylara.game.ludo.ui.LudoTurnBannerSingletonsKt.rowContent((RowScope) p1,
                        composer, intValue);
        }
    }
}
