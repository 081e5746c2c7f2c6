/*
 * Binds a title, a subtitle and a Boolean to a two-argument composable that draws a stat cell's
 * contents on either the shareable card or the vibe check card.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class VibeCheckContentComposable implements Function2 {
    public final Boolean $flags;
    public final String $subtitle;
    public final String $title;
    // selects which composable invoke() forwards to
    public final int classId;

    public VibeCheckContentComposable(String str, String str2, Boolean bool, int i) {
        this.classId = i;
        this.$title = str;
        this.$subtitle = str2;
        this.$flags = bool;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        // Unlike the stat-cell wrapper with a Modifier, this one forwards the call-time int rather
        // than a captured one.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ShareableVibeCardKt.renderStatCellContent(this.$title, this.$subtitle, this.$flags, composer, intValue);
            // Every classId other than 0 lands here.
            default:
                return VibeCheckCardKt.vibeStatCellContent(this.$title, this.$subtitle, this.$flags, composer, intValue);
        }
    }
}
