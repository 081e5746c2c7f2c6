/*
 * Composable callback shared by three cards that take content, two ints, the composer and change
 * flags. variant picks the target: 0 is the how-it-works card of the intro screen, 1 is the home
 * icon card, and any other value is the quick actions widget's compact count badge. The callback
 * returns whatever that target returns.
 */
package live.vync.features.rewards.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import live.vync.features.rewards.v2.home.HomeIconCards;
import live.vync.features.widget.QuickActionsWidget;

public final class IconLabelContent implements Function2 {
    /**
     * Change flags stored at creation and passed on as they are; the changedArgument given to
     * invoke is never read.
     */
    public final int changed;
    public final int $description;
    /**
     * Its type depends on variant: an ImageVector for 0 and 1, a String otherwise. A mismatch
     * fails with ClassCastException inside invoke.
     */
    public final Object $content;
    public final int $headline;
    public final int variant;

    public IconLabelContent(Object content, int headline, int description, int changed, int variant) {
        this.variant = variant;
        this.$content = content;
        this.$headline = headline;
        this.$description = description;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArgument) {
        if (this.variant != 0) {
            if (this.variant != 1) {
                return QuickActionsWidget.updateCompactCountBadge((String) this.$content, this.$headline, this.$description, (Composer) composer, this.changed);
            }
            return HomeIconCards.invokeIconCard((ImageVector) this.$content, this.$headline, this.$description, (Composer) composer, this.changed);
        }
        return RewardsIntroScreenKt.invokeHowItWorksCard((ImageVector) this.$content, this.$headline, this.$description, (Composer) composer, this.changed);
    }
}
