/*
 * Wraps a two-factor status response as a successful effect.
 */
package live.vync.features.settings.viewmodel

import live.vync.features.settings.api.TwoFactorStatusResponse

data class TwoFactorStatusSuccess(val status: TwoFactorStatusResponse) : AbstractEffect() {
    override fun toString(): String = "Success(status=$status)"
}
