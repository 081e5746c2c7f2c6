/*
 * Wraps one MutableTransitionState in a no-argument callback that sets its target to shown or
 * hidden. Each call only requests the new target, and an animation bound to the state then moves
 * toward it.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.animation.core.MutableTransitionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransitionStateToggle implements Function0 {
    public final int kind;
    /**
     * Shared with whatever observes the transition. Calling again with the same kind sets the same
     * target again.
     */
    public final MutableTransitionState state;

    public TransitionStateToggle(MutableTransitionState mutableTransitionState, int kind) {
        this.kind = kind;
        this.state = mutableTransitionState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 shows the target, any other kind hides it.
        switch (this.kind) {
            case 0:
                this.state.setTargetState(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setTargetState(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
