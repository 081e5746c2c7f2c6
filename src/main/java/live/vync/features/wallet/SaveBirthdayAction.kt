/*
 * Saves a birthday through the profile repository and recomputes the wallet's age gate from it. On
 * success, the cached user (or the response data when none is cached) gets the new date and is
 * stored back on the model. Any other result sets birthdayFailed, which saveDateOfBirth reads
 * after run returns to call its failure callback. savingBirthday is cleared in both branches.
 */
package live.vync.features.wallet

import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import live.vync.core.network.NetworkResult
import live.vync.features.auth.models.User
import live.vync.features.profile.api.UpdateProfileRequest

internal class SaveBirthdayAction(
    private val model: WalletViewModel,
    private val date: LocalDate
) {
    suspend fun run() {
        val state: MutableStateFlow<WalletUiState> = model._state
        val result = model.profileRepository.updateUserProfile(
            UpdateProfileRequest(
                date_of_birth = date.toString()
            )
        )
        if (result is NetworkResult.Success) {
            val current = model.user
            // The date is written as the yyyy-MM-dd text of LocalDate.toString, which
            // ageGateStatus parses back from its first ten characters.
            val updated = (current ?: result.data as User).copy(dateOfBirth = date.toString())
            model.user = updated
            state.update {
                // If underAge was already set, the gate stays UnderAge whatever birthday was
                // saved.
                it.copy(ageGate = model.ageGateStatus(updated), savingBirthday = false)
            }
        } else {
            state.update {
                it.copy(savingBirthday = false, birthdayFailed = true)
            }
        }
    }
}
