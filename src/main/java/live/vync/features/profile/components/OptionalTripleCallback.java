/*
 * Wraps a nullable three-argument callback so it can be passed where a non-null one is required.
 * With a null callback, invoke still casts and unboxes its arguments, then returns Unit without
 * calling anything.
 */
package live.vync.features.profile.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Forwards its three arguments to the wrapped callback, if there is one. */
public final class OptionalTripleCallback implements Function3 {
    public final Function3 onBadgeLongPress;

    public OptionalTripleCallback(Function3 onBadgeLongPress) {
        this.onBadgeLongPress = onBadgeLongPress;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        String icon = (String) o;
        Boolean flag = (Boolean) o1;
        // Unboxing here throws NullPointerException for a null flag, even when no callback is set.
        flag.booleanValue();
        String label = (String) o2;
        Function3 it = this.onBadgeLongPress;
        if (it != null) {
            it.invoke(icon, flag, label);
        }
        return Unit.INSTANCE;
    }
}
