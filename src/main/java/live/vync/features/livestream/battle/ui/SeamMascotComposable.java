/*
 * Stores the arguments of one SeamMascot_t6yy7ic call, namely two ints, two long colours and a
 * modifier, and replays the call with a new Composer, returning Unit.INSTANCE.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeamMascotComposable implements Function2 {
    public final int primaryValue;
    public final int secondaryValue;
    /**
     * The colours are kept as raw long values and passed on in that same form.
     */
    public final long primaryColor;
    public final long secondaryColor;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public SeamMascotComposable(int primaryValue, int secondaryValue, long primaryColor, long secondaryColor,
            Modifier modifier, int changed, int defaults) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The flag argument is cast and unboxed only, and the unboxed value is thrown away.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit of changed is forced on, for example 2 becomes 3, while defaults goes
        // through as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        SeamMascotKt.SeamMascot_t6yy7ic(primaryValue, secondaryValue, primaryColor, secondaryColor, modifier,
                composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
