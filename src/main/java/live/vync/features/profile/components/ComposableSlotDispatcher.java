/*
 * Routes one three-argument call to one of thirty composable slot bodies across the profile, QR
 * and rewards features. The first argument is the receiver scope the body runs in, the second is
 * the Composer and the third is the changed-flags Integer. invoke casts each argument and returns
 * whatever the chosen body returns. The variant is fixed at construction, so one instance always
 * stands for one slot.
 */
package live.vync.features.profile.components;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/** Dispatches to one of several composable slot bodies, selected by variant. */
public final class ComposableSlotDispatcher implements Function3 {
    /**
     * Chooses the branch in invoke. Values 0 to 28 pick a named body, and every other value,
     * negative ones included, falls through to the leaderboard retry text.
     */
    public final int variant;

    /**
     * The value is stored as given, with no range check.
     */
    public ComposableSlotDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Each case casts the first argument to the scope its body expects: grid item scope for 0,
        // 18 and 19, list item scope for 6, animated visibility scope for 14, column scope for 23,
        // and row scope for all the rest. If a caller passes another scope for that variant, the
        // cast throws ClassCastException before the body runs.
        switch (this.variant) {
            case 0:
                // The grid item scope comes from a lazy grid item lambda, so this variant only
                // fits grid content.
                return ProfileGridComposables.gridItemContent((LazyGridItemScope) p0, (Composer) p1, (Integer) p2);
            case 1:
                return ProfileRowComposables.rowContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 2:
                return live.vync.features.profile.screens.ProfileMediaTabsComposables.tabLabelRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 3:
                return live.vync.features.profile.screens.ProfileMediaTabsComposables.selectedTabLabelRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 4:
                return live.vync.features.profile.screens.ProfileMediaTabsComposables.actionLabelRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 5:
                return live.vync.features.profile.screens.ProfileMediaTabsComposables.emptyActionRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 6:
                // This is the only lazy-list slot. It needs the LazyItemScope that a list item
                // lambda supplies.
                return live.vync.features.profile.screens.ContentScreenComposables.listItemContent((LazyItemScope) p0, (Composer) p1, (Integer) p2);
            case 7:
                return live.vync.features.profile.screens.ContentScreenComposables.placeholderRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 8:
                return live.vync.features.profile.screens.ProfileHeaderComposables.titleRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 9:
                return live.vync.features.profile.screens.ProfileScreenComposables.headerRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 10:
                return live.vync.features.profile.screens.ProfileScreenComposables.tabRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 11:
                return live.vync.features.profile.screens.ProfileScreenComposables.emptyRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 12:
                return live.vync.features.profile.screens.ProfileScreenComposables.footerRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 13:
                return live.vync.features.qr.QrScanActivityComposables.galleryButtonContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 14:
                // This is the one slot that runs inside AnimatedVisibility content rather than a
                // layout scope.
                return live.vync.features.qr.QrScanActivityComposables.invalidCodeTextContent((AnimatedVisibilityScope) p0, (Composer) p1, (Integer) p2);
            case 15:
                return live.vync.features.qr.QrScanActivityComposables.openSettingsTextContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 16:
                return live.vync.features.qr.QrScanButtonComposables.scanButtonLabelContent((RowScope) p0, (Composer) p1, (Integer) p2);
            case 17:
                return live.vync.features.rewards.components.organisms.RewardsOrganismComposables.organismRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 18:
                return live.vync.features.rewards.screens.RedeemCatalogComposables.catalogItemContent((LazyGridItemScope) p0, (Composer) p1, (Integer) p2);
            case 19:
                return live.vync.features.rewards.screens.RedeemCatalogComposables.noMatchContent((LazyGridItemScope) p0, (Composer) p1, (Integer) p2);
            case 20:
                return live.vync.features.rewards.v2.history.HistoryComposables.historyActionRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 21:
                return live.vync.features.rewards.v2.history.HistoryComposables.retryRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 22:
                return live.vync.features.rewards.v2.home.RewardsWelcomeScreenComposables.welcomeCtaRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 23:
                // This is the only ColumnScope slot, so its caller must be column content, unlike
                // the row-scoped neighbours.
                return live.vync.features.rewards.v2.home.RewardsHomeComposables.loadingContent((ColumnScope) p0, (Composer) p1, (Integer) p2);
            case 24:
                return live.vync.features.rewards.v2.home.RewardsHomeComposables.retryLabel((RowScope) p0, (Composer) p1, (Integer) p2);
            case 25:
                return live.vync.features.rewards.v2.home.RewardsHomeComposables.historyRow((RowScope) p0, (Composer) p1, (Integer) p2);
            case 26:
                return live.vync.features.rewards.v2.home.RewardsHomeComposables.verifyLabel((RowScope) p0, (Composer) p1, (Integer) p2);
            case 27:
                return live.vync.features.rewards.v2.home.RewardsHomeComposables.spendPointsLabel((RowScope) p0, (Composer) p1, (Integer) p2);
            case 28:
                return live.vync.features.rewards.v2.home.RewardsHomeActionComposables.actionRow((RowScope) p0, (Composer) p1, (Integer) p2);
            // Reached for 29 and for any out-of-range variant, so a wrong variant renders this
            // text instead of failing.
            default:
                return live.vync.features.rewards.v2.leaderboard.LeaderboardComposables.retryText((RowScope) p0, (Composer) p1, (Integer) p2);
        }
    }
}
