/*
 * Bridges a slot taking a tooltip string, a Composer and a changed int to one of two renderers in
 * VerifiedSentenceKt. It passes along the captured Anchor and returns whatever that renderer
 * returns. Variant 0 selects renderVerifiedBadges, and every other value selects
 * renderGifterBadge.
 */
package live.vync.core.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class StringSlotLambda implements Function3 {
    public final int variant;
    public final Anchor owner;

    public StringSlotLambda(Anchor anchor, int variant) {
        this.variant = variant;
        this.owner = anchor;
    }

    @Override
    public final Object invoke(Object textArg, Object composerArg, Object changedArg) {
        String toolTipText = (String) textArg;
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException if the changed argument is null.
        int changed = (Integer) changedArg;
        switch (variant) {
        case 0:
        return VerifiedSentenceKt.renderVerifiedBadges(this.owner, toolTipText, composer, changed);
        default:
        return VerifiedSentenceKt.renderGifterBadge(this.owner, toolTipText, composer, changed);
        }
    }
}
