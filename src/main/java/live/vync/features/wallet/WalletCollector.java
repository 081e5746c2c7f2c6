/*
 * Flow collector for WalletViewModel with two behaviours chosen by kind: kind 0 ignores each
 * emitted value and refreshes the coin packs, while any other kind stores a loaded user and its
 * age gate status.
 */
package live.vync.features.wallet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import live.vync.core.network.BaseResult;
import live.vync.core.network.NetworkSuccess;
import live.vync.features.auth.models.User;

public final class WalletCollector implements FlowCollector {
    public final WalletViewModel viewModel;
    public final int kind;

    public WalletCollector(WalletViewModel walletViewModel, int i2) {
        this.kind = i2;
        this.viewModel = walletViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                WalletViewModel.refreshCoinPacks(this.viewModel);
                return Unit.INSTANCE;
            default:
                BaseResult baseResult = (BaseResult) value;
                // Only NetworkSuccess results act; any other BaseResult is dropped, and both the
                // stored user and the state stay as they were.
                if (baseResult instanceof NetworkSuccess) {
                    User user = (User) ((NetworkSuccess) baseResult).data;
                    WalletViewModel walletViewModel = this.viewModel;
                    walletViewModel.user = user;
                    MutableStateFlow mutableStateFlow = walletViewModel.state;

                    Object value0;
                    // Compare-and-set loop that re-reads the state and retries if another writer
                    // changed it between the read and the set, so that update is not overwritten
                    // with stale fields.
                    do {
                        value0 = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(value0, WalletUiState.copy$default((WalletUiState) value0, 0L, 0L, 0L, null, null, null, null, null, walletViewModel.getAgeGateStatus(user), false, false, 3583)));
                }
                return Unit.INSTANCE;
        }
    }
}
