/*
 * Closes the mini player only when neither the busy state nor the animating state is true. In that
 * case it logs, resets the battle state through the manager, and then invokes onClose. Both kinds
 * run identical steps.
 */
package live.vync.features.livestream.components.organisms;

import timber.log.Timber;
import reporting.ErrorReporter;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;

public final class MiniPlayerCloseAction implements Function0 {

    public final int kind;

    public final LivestreamMiniPlayerManager miniPlayerManager;

    public final Function0 onClose;

    /**
     * Read at each invoke rather than at construction, so the guard sees the current value; both
     * states must hold Booleans or the cast fails.
     */
    public final State isBusy;

    public final State isAnimating;

    public MiniPlayerCloseAction(LivestreamMiniPlayerManager miniPlayerManager, Function0 onClose, State isBusy, State isAnimating, int kind) {
        this.kind = kind;
        this.miniPlayerManager = miniPlayerManager;
        this.onClose = onClose;
        this.isBusy = isBusy;
        this.isAnimating = isAnimating;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A close request made while busy or animating is dropped, not deferred; nothing
                // in this class retries it.
                if (!(Boolean) this.isBusy.getValue() && !(Boolean) this.isAnimating.getValue()) {
                    Timber.tag("LivestreamScreen");
                    ErrorReporter.log();
                    // The reset comes before onClose, so the manager has already been reset when
                    // onClose runs.
                    this.miniPlayerManager.resetBattleState();
                    this.onClose.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!(Boolean) this.isBusy.getValue() && !(Boolean) this.isAnimating.getValue()) {
                    Timber.tag("LivestreamScreen");
                    ErrorReporter.log();
                    this.miniPlayerManager.resetBattleState();
                    this.onClose.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
