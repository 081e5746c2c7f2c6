/*
 * Captures the arguments of one big control button and, when invoked with a Composer, draws it
 * through CylaRaControlBarKt.bigControlWithIcon.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CylaRaControlBarLambda implements Function2 {
    public final String label;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final float weight;
    public final Function3 content;
    public final int changedFlags;
    public final int changedFlags2;

    public CylaRaControlBarLambda(String str, boolean z, boolean z2, Function0 function0, float f, Function3 function3, int i, int i2) {
        this.label = str;
        this.enabled = z;
        this.selected = z2;
        this.onClick = function0;
        this.weight = f;
        this.content = function3;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only checked for null by getClass and is otherwise ignored. Both
        // stored masks are forwarded raw, without updateChangedFlags, so the body sees the changed
        // state captured at construction.
        return CylaRaControlBarKt.bigControlWithIcon(this.label, this.enabled, this.selected, this.onClick, this.weight, this.content, composer, this.changedFlags, this.changedFlags2);
    }
}
