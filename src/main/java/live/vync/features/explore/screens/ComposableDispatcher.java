/*
 * Maps an integer kind to one of thirty composable content functions across the explore, home,
 * edit and feed activity screens, so one class can serve as many three-argument composable
 * lambdas. The constructor only stores kind. invoke casts the first argument to the receiver type
 * the chosen function expects, the second to a Composer and the third to an Integer, then returns
 * whatever that function returns. Kind 0 reaches ExploreUserCardSingletons.followLabel, which
 * supplies the content of followButtonLambda.
 */
package live.vync.features.explore.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.home.components.HomeCardComposables;
import live.vync.features.home.components.HomeComposables;
import live.vync.features.home.components.HomeSectionComponents;
import live.vync.features.home.components.atoms.ExpirationDatePickerComposables;
import live.vync.features.home.components.atoms.ScheduleDatePickerSingletons;
import live.vync.features.home.components.bottomsheets.BottomSheetComponents;
import live.vync.features.home.components.bottomsheets.FeedCommunitySelectorComposables;
import live.vync.features.home.components.mediapicker.MediaPickerComposables;
import live.vync.features.home.components.organisms.FeedContentCreatorComposables;
import live.vync.features.home.components.organisms.OrganismCardComponents;
import live.vync.features.home.components.organisms.ReportBottomSheetComposables;
import live.vync.features.home.edit.EditPostLambdas;
import live.vync.features.home.screens.FeedActivityScreenSingletons;

public final class ComposableDispatcher implements Function3 {
    // Selects which composable content this instance calls
    public final int kind;

    /**
     * Accepts any int; values outside 0 to 28 are not rejected and fall through to the default
     * branch.
     */
    public ComposableDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Each RowScope case needs a RowScope as its first argument; any other receiver
                // fails the cast with ClassCastException before the composable runs. The third
                // argument must be a boxed Integer, which is unboxed into the changed flags.
                return ExploreUserCardSingletons.followLabel((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return HomeComposables.secondRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return HomeSectionComponents.firstRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return HomeCardComposables.thirdRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                // Kinds 4 to 7 and 8 to 11 do not follow the order of the row function names; for
                // example, kind 5 is thirdRowContent and kind 6 is secondRowContent. A kind number
                // therefore cannot be worked out from a function name, only looked up here.
                return ExpirationDatePickerComposables.firstRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return ExpirationDatePickerComposables.thirdRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return ExpirationDatePickerComposables.secondRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ExpirationDatePickerComposables.fifthRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return ScheduleDatePickerSingletons.secondRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return ScheduleDatePickerSingletons.fifthRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return ScheduleDatePickerSingletons.thirdRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return ScheduleDatePickerSingletons.fourthRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return BottomSheetComponents.thirdRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return BottomSheetComponents.sixthRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return BottomSheetComponents.fourthRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                return BottomSheetComponents.secondRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                // Kinds 16, 17 and 21 need a LazyGridItemScope instead, so they only work when
                // called with a grid item receiver.
                return FeedCommunitySelectorComposables.thirdGridItemContent((LazyGridItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return FeedCommunitySelectorComposables.firstGridItemContent((LazyGridItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return MediaPickerComposables.secondRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return MediaPickerComposables.thirdRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return MediaPickerComposables.fourthRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                return MediaPickerComposables.fifthGridItemContent((LazyGridItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                String str = (String) obj;
                // Kind 22 takes a different shape: the first argument is a String rather than a
                // scope, and it is passed last to firstTextContent, after the Composer and the
                // flags.
                return FeedContentCreatorComposables.firstTextContent((Composer) obj2, ((Integer) obj3).intValue(), str);
            case 23:
                return ReportBottomSheetComposables.firstRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return OrganismCardComponents.secondRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return EditPostLambdas.secondRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                return EditPostLambdas.fourthRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return EditPostLambdas.seventhRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return FeedActivityScreenSingletons.secondRowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Takes every kind not listed above, including negatives and values above 28, and
                // needs a LazyItemScope. A wrong kind therefore shows up as a ClassCastException
                // here, not as an error about the kind.
                return FeedActivityScreenSingletons.firstItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
