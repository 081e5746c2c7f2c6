/*
 * Wraps an AIComposeViewModel as a no-argument callback that dismisses it. Every variant value,
 * including any that is not listed, takes the same path: call dismiss, then return Unit.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.AIComposeViewModel;

public final class AIComposeAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * The view model whose dismiss runs on each invocation.
     */
    public final AIComposeViewModel model;

    public AIComposeAction(AIComposeViewModel model, int variant) {
        this.variant = variant;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.model.dismiss();
                return Unit.INSTANCE;
            case 1:
                this.model.dismiss();
                return Unit.INSTANCE;
            default:
                this.model.dismiss();
                return Unit.INSTANCE;
        }
    }
}
