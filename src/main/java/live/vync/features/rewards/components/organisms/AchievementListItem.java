/*
 * Renders one row of a lazy list of achievements. The boxed four-argument invoke unboxes the
 * scope, index, composer and change flags and forwards them to the typed invoke. That method looks
 * up the achievement at the index in the captured list and shows its name as a badge label, or
 * skips the group when the change flags allow it.
 */
package live.vync.features.rewards.components.organisms;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import live.social.features.rewards.models.UserAchievement;

public final class AchievementListItem implements Function4 {
    public final List $achievements;

    public AchievementListItem(List list) {
        this.$achievements = list;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        // Bits 6 hold the scope's change state. When the caller set neither bit, the composer is
        // asked, and the answer is recorded as 4 (changed) or 2 (unchanged).
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The same check for the index, using the 48 slot with 32 for changed and 16 for
        // unchanged.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked flags equal 146 exactly. For example, with
        // changed 0 and both inputs unchanged, dirty is 2 | 16 = 18, and 18 & 147 = 18, so the row
        // still draws.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie within the captured list, or List.get throws.
            UserAchievement userAchievement = (UserAchievement) this.$achievements.get(index);
            composer.startReplaceGroup(-236772530);
            RewardsProfileCompletion.BadgeItemLabel(composer, userAchievement.getAchievement().getName());
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
