/*
 * Replays a TranslateButton call for Compose each time it is invoked with a composer. The call is
 * rebuilt from the captured text, secondary text, flags and click handler.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TranslateButtonComposable implements Function2 {
    public final String text;
    public final String secondaryText;
    public final boolean enabled;
    public final boolean loading;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * The bitmasks come first, then the texts and click handler, then the two flags. Fields are
     * assigned by name, so this order need not match the order of the TranslateButton call.
     */
    public TranslateButtonComposable(int changed, int defaults, String text, String secondaryText, Function0 onClick, boolean enabled, boolean loading) {
        this.text = text;
        this.secondaryText = secondaryText;
        this.enabled = enabled;
        this.loading = loading;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The changed word gets its force bit and is refreshed. Defaults pass through as captured,
        // and the flags argument is discarded after unboxing.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FeedComponents.TranslateButton(this.text, this.secondaryText, this.enabled, this.loading, this.onClick, (Composer) composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
