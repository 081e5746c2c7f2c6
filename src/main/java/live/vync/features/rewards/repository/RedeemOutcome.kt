package live.vync.features.rewards.repository

import live.social.features.rewards.models.RedeemError
import live.social.features.rewards.models.RedeemResult

/**
 * Result of a redemption attempt.
 *
 * - [Success]: the redemption was accepted and carries its result.
 * - [Failure]: the redemption was rejected and carries a typed error.
 */
sealed class RedeemOutcome {
    /**
     * Sealed, so a when over both subclasses needs no else branch.
     */
    data class Success(val result: RedeemResult) : RedeemOutcome()
    data class Failure(val error: RedeemError) : RedeemOutcome()
}
