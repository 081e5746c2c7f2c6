package live.vync.core.account

import kotlinx.serialization.Serializable

/**
 * Persisted record of an in-flight "add account" flow.
 *
 * @property outgoingUserId The account restored if the add flow is abandoned.
 * @property startedAt When the add flow started.
 */
@Serializable
data class AddAccountSession(
    val outgoingUserId: String,
    val startedAt: Long,
    /**
     * Account ids known before the add flow started; signing in as one of
     * them completes as [AddAccountOutcome.AccountSwitchedToExisting].
     */
    val knownUserIds: List<String> = emptyList(),
)
