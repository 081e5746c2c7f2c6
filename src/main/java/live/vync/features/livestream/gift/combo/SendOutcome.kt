package live.vync.features.livestream.gift.combo

import live.vync.features.wallet.GifterLevelUp
import live.vync.features.wallet.GifterProgress

/** Outcome of sending one combo batch, as mapSendComboGiftResult makes it and the combo UI reads it. */
sealed interface SendOutcome

data class SendSucceeded(
    val total: Int?,
    val coinsBalance: Long?,
    val gifter: GifterProgress?,
    val leveledUp: GifterLevelUp?,
) : SendOutcome

/** The server refused for lack of coins; the balance is the caller's, when known. */
data class InsufficientCoins(val coinsBalance: Long?) : SendOutcome

data object RateLimited : SendOutcome

data class SendRejected(val code: String?, val detail: String?) : SendOutcome

data class SendFailed(val message: String?) : SendOutcome
