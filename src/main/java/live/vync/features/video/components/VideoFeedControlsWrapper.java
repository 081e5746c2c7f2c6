/*
 * Re-runs the ActionButton composable with its captured icon resource, count, click handler,
 * label, tint and modifier, using the Composer received as the first argument. The second argument
 * is unboxed but not used, and the defaults mask is handed through unchanged.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoFeedControlsWrapper implements Function2 {
    public final int iconRes;
    /**
     * count and iconRes are plain ints and tint is a long; all are forwarded as given, with no
     * range checks here.
     */
    public final int count;
    public final Function0 onClick;
    public final String label;
    public final long tint;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public VideoFeedControlsWrapper(int iconRes, int count, Function0 onClick, String label, long tint, Modifier modifier, int changed, int defaults) {
        this.iconRes = iconRes;
        this.count = count;
        this.onClick = onClick;
        this.label = label;
        this.tint = tint;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed flags are passed with the force bit through updateChangedFlags, and the
        // ActionButton result is returned rather than Unit.
        return VideoFeedControlsKt.ActionButton(this.iconRes, this.count, this.onClick, this.label, this.tint, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
    }
}
