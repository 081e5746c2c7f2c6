/*
 * Adapts a boxed three-argument click callback. It unboxes the Boolean, then reboxes it with
 * Boolean.valueOf before calling the wrapped onClick with the same two strings.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TripleArgForwarder implements Function3<String, Boolean, String, Unit> {
    public final Function3<? super String, ? super Boolean, ? super String, Unit> $onClick;

    public TripleArgForwarder(Function3<? super String, ? super Boolean, ? super String, Unit> onClick) {
        this.$onClick = onClick;
    }

    /**
     * A null p2 throws on unboxing, before onClick is ever reached.
     */
    @Override
    public Unit invoke(String p1, Boolean p2, String p3) {
        invoke(p1, p2.booleanValue(), p3);
        return Unit.INSTANCE;
    }

    public final void invoke(String optionId, boolean isVoted, String optionText) {
        this.$onClick.invoke(optionId, Boolean.valueOf(isVoted), optionText);
    }
}
