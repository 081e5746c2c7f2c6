/*
 * Chains two no-argument callbacks into one, so a single handler can trigger both. invoke calls
 * firstAction, waits for it to return, then calls secondAction and returns Unit. Every branch of
 * the switch makes this same pair of calls, so the variant does not change what runs.
 */
package live.vync.features.profile.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs two actions one after the other. */
public final class DualActionRunner implements Function0 {
    public final int variant;
    /**
     * Runs first. If it throws, secondAction is skipped and the exception reaches the caller of
     * invoke.
     */
    public final Function0 firstAction;
    public final Function0 secondAction;

    /**
     * Neither action is checked for null here. A null one throws NullPointerException only when
     * invoke reaches it.
     */
    public DualActionRunner(Function0 firstAction, Function0 secondAction, int variant) {
        this.variant = variant;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    this.firstAction.invoke();
                    this.secondAction.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.firstAction.invoke();
                    this.secondAction.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    this.firstAction.invoke();
                    this.secondAction.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    this.firstAction.invoke();
                    this.secondAction.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    this.firstAction.invoke();
                    this.secondAction.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.firstAction.invoke();
                    this.secondAction.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
