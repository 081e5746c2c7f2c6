/*
 * Adapts the Compose row-content callback (RowScope, Composer, changed flags) to
 * FollowButtonContent, passing along the selected flag, enabled flag, label and color captured at
 * construction.
 */
package live.vync.features.profile.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/** Row content of the follow button. */
public final class FollowRowLambda implements Function3<Object, Object, Object, Object> {
    public final boolean selected;
    public final boolean enabled;
    public final String text;
    public final long color;

    /**
     * The parameter order differs from the call order: contentColor is stored as color and
     * forwarded last among the captured values.
     */
    public FollowRowLambda(long contentColor, String text, boolean selected, boolean enabled) {
        this.selected = selected;
        this.enabled = enabled;
        this.text = text;
        this.color = contentColor;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        RowScope $this$Row = (RowScope) p1;
        Composer $composer = (Composer) p2;
        // The third argument is unboxed from Integer, so a null here would throw.
        int $changed = (Integer) p3;
        return FollowScreenKt.FollowButtonContent(this.selected, this.enabled, this.text, this.color, $this$Row, $composer, $changed);
    }
}
