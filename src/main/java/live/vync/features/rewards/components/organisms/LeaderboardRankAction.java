/*
 * Click handler captured for one leaderboard row. When run, it passes the entry and a number
 * derived from the index to the captured two-argument callback, then returns Unit.
 */
package live.vync.features.rewards.components.organisms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.social.features.rewards.models.LeaderboardEntry;

public final class LeaderboardRankAction implements Function0 {
    /**
     * Index given at construction, before any offset. For example, index 2 is reported as 3 for
     * variant 0 and as 6 for any other variant.
     */
    public final int $$id;
    public final LeaderboardEntry $entry;
    public final Function2 $onClick;
    /**
     * Chooses which offset invoke adds.
     */
    public final int variant;

    public LeaderboardRankAction(Function2 function2, LeaderboardEntry leaderboardEntry, int index, int variant) {
        this.variant = variant;
        this.$onClick = function2;
        this.$entry = leaderboardEntry;
        this.$$id = index;
    }

    @Override
    public final Object invoke() {
        // Variant 0 reports the index offset by 1, any other variant by 4.
        if (this.variant != 0) {
            this.$onClick.invoke(this.$entry, Integer.valueOf(this.$$id + 4));
        } else {
            this.$onClick.invoke(this.$entry, Integer.valueOf(this.$$id + 1));
        }
        return Unit.INSTANCE;
    }
}
