/*
 * Wraps thirty different composable content lambdas from the promote, shop, streak, scheduled
 * posts, search and settings screens behind one Function3 type, so a content slot can be passed as
 * a small object that holds only an integer. The integer given at construction fixes which target
 * invoke reaches for the object's whole life. Each call passes the scope receiver, the Composer
 * and the boxed Integer flags straight through. The first argument is cast to LazyItemScope or
 * RowScope, depending on which target is selected.
 */
package live.vync.features.rewards.v2.promote;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.rewards.v2.shop.BoughtScreenSingletons;
import live.vync.features.rewards.v2.shop.BuySheetSingletons;
import live.vync.features.rewards.v2.shop.ShopScreenSingletons;
import live.vync.features.rewards.v2.streak.StreakScreenSingletons;
import live.vync.features.scheduled.screens.ScheduledPostsLambdas;
import live.vync.features.search.components.molecules.JoinButtonLabel;
import live.vync.features.search.screens.SearchGlobalScreenLambdas;
import live.vync.features.search.screens.SearchScreenSingletons;
import live.vync.features.settings.screens.LoadingItemComposables;
import live.vync.features.settings.screens.ProfileRowContent;
import live.vync.features.settings.screens.SettingsScreenSingletons;

/**
 * Instances hold no state besides classId, so two instances built with the same id behave
 * identically.
 */
public final class ComposableSwitch implements Function3 {
    /**
     * Selects the target: each value from 0 to 28 names one case below, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int classId;

    public ComposableSwitch(int i) {
        this.classId = i;
    }

    // Dispatches to the composable lambda selected by classId.
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The caller must pass a first argument that matches the selected target's scope type; for
        // example, classId 3 casts to RowScope, so passing it a LazyItemScope throws
        // ClassCastException. The third argument must be a boxed Integer, or the unboxing cast
        // fails the same way.
        switch (this.classId) {
            case 0:
                // Ids 0 to 5 stay within the promote screen; 0, 1, 2 and 4 expect a LazyItemScope,
                // while 3 and 5 expect a RowScope.
                return PromoteScreenSingletons.promoteSection((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return PromoteScreenSingletons.sectionHeader((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return PromoteScreenSingletons.loadingState((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return PromoteScreenSingletons.retryText((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return PromoteScreenSingletons.historyEmptyText((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return PromoteScreenSingletons.changeImageText((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                // Ids 6 to 10 route to the shop and streak screens, and every one of them receives
                // a RowScope.
                return BoughtScreenSingletons.buttonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return BuySheetSingletons.buttonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return ShopScreenSingletons.buyButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return ShopScreenSingletons.equipButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return StreakScreenSingletons.buttonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                // Ids 11 and 12 render the two scheduled post sections and take a LazyItemScope.
                return ScheduledPostsLambdas.pendingSectionContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return ScheduledPostsLambdas.recentSectionContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                // Ids 13 and 14 take a RowScope; ids 15 to 20 are search list items and take a
                // LazyItemScope.
                return JoinButtonLabel.joinLabel((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return SearchScreenSingletons.buttonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                return SearchGlobalScreenLambdas.showTrendingUsersHeaderFromKey((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return SearchGlobalScreenLambdas.showTrendingUsersHeader((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return SearchGlobalScreenLambdas.showCommunitiesHeader((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return SearchGlobalScreenLambdas.showTrendingPostsHeader((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return SearchGlobalScreenLambdas.showNoTrendingText((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return SearchGlobalScreenLambdas.showLoadingIndicator((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                // Ids 21 to 28 belong to settings: 21 and 26 take a LazyItemScope, and the rest
                // take a RowScope.
                return LoadingItemComposables.loadingItem((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return SettingsScreenSingletons.saveButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return SettingsScreenSingletons.cancelButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return SettingsScreenSingletons.confirmButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return SettingsScreenSingletons.dismissButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                return SettingsScreenSingletons.listHeader((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return SettingsScreenSingletons.deleteButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return SettingsScreenSingletons.logoutButtonContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Any id outside 0 to 28, for example 29 or -1, renders the profile row, so an
            // out-of-range id never throws here but shows that row instead.
            default:
                return ProfileRowContent.rowContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
