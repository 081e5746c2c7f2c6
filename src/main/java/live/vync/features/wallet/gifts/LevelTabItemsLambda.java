/*
 * Provides the bodies of three level-tab lazy-list items from one class, chosen by tag: 0 for the
 * header, 1 for the progress item and any other value for the styles item. Each call unboxes the
 * changed flags and passes the shared standing and colours, together with the item scope and
 * Composer, to the chosen body.
 */
package live.vync.features.wallet.gifts;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.livestream.gift.GiftColors;
import live.vync.features.wallet.GifterStanding;

/** Lazy-list item bodies of the level tab; {@code $tag} picks which one is emitted. */
public final class LevelTabItemsLambda implements Function3 {
    public final int $tag;
    public final GifterStanding standing;
    public final GiftColors catalog;

    public LevelTabItemsLambda(GifterStanding standing, GiftColors catalog, int tag) {
        this.$tag = tag;
        this.standing = standing;
        this.catalog = catalog;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int tag = this.$tag;
        LazyItemScope scope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        // Unboxing to an int here throws if p3 is null.
        int changed = (Integer) p3;
        switch (tag) {
            case 0:
                return LevelTabKt.levelHeaderItem(this.standing, this.catalog, scope, composer, changed);
            case 1:
                return LevelTabKt.levelProgressItem(this.standing, this.catalog, scope, composer, changed);
            default:
                return LevelTabKt.levelStylesItem(this.standing, this.catalog, scope, composer, changed);
        }
    }
}
