/*
 * Handles a request to convert an amount. It acts only when conversion rules are loaded, no
 * conversion is running and the rules report Ok for the current diamond policy. It then picks a
 * request id, marks the conversion UI busy in the shared state, and launches the conversion
 * coroutine in the view model scope with the amount and the id. Otherwise the call does nothing.
 */
package live.vync.features.wallet;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class WalletConvertClickHandler implements Function1 {
    public final WalletViewModel $viewModel;

    public WalletConvertClickHandler(WalletViewModel walletViewModel) {
        this.$viewModel = walletViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        Long amount = (Long) p0;
        // Unboxing here throws NullPointerException if the argument is null.
        long longValue = amount;
        WalletViewModel viewModel = this.$viewModel;
        MutableStateFlow state = viewModel.state;
        WalletUiState current = (WalletUiState) state.getValue();
        ConvertRules rules = current.convertRules;
        if (rules != null && !current.convertUi.isBusy && rules.check(current.diamondPolicy, amount) == ConvertStatus.Ok) {
            // Reuse the request id of a pending conversion of the same amount
            Pair pending = viewModel.pendingConvert;
            String requestId;
            if (pending != null) {
                // Example: with pendingConvert (500, "a"), amount 500 reuses "a"; amount 600, or a
                // null stored id, gets a new random UUID.
                if (((Number) pending.getFirst()).longValue() != longValue) {
                    pending = null;
                }
                if (pending != null) {
                    requestId = (String) pending.getSecond();
                    if (requestId == null) {
                        requestId = UUID.randomUUID().toString();
                    }
                } else {
                    requestId = UUID.randomUUID().toString();
                }
            } else {
                requestId = UUID.randomUUID().toString();
            }
            Object expected;
            WalletUiState previous;
            // Compare-and-set loop so concurrent writers are not overwritten; the ConvertUi copy
            // keeps isOpen, sets busy and clears the error.
            do {
                expected = state.getValue();
                previous = (WalletUiState) expected;
            } while (!state.compareAndSet(expected,
                    WalletUiState.copy$default(previous, 0L, 0L, 0L, null, null,
                            ConvertUi.copy$default(previous.convertUi, true, null, 1), null, null, null, false, false,
                            4031)));
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletViewModel$convert$3(viewModel, longValue, requestId, null));
        }
        return Unit.INSTANCE;
    }
}
