/*
 * Captures a card's face inputs for a two-argument composable callback that draws the face and
 * always returns Unit.
 */
package cards.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.game.model.WireCard;

public final class CardFaceLambda implements Function2 {

    public final WireCard card;
    public final float offsetDp;
    public final Modifier modifier;
    public final float elevation;
    public final int flags;
    public final int unchangedFlags;

    public CardFaceLambda(WireCard card,
                          float offsetDp,
                          Modifier modifier,
                          float elevation,
                          int flags,
                          int unchangedFlags) {
        this.card = card;
        this.offsetDp = offsetDp;
        this.modifier = modifier;
        this.elevation = elevation;
        this.flags = flags;
        this.unchangedFlags = unchangedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        // The lowest bit is set on the captured flags before the runtime adjusts them; for
        // example, flags 4 becomes 5 before updateChangedFlags runs. The caller's own Integer is
        // unboxed and ignored, and unchangedFlags goes through untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CardFaceKt.CardFace_DzVHIIc(card, offsetDp, modifier,
                elevation, composer, updateChangedFlags, unchangedFlags);
        return Unit.INSTANCE;
    }
}
