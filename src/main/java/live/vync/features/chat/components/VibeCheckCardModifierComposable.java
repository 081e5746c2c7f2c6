/*
 * Captures two strings, a Boolean, a Modifier and two ints, and renders them as a stat cell. Case
 * 0 uses the shareable vibe card; any other classId uses the regular vibe check card.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class VibeCheckCardModifierComposable implements Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * A nullable Boolean passed through as is. Nothing here unboxes it, so a null reaches the
     * callee unchanged.
     */
    public final Boolean $assessmentId;
    public final Modifier $event;
    public final String $title;
    public final String $type;
    // selects which composable invoke() forwards to
    public final int classId;

    public VibeCheckCardModifierComposable(String str, String str2, Boolean bool, Modifier modifier, int i, int i2, int i3) {
        this.classId = i3;
        this.$title = str;
        this.$type = str2;
        this.$assessmentId = bool;
        this.$event = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches ignore the call-time int and pass the captured $$changed and $$default as
        // the last two arguments, in that order.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return ShareableVibeCardKt.updateStatCell(this.$title, this.$type, this.$assessmentId, this.$event, composer, this.$$changed, this.$$default);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return VibeCheckCardKt.invokeVibeStatCell(this.$title, this.$type, this.$assessmentId, this.$event, composer2, this.$$changed, this.$$default);
        }
    }
}
