/*
 * Stores the arguments of FollowedByYouFollowLine, so the Compose runtime can call it again with
 * the same follow, click handler and modifier when that scope recomposes. invoke receives the
 * Composer and a flags Integer, and both branches make the same call. The variant comes only from
 * the constructor argument.
 */
package live.vync.features.profile.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.FollowedByYouFollow;

/** Restarts FollowedByYouFollowLine with the captured arguments on recomposition. */
public final class FollowedByYouFollowLineContent implements Function2 {
    public final int variant;
    public final FollowedByYouFollow follow;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The variant is taken last and as given, so any int is accepted. Everything except 0 takes
     * the default branch.
     */
    public FollowedByYouFollowLineContent(FollowedByYouFollow follow, Function0 onClick, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.follow = follow;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Variant 0 checks the flags Integer with getClass, and the other branch unboxes it.
        // Either way, a null second argument throws NullPointerException before the composable
        // runs.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // The low bit forces the restarted call to run instead of being skipped.
                    // updateChangedFlags carries the remaining stored flags into the new run.
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    FollowedByYouFollowLineComponents.FollowedByYouFollowLine(this.follow, this.onClick, this.modifier, composer, $changed, this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    FollowedByYouFollowLineComponents.FollowedByYouFollowLine(this.follow, this.onClick, this.modifier, composer, $changed, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
