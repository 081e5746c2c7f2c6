/*
 * Forwards a stored string to ModerationLogViewModel when invoked: kind 0 calls loadMore with it,
 * and any other kind calls load.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.messaging.viewmodel.ModerationLogViewModel;

public final class ModerationLogAction implements Function0 {
    public final int kind;
    public final ModerationLogViewModel viewModel;
    /**
     * Passed unchanged to whichever load method kind picks.
     */
    public final String value;

    public ModerationLogAction(ModerationLogViewModel moderationLogViewModel, String value, int kind) {
        this.kind = kind;
        this.viewModel = moderationLogViewModel;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.loadMore(this.value);
                return Unit.INSTANCE;
            default:
                this.viewModel.load(this.value);
                return Unit.INSTANCE;
        }
    }
}
