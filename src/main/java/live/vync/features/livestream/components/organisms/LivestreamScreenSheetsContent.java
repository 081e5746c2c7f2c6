/*
 * Keeps two MutableStates, a view model and an action callback. When invoked with a Composer and a
 * change int, it forwards all of them to LivestreamScreenSheetsKt.endDialogConfirmContent and
 * returns whatever that returns.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.viewmodel.LivestreamViewModel;

public final class LivestreamScreenSheetsContent implements Function2 {
    public final Function0 $onAction;
    public final LivestreamViewModel $viewModel;
    public final MutableState $context;
    public final MutableState $showEndDialog$delegate;

    public LivestreamScreenSheetsContent(MutableState mutableState, MutableState mutableState2, Function0 function0, LivestreamViewModel livestreamViewModel) {
        this.$context = mutableState;
        this.$viewModel = livestreamViewModel;
        this.$showEndDialog$delegate = mutableState2;
        this.$onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = (Integer) obj2;
        // The order is $context, then the view model, then $showEndDialog$delegate, then
        // $onAction, then the composer and the flags. This is not the order the fields are
        // declared in.
        return LivestreamScreenSheetsKt.endDialogConfirmContent(this.$context, this.$viewModel, this.$showEndDialog$delegate, this.$onAction, composer, intValue);
    }
}
