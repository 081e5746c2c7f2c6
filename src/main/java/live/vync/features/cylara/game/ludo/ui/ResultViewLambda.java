/*
 * Keeps the arguments of one LudoResultViewKt.recomposeSeatAvatar call (a flag, a label, a packed
 * colour, two float measures and a modifier) and replays it when invoked as a Function2 with a
 * Composer and an int.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ResultViewLambda implements Function2 {
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ String label;
    public final /* synthetic */ long color;
    public final /* synthetic */ float firstMeasure;
    public final /* synthetic */ float secondMeasure;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    public ResultViewLambda(boolean flag, String label, long color, float firstMeasure, float secondMeasure, Modifier modifier, int changed, int defaults) {
        this.flag = flag;
        this.label = label;
        this.color = color;
        this.firstMeasure = firstMeasure;
        this.secondMeasure = secondMeasure;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object anInt) {
        Composer it = (Composer) obj;
        ((Integer) anInt).intValue();
        // The int passed to invoke is ignored apart from its cast. The stored change mask and
        // defaults are passed unchanged, and the target's return value is returned as it is.
        return LudoResultViewKt.recomposeSeatAvatar(this.flag, this.label, this.color, this.firstMeasure, this.secondMeasure, this.modifier, it, this.changed, this.defaults);
    }
}
