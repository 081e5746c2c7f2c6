/*
 * Captures deck and size inputs for a two-argument composable callback that draws the card corner
 * value.
 */
package cards.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DeckPileLambda implements Function2 {
    public final CardUi deck;
    public final float widthDp;
    public final float heightDp;
    public final long seed;
    public final int flags;

    public DeckPileLambda(CardUi deck, float widthDp, float heightDp, long seed, int flags) {
        this.deck = deck;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.seed = seed;
        this.flags = flags;
    }

    /**
     * The caller's Integer is unboxed only for its type check. The captured flags, not that
     * argument, reach the draw call.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Integer) o2).intValue();
        return CardFaceKt.invokeCardCornerValue(deck, widthDp, heightDp, seed, composer, flags);
    }
}
