/*
 * Re-runs one of several composables that take a text, a flag and a Modifier when Compose asks to
 * recompose its scope. A constructor captures the first call's text, boolean, Modifier, changed
 * mask and defaults mask. invoke later gets the Composer and replays that call with the same
 * values. classId picks the target: 0 for DirectionIndicator, 1 for MathView, 2 to 6 for
 * RevealCountdownBadge, and any other value for the tab-content helper. Every field is final, so
 * one instance can be invoked any number of times.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.chat.components.MathViewKt;
import live.vync.features.home.components.atoms.RevealCountdownBadgeKt;
import live.vync.features.livestream.screens.LiveTabContentKt;

// Recompose callback shared by several composables; classId selects which one is re-run.
public final class DirectionIndicatorWrapper implements Function2 {
    /**
     * Picks the branch in invoke. Any value outside 0 to 6 falls to the default branch.
     */
    public final int classId;
    public final String text;
    public final Modifier modifier;
    /**
     * Changed-flag mask of the first call. It is stored as given and only adjusted when invoke
     * replays the call.
     */
    public final int changed;
    /**
     * Default-argument mask of the first call. It is passed through unchanged, so each re-run
     * applies the same defaults.
     */
    public final int defaults;
    public final boolean flag;

    /**
     * The overloads differ only in parameter order, and the compiler picks one by the types. For
     * the same values they all store the same fields.
     */
    public DirectionIndicatorWrapper(String text, boolean flag, Modifier modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.text = text;
        this.flag = flag;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public DirectionIndicatorWrapper(String text, Modifier modifier, boolean flag, int changed, int defaults, int classId) {
        this.classId = classId;
        this.text = text;
        this.modifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Takes no classId and always stores 0, so an instance built here replays DirectionIndicator.
     */
    public DirectionIndicatorWrapper(boolean flag, String text, Modifier modifier, int changed, int defaults) {
        this.classId = 0;
        this.flag = flag;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.classId;
        String text = this.text;
        int changed = this.changed;
        boolean flag = this.flag;
        int defaults = this.defaults;
        Modifier modifier = this.modifier;
        switch (id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets the lowest bit of the stored mask before updateChangedFlags, so a stored 6
                // becomes 7. The Integer passed to invoke is unboxed but ignored, and these
                // derived flags are used instead.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The flag comes first here to match DirectionIndicator's parameter order, unlike
                // the MathView and badge branches.
                DirectionIndicatorKt.DirectionIndicator(flag, text, modifier, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MathViewKt.MathView(text, modifier, flag, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            // Branches 2 through 6 are identical, so any of those ids replays RevealCountdownBadge
            // with the same arguments.
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RevealCountdownBadgeKt.RevealCountdownBadge(text, flag, modifier, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RevealCountdownBadgeKt.RevealCountdownBadge(text, flag, modifier, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RevealCountdownBadgeKt.RevealCountdownBadge(text, flag, modifier, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RevealCountdownBadgeKt.RevealCountdownBadge(text, flag, modifier, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                RevealCountdownBadgeKt.RevealCountdownBadge(text, flag, modifier, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Passes the stored changed mask as is, without the bit set above. It returns the
                // helper's own result rather than Unit.
                return LiveTabContentKt.recomposeTabContent(text, modifier, flag, composer, changed, defaults);
            }
        }
    }
}
