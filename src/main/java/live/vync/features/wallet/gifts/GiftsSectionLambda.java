/*
 * Serves as one composable content lambda for two unrelated bodies, selected by the tag given at
 * construction. It captures three objects and one function. When invoked with a layout scope, a
 * Composer and the changed flags, it passes all of them to the selected body. Tag 0 emits a
 * room-level list item built from a host standing and a level ladder. Any other tag emits badge
 * content built from a verification badge and two strings.
 */
package live.vync.features.wallet.gifts;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import badges.BadgeContentKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.level.RoomLevelLadder;
import live.vync.features.auth.models.VerificationBadge;
import live.vync.features.livestream.gift.GiftColors;
import live.vync.features.wallet.HostStanding;

/** Merged content lambdas; {@code $tag} picks which body is emitted. */
public final class GiftsSectionLambda implements Function3 {
    public final int $tag;
    public final Object a;
    public final Object b;
    public final Object c;
    public final Function d;

    public GiftsSectionLambda(int tag, Object a, Object b, Object c, Function d) {
        this.$tag = tag;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Each branch casts a, b, c and d to its own types, so they must be supplied in the order
        // that branch expects; a wrong type fails at the cast.
        switch (this.$tag) {
            case 0: {
                // p3 is passed on still boxed as an Integer, not unboxed to an int.
                return LevelTabKt.roomLevelItem((HostStanding) this.a, (RoomLevelLadder) this.b,
                                (GiftColors) this.c, (Function1) this.d,
                                (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            }
            default: {
                return BadgeContentKt.badgeContent((VerificationBadge) this.a, (String) this.b, (String) this.c,
                                (Function0) this.d,
                                (ColumnScope) p1, (Composer) p2, (Integer) p3);
            }
        }
    }
}
