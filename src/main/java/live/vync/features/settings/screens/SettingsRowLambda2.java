/*
 * Routes a single Function3 type to one of thirty composable bodies from several settings screens,
 * chosen by the index given at construction. Nothing is captured besides the index, so every input
 * comes from the scope, composer and flags Compose supplies when it calls invoke. Each branch
 * casts the scope to RowScope or LazyItemScope, depending on the target, and returns whatever the
 * target returns.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/** Dispatches to one of the static row or list item contents, chosen by index. */
public final class SettingsRowLambda2 implements Function3 {
    /**
     * Values 0 to 28 pick the cases below; 29 and above, and any negative value, fall through to
     * RowScopeTrailing.rowContent.
     */
    public final int index;

    public SettingsRowLambda2(int index) {
        this.index = index;
    }

    /**
     * Unlike the other dispatchers here, this one casts rawFlags to Integer and passes it boxed
     * rather than unboxing it with intValue, so the targets take an Integer parameter. A scope of
     * the wrong kind for the index, for example a RowScope with index 1, throws ClassCastException
     * at the cast.
     */
    @Override
    public final Object invoke(Object scope, Object rawComposer, Object rawFlags) {
        switch (this.index) {
            case 0:
                return ProfileRowContent.rowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 1:
                // Indexes 1 and 2 call the same holder class with different scopes: 1 expects a
                // LazyItemScope and 2 a RowScope.
                return LazyItemContent.itemContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 2:
                return LazyItemContent.rowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 3:
                // Indexes 3 to 7 all belong to DeleteAccountComposables: 3 and 4 are row bodies,
                // and 5 to 7 are lazy item bodies.
                return DeleteAccountComposables.firstRowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 4:
                return DeleteAccountComposables.secondRowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 5:
                return DeleteAccountComposables.firstItemContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 6:
                return DeleteAccountComposables.secondItemContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 7:
                return DeleteAccountComposables.thirdItemContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 8:
                // Indexes 8 to 12 are lazy item bodies; from 13 to 20 the scope switches back to
                // RowScope.
                return ComposableSingletonsDeviceSettingsScreenKt.bottomBarContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 9:
                return ComposableSingletonsDeviceSettingsScreenKt.fourthTabContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 10:
                return ComposableSingletonsDeviceSettingsScreenKt.enterKeyContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 11:
                return ComposableSingletonsDeviceSettingsScreenKt.logoContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 12:
                return ComposableSingletonsFAQScreenKt.dividerContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 13:
                return FeedListComposableSingletons.rowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 14:
                return RowScopeLabels.firstRowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 15:
                return RowScopeLabels.secondRowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 16:
                return RowScopeButtons.firstRowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 17:
                return RowScopeButtons.secondRowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 18:
                return AccountSettingsSection.firstRowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 19:
                return AccountSettingsSection.secondRowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 20:
                return AccountSettingsSection.thirdRowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 21:
                return LazyItemCards.itemContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 22:
                // Indexes 21 to 26 take a LazyItemScope, while 27 and 28 take a RowScope, as the
                // default branch does.
                return TimeManagementComposables.spacerSectionOneContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 23:
                return TimeManagementComposables.spacerSectionTwoContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 24:
                return TimeManagementComposables.spacerSectionThreeContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 25:
                return TimeManagementComposables.spacerBeforeDndHeaderContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 26:
                return TimeManagementComposables.dndHeaderTextContent((LazyItemScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 27:
                return TimeManagementComposables.timePickerConfirmContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            case 28:
                return TimeManagementComposables.cancelButtonContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
            // Reached for every index outside 0 to 28, so a mistyped index renders this row
            // instead of failing, as long as the scope is a RowScope.
            default:
                return RowScopeTrailing.rowContent((RowScope) scope, (Composer) rawComposer, (Integer) rawFlags);
        }
    }
}
