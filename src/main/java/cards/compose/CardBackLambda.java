/*
 * Captures a card's drawing inputs so that its centre glyph can be drawn later from a two-argument
 * composable callback.
 */
package cards.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.social.features.cylara.game.model.WireCard;

public final class CardBackLambda implements Function2 {
    public final WireCard card;
    public final float widthDp;
    public final float heightDp;
    public final boolean faceUp;
    public final long seed;
    public final int flags;

    public CardBackLambda(WireCard card, float widthDp, float heightDp,
                          boolean faceUp, long seed, int flags) {
        this.card = card;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.faceUp = faceUp;
        this.seed = seed;
        this.flags = flags;
    }

    /**
     * The Integer argument is unboxed only to check its type and is then ignored. The captured
     * flags are passed to the glyph call instead, so the flags the caller supplies have no effect.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        return CardFaceKt.invokeCardCentreGlyph(card, widthDp, heightDp, faceUp,
                seed, composer, flags);
    }
}
