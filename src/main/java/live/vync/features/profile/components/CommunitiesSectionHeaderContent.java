/*
 * Captures the arguments of a section header composable so the Compose runtime can call it again
 * when that scope must recompose. invoke receives the Composer and a flags Integer and replays the
 * stored values. Which constructor is used sets the variant, and the variant sets which call is
 * made.
 */
package live.vync.features.profile.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts the section header composable selected by variant on recomposition. */
public final class CommunitiesSectionHeaderContent implements Function2 {
    /**
     * 0 when built with the title first and 1 when built with the count first. Only these two
     * values can come from the constructors.
     */
    public final int variant;
    public final int count;
    public final String title;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Java tells the two constructors apart only by whether the String or the int comes first.
     */
    public CommunitiesSectionHeaderContent(String title, int count, Modifier modifier, int changed, int defaults) {
        this.variant = 0;
        this.title = title;
        this.count = count;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CommunitiesSectionHeaderContent(int count, String title, Modifier modifier, int changed, int defaults) {
        this.variant = 1;
        this.count = count;
        this.title = title;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // OR-ing 1 sets the lowest bit, which in Compose's changed-flag convention
                    // forces the restarted call to run. updateChangedFlags then adjusts the other
                    // stored bits for the new pass.
                    int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    MyCommunitiesComponents.MyCommunitiesSectionHeader(this.title, this.count, this.modifier, composer, $changed$iv, this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Unlike variant 0, the stored changed flags go through unmodified, and the
                    // call's own return value is handed back instead of Unit.
                    return tl.f_2.a(this.count, this.title, this.modifier, composer, this.changed, this.defaults);
                }
        }
    }
}
