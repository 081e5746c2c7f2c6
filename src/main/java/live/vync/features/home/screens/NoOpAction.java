/*
 * Zero-argument callbacks that do nothing and return Unit for every kind; EMPTY and IDLE are
 * shared instances, so callers need not create their own.
 */
package live.vync.features.home.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public static final NoOpAction EMPTY = new NoOpAction(0);
    public static final NoOpAction IDLE = new NoOpAction(1);
    public final int kind;

    public NoOpAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
