/*
 * Recomposition callback for composables that take two no-argument callbacks. When Compose re-runs
 * the scope it calls invoke with the Composer, and kind chooses which composable gets called again
 * with the stored callbacks and flags. Kinds 0 and 1 re-run WatchTheatreGames, 2 re-runs
 * GiftWalletDialog and any other kind re-runs RewardsWelcomeScreen. Kinds 3 and 4 defer to helpers
 * that receive the raw flags.
 */
package live.vync.features.cylara.watch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.gift.RoomGiftingKt;
import live.vync.features.rewards.screens.RedeemCatalogScreenKt;
import live.vync.features.rewards.screens.RewardsPreferencesScreenKt;
import live.vync.features.rewards.v2.home.RewardsWelcomeScreenKt;

public final class TheatreGamesLambda implements Function2 {
    /**
     * The changed bitmask from the original call. Branches 0 to 2 and the default OR in 1 and pass
     * the result through updateChangedFlags; kinds 3 and 4 pass it unmodified.
     */
    public final int $flags;
    public final Function0 arg0;
    public final Function0 arg1;
    public final int kind;

    public TheatreGamesLambda(Function0 function0, Function0 function02, int i2, int i) {
        this.kind = i;
        this.arg0 = function0;
        this.arg1 = function02;
        this.$flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // Bit 0 is set on every re-run. For example, a $flags of 6 becomes 7 before
                // updateChangedFlags adjusts it.
                int changed = $flags | 1;
                WatchTheatreControlsKt.WatchTheatreGames(this.arg0, this.arg1, $composer, RecomposeScopeImplKt.updateChangedFlags(changed));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int changed2 = $flags | 1;
                WatchTheatreControlsKt.WatchTheatreGames(this.arg0, this.arg1, $composer, RecomposeScopeImplKt.updateChangedFlags(changed2));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                int changed3 = $flags | 1;
                RoomGiftingKt.GiftWalletDialog(this.arg0, this.arg1, $composer, RecomposeScopeImplKt.updateChangedFlags(changed3));
                return Unit.INSTANCE;
            case 3:
                // Kinds 3 and 4 never unbox the second argument and return whatever the helper
                // returns, rather than Unit.
                return RedeemCatalogScreenKt.recomposeCatalogLinksRow(this.arg0, this.arg1, $composer, $flags);
            case 4:
                return RewardsPreferencesScreenKt.recomposePreferencesTopBar(this.arg0, this.arg1, $composer, $flags);
            default:
                ((Integer) obj2).intValue();
                int changed6 = $flags | 1;
                RewardsWelcomeScreenKt.RewardsWelcomeScreen(this.arg0, this.arg1, $composer, RecomposeScopeImplKt.updateChangedFlags(changed6));
                return Unit.INSTANCE;
        }
    }
}
