/*
 * Wraps an ActiveSessionsViewModel action as a no-argument Kotlin function and picks the action by
 * caseIndex: 0 and 1 reload the session list, while 2 and every other value clear the action error
 * by setting actionErrorState to null.
 */
package live.vync.features.settings.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.settings.viewmodel.ActiveSessionsViewModel;

public final class ActiveSessionsActionLambda implements Function0 {
    public final int caseIndex;
    public final ActiveSessionsViewModel viewModel;

    public ActiveSessionsActionLambda(ActiveSessionsViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Each branch returns Unit.INSTANCE because Function0.invoke must return an object.
        switch (caseIndex) {
            case 0:
                viewModel.loadSessions();
                return Unit.INSTANCE;
            case 1:
                viewModel.loadSessions();
                return Unit.INSTANCE;
            case 2:
                viewModel.actionErrorState.setValue(null);
                return Unit.INSTANCE;
            default:
                viewModel.actionErrorState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
