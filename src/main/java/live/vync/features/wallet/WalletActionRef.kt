package live.vync.features.wallet

import kotlinx.coroutines.flow.update

/** A wallet screen action without arguments, chosen by [kind] and run on [receiver] */
class WalletActionRef(private val kind: Int, private val receiver: Any) : () -> Unit {
    /**
     * The receiver must be the type its kind expects, or the cast throws.
     */
    override fun invoke() {
        when (kind) {
            0 -> (receiver as WalletHistoryViewModel).loadMore()
            1 -> (receiver as WalletHistoryViewModel).load()
            2 -> (receiver as WalletViewModel).state.update {
                // The dialog is only reset while nothing is being submitted
                if (!it.convertDialog.submitting) it.copy(convertDialog = ConvertDialogState()) else it
            }
            // Opening needs a loaded policy, so the dialog never shows without rules to check
            // against.
            3 -> {
                val state = (receiver as WalletViewModel).state
                if (state.value.policy != null) {
                    state.update { it.copy(convertDialog = ConvertDialogState(visible = true)) }
                }
            }
            4 -> (receiver as WalletViewModel).state.update { it.copy(message = null) }
            else -> (receiver as WalletViewModel).state.update {
                val dialog = it.convertDialog
                // Returns the same state when there is no error.
                if (dialog.error != null) it.copy(convertDialog = dialog.copy(error = null)) else it
            }
        }
    }
}
