/*
 * Restarts one of two level-tab composables on recomposition, chosen by the tag set at
 * construction. It uses the captured gifter standing, the gift colours and the dirty flags. Tag 0
 * recomposes the chat-bubble styles section directly, after adding the force bit and normalising
 * the flags. Any other tag hands the raw flags to the level-standing restart helper.
 */
package live.vync.features.wallet.gifts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.gift.GiftColors;
import live.vync.features.wallet.GifterStanding;

/** Merged recomposition lambdas of the level tab; {@code $tag} picks which composable is restarted. */
public final class LevelStandingLambda implements Function2 {
    public final int $tag;
    public final GifterStanding standing;
    public final GiftColors catalog;
    public final int dirty;

    public LevelStandingLambda(GifterStanding standing, GiftColors catalog, int dirty, int tag) {
        this.$tag = tag;
        this.standing = standing;
        this.catalog = catalog;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int tag = this.$tag;
        Composer composer = (Composer) p1;
        // Both arguments are cast before the switch, so a wrong argument type fails the same way
        // for either tag.
        Integer changed = (Integer) p2;
        switch (tag) {
            case 0: {
                changed.intValue();
                // OR-ing in 1 forces the section to execute; for example, dirty 6 becomes 7 before
                // updateChangedFlags normalises it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1);
                LevelStyleRows.ChatBubbleStylesSection(this.standing, this.catalog, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                changed.getClass();
                // The stored dirty value goes to the helper as is, with no force bit added here.
                return LevelTabKt.restartLevelStanding(this.standing, this.catalog, composer, this.dirty);
            }
        }
    }
}
