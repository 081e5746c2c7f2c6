/*
 * Turns a one-argument callback into background work, with $kind choosing the action. Kinds 0 and
 * 1 launch a coroutine in the captured scope that opens or reports a user by the given id. The
 * default kind hands a battle request action to a captured two-argument function. Each call
 * returns Unit at once and does not wait for the launched work.
 */
package live.vync.features.livestream.components.organisms;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.battle.data.BattleRepository;
import live.vync.features.livestream.battle.BattleRequestUi;
import live.vync.features.livestream.components.molecules.GiftListInitializer;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;

import kotlinx.coroutines.CoroutineScope;

public final class LivestreamScreenCallback implements Function1 {
    public final int $kind;
    public final Object scope;
    public final Object onDismiss;
    public final Object viewModel;
    public final Object handler;

    /**
     * Stores the third value in onDismiss and the function in handler, so the field names fit
     * kinds 0 and 1 but not the default kind, which reuses the fields for other types.
     */
    public LivestreamScreenCallback(int i, Object obj, Object obj2, Object obj3, Function function) {
        this.$kind = i;
        this.scope = obj;
        this.viewModel = obj2;
        this.handler = function;
        this.onDismiss = obj3;
    }

    /**
     * Fixes the kind at 1, for reporting a user, with fields in the order its branch reads them.
     */
    public LivestreamScreenCallback(CoroutineScope coroutineScope, Function0 function0, LivestreamViewModel livestreamViewModel, MutableState mutableState) {
        this.$kind = 1;
        this.scope = coroutineScope;
        this.onDismiss = function0;
        this.viewModel = livestreamViewModel;
        this.handler = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                // The id comes from the argument; the view model, handler and dismiss callback go
                // to the action, which the scope runs later.
                BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenProfileByIdAction((LivestreamViewModel) this.viewModel, (String) obj, (Function1) this.handler, (Function0) this.onDismiss, null));
                return Unit.INSTANCE;
            case 1:
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                Function0 function0 = (Function0) this.onDismiss;
                LivestreamViewModel livestreamViewModel = (LivestreamViewModel) this.viewModel;
                MutableState mutableState = (MutableState) this.handler;
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportUserByIdAction((String) obj, function0, livestreamViewModel, mutableState, null));
                return Unit.INSTANCE;
            default:
                // For this kind the scope field holds a BattleRepository and the viewModel field
                // holds a String.
                BattleRepository battleRepository = (BattleRepository) this.scope;
                String str = (String) this.viewModel;
                Function2 function2 = (Function2) this.handler;
                BattleRequestUi request = (BattleRequestUi) obj;
                // The function receives a new GiftListInitializer of kind 7 and the request
                // action; what runs them is up to that function.
                function2.invoke(new GiftListInitializer(7), new BattleRequestAction(battleRepository, str, request, null));
                return Unit.INSTANCE;
        }
    }
}
