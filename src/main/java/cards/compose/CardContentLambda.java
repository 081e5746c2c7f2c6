/*
 * Captures a payload and shared sizing inputs for a two-argument composable callback whose kind
 * chooses between drawing a card corner mark and updating an insight bar row. Both branches
 * forward the same width, height, seed, modifier and flag values; only the payload type and the
 * target differ.
 */
package cards.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import live.vync.features.chat.components.InsightCardKt;

public final class CardContentLambda implements Function2 {
    public final int kind;
    /**
     * Its runtime type must match the kind: a CardCornerMark for kind 0 and a String otherwise. A
     * mismatch makes the cast in invoke throw ClassCastException.
     */
    public final Object payload;

    public final float widthDp;
    public final float heightDp;
    public final long seed;
    public final Modifier modifier;
    public final int flags;
    public final int changedFlags;

    public CardContentLambda(Object payload,
                                             float widthDp, float heightDp, long seed,
                                             Modifier modifier,
                                             int flags, int changedFlags,
                                             int kind) {
        this.kind = kind;
        this.payload = payload;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.seed = seed;
        this.modifier = modifier;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * In both branches the caller's Integer argument is unboxed and discarded. The captured flags
     * and changedFlags are what reach the target.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                return CardFaceKt.invokeCardCornerMarkView((CardCornerMark) payload,
                        widthDp, heightDp,
                        seed, modifier,
                        composer, flags, changedFlags);
            }
            // Every kind other than 0 takes this branch, including negative values.
            default: {
                Composer composer = (Composer) o1;
                ((Integer) o2).intValue();
                return InsightCardKt.updateInsightBarRow((String) payload,
                        widthDp, heightDp,
                        seed, modifier,
                        composer, flags, changedFlags);
            }
        }
    }
}
