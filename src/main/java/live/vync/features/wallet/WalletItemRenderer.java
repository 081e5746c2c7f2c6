/*
 * Maps a fixed index to one composable content lambda: invoke casts its first argument to the
 * scope that composable expects, the second to Composer and the third to Integer, then returns
 * what the composable returns. Index 14 is the exception, taking a Boolean and returning Unit.
 * Cases group by source: 0–1 wallet history, 2–7 wallet screen, 8–9 level tab, 10–12 gifting tab,
 * 13 wallet row, 15–16 link warning, 17 top bar, and 18 plus default community.
 */
package live.vync.features.wallet;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import communities.CommunityComposables;
import app.cover.TopBarSingletons;
import browser.LinkSecurityWarningComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import live.vync.features.wallet.gifts.LevelTabKt2;
import live.vync.features.wallet.gifts.MyGiftingTabKt2;

import components.WalletRowComposables;

/**
 * Dispatches to one of several composable lambdas selected by {@code index}.
 */
public final class WalletItemRenderer implements Function3 {

    /**
     * Fixed at construction. If its case expects a different scope than the caller supplies, the
     * mismatch fails with ClassCastException at the first cast, not at construction.
     */
    public final int index;

    public WalletItemRenderer(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object $this$LazyVerticalGrid, Object p1, Object p2) {
        // The first argument's required type varies with index: e.g. 0 needs a RowScope, 1 a
        // LazyItemScope and 2 a LazyGridItemScope, so each renderer instance fits only one kind of
        // call site.
        switch (index) {
            case 0:
                return WalletHistoryComposables.insetsOf((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 1:
                return WalletHistoryComposables.titleOf((LazyItemScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 2:
                return WalletScreenComposables.detailsDescription((LazyGridItemScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 3:
                return WalletScreenComposables.detailsTimestamp((LazyGridItemScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 4:
                return WalletScreenComposables.collectPostedInputs((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 5:
                return WalletScreenComposables.convertButton((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 6:
                return WalletScreenComposables.birthdayNameInput((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 7:
                return WalletScreenComposables.LiveWebViewContent((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 8:
                return LevelTabKt2.insetsOf((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 9:
                return LevelTabKt2.titleOf((LazyItemScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 10:
                return MyGiftingTabKt2.insetsOf((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 11:
                return MyGiftingTabKt2.titleOf((LazyItemScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 12:
                return MyGiftingTabKt2.bodyInsets((LazyItemScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 13:
                return WalletRowComposables.content((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 14:
                // Callback that ignores its arguments
                ((Boolean) $this$LazyVerticalGrid).booleanValue();
                return Unit.INSTANCE;
            case 15:
                return LinkSecurityWarningComposables.buttonFooter((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 16:
                return LinkSecurityWarningComposables.warningBody((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 17:
                return TopBarSingletons.TopBarTitle((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            case 18:
                return CommunityComposables.dialogInputBody((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
            // Reached by every index outside 0–18, including negatives; e.g. index 40 renders
            // banner.
            default:
                return CommunityComposables.banner((RowScope) $this$LazyVerticalGrid, (Composer) p1, (Integer) p2);
        }
    }
}
