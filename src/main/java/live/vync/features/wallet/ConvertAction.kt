/*
 * Submits a diamond-to-coin conversion through the view model's repository and folds the outcome
 * into the view model's shared state flow. A ConvertedResult applies the returned balances and
 * shows a banner. A RefusedResult reloads the balance, then maps its code either to an age-gate
 * status or to a ConvertError. ConvertPending stores the amount and key in pendingConvert, so that
 * WalletViewModel.convert can reuse the key. It is launched by WalletViewModel.convert, which has
 * already marked the form busy; each of the three handled outcomes sets isBusy back to false.
 */
package live.vync.features.wallet

import kotlinx.coroutines.flow.update
import live.vync.features.wallet.data.ConvertPending
import live.vync.features.wallet.data.ConvertedResult
import live.vync.features.wallet.data.RefusedResult
import mapping.override

internal class ConvertAction(
    private val model: WalletViewModel,
    private val diamonds: Long,
    private val key: String
) {
    suspend fun run() {
        val state = model._state
        val result = model.repository.convert(
            diamonds,
            key
        )
        if (result is ConvertedResult) {
            // Clearing the pending pair makes the next conversion of any amount use a fresh key.
            model.pendingConvert = null
            val response = result.result
            // The conversion keeps its previous value when the response carries none, and the form
            // is closed outright because the conversion went through.
            state.update {
                it.copy(
                    coins = response.coins,
                    diamondsPending = response.diamondsPending,
                    diamondsAvailable = response.diamondsAvailable,
                    conversion = response.conversion?.override() ?: it.conversion,
                    convert = ConvertUi(false, false, null),
                    banner = Converted(response.converted.diamonds, response.converted.coins)
                )
            }
            return
        }
        if (result is RefusedResult) {
            model.pendingConvert = null
            // This suspends until the balance reload finishes, so the state updates below see the
            // refreshed conversion and balances.
            model.loadBalance()
            val code = result.code
            // Setting underAge on the model makes ageGateStatus return UnderAge from now on, even
            // when a later profile emission has an adult birthday.
            if (code == "under_18") {
                model.underAge = true
                state.update {
                    it.copy(convert = ConvertUi(false, false, null), ageGate = AgeGateStatus.UnderAge)
                }
                return
            }
            if (code == "age_required") {
                state.update {
                    it.copy(convert = ConvertUi(false, false, null), ageGate = AgeGateStatus.NeedsBirthday)
                }
                return
            }
            // An invalid_amount refusal is shown as BelowMinimum, and any unknown code as
            // ServiceUnavailable.
            val convertError: ConvertError
            // For example, "daily_limit" fails the first two tests and is not "invalid_amount", so
            // it reaches the inner check and becomes OverDailyLimit.
            if (code.equals("insufficient_diamonds")) {
                convertError = ConvertError.InsufficientDiamonds
            } else if (code.equals("below_minimum")) {
                convertError = ConvertError.BelowMinimum
            } else if (!code.equals("invalid_amount")) {
                convertError = if (code.equals("daily_limit")) {
                    ConvertError.OverDailyLimit
                } else {
                    ConvertError.ServiceUnavailable
                }
            } else {
                convertError = ConvertError.BelowMinimum
            }
            // The sheet's open flag is kept, but pickConvertState closes the form if the reload
            // left no conversion.
            state.update {
                it.copy(
                    convert = WalletViewModel.pickConvertState(
                        ConvertUi(it.convert.isOpen, false, convertError),
                        it
                    )
                )
            }
            return
        }
        if (result == ConvertPending) {
            // Storing the amount with the key limits the key's reuse to a retry of the same
            // amount.
            model.pendingConvert = diamonds to key
            model.loadBalance()
            state.update {
                it.copy(
                    convert = WalletViewModel.pickConvertState(
                        ConvertUi(it.convert.isOpen, false, ConvertError.Unconfirmed),
                        it
                    )
                )
            }
        }
    }
}
