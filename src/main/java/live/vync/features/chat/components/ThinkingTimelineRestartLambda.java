/*
 * Replays a ThinkingTimeline call with its original thinking, modifier, change flags and defaults
 * mask whenever it is invoked with a composer, so that composable can run again later with the
 * same inputs.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.chat.models.AssistantThinking;

public final class ThinkingTimelineRestartLambda implements Function2 {
    public final int classId;
    public final AssistantThinking thinking;
    public final Modifier modifier;
    /**
     * Flags from the original call; invoke ORs in the low bit before passing them through
     * updateChangedFlags, so 6 becomes 7, which marks the re-run as forced.
     */
    public final int changed;
    /**
     * Passed through unchanged, so parameters that took their defaults in the first call keep them
     * on each re-run.
     */
    public final int defaults;

    public ThinkingTimelineRestartLambda(AssistantThinking thinking, Modifier modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.thinking = thinking;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        switch (classId) {
            case 0:
                {
                    // The boxed flags argument is only checked for null here, and read but ignored
                    // in the other branch; apart from that, both ids do the same work.
                    integer.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ThinkingTimelineKt.ThinkingTimeline(this.thinking, this.modifier, composer, updateChangedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ThinkingTimelineKt.ThinkingTimeline(this.thinking, this.modifier, composer, updateChangedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
