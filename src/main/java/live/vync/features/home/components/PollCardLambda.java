/*
 * Captures one poll option row (the option, its index, result and vote state, accent color, click
 * handler and modifier) and redraws it through PollCardKt.PollOptionItem each time the runtime
 * reruns this Function2 with a composer.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.social.features.home.models.PollOption;

public final class PollCardLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Flag words from the original call, handed back to PollOptionItem exactly as stored.
     */
    public final int $$changed;
    public final int $$changed1;
    public final Modifier $modifier;
    public final PollOption $option;
    public final int $index;
    /**
     * Color packed into a long and forwarded untouched.
     */
    public final long $accentColor;
    public final boolean $isClosed;
    public final boolean $isVoted;
    public final Function0<Unit> $onClick;
    public final boolean $showResults;

    public PollCardLambda(PollOption option, int index, boolean showResults, boolean isVoted, boolean isClosed, long accentColor, Function0<Unit> onClick, Modifier modifier, int changed, int changed1) {
        this.$option = option;
        this.$index = index;
        this.$showResults = showResults;
        this.$isVoted = isVoted;
        this.$isClosed = isClosed;
        this.$accentColor = accentColor;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public Unit invoke(Composer p1, Integer p2) {
        return invoke(p1, p2.intValue());
    }

    /**
     * The $changed argument is not used here. Both stored flag words go to PollOptionItem without
     * updateChangedFlags or the force bit, and whatever PollOptionItem returns is returned.
     */
    public final Unit invoke(Composer $composer, int $changed) {
        return PollCardKt.PollOptionItem(this.$option, this.$index, this.$showResults, this.$isVoted, this.$isClosed, this.$accentColor, this.$onClick, this.$modifier, $composer, this.$$changed, this.$$changed1);
    }
}
