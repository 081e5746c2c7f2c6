package live.vync.features.livestream.gift.combo

import java.io.IOException
import live.social.features.livestream.api.SendComboGiftResponse
import live.vync.core.network.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Test

/** The server's answer to a combo batch becomes the outcome the combo sender acts on. */
class ComboSendResultTest {
    private fun refused(status: Int?, body: String? = null) =
        mapSendComboGiftResult(NetworkResult.ApiError(IOException("io"), "refused", null, status, body), emptyList())

    @Test
    fun answersMapToOutcomes() {
        val sent = SendComboGiftResponse("e-1", "c-1", 1, total = 3, coinsBalance = 40L)
        assertEquals(SendSucceeded(3, 40L, null, null), mapSendComboGiftResult(NetworkResult.Success(sent), emptyList()))
        // Lack of coins wins over the 4xx rejection and carries the balance the body gives.
        assertEquals(InsufficientCoins(12L), refused(400, """{"code":"insufficient_coins","coins_balance":12}"""))
        assertEquals(InsufficientCoins(null), refused(402, "not json"))
        assertEquals(RateLimited, refused(429))
        // A timeout is retried as a failure, another 4xx is a rejection with the server's code.
        assertEquals(SendFailed("refused"), refused(408))
        assertEquals(SendRejected("gift_not_purchasable", "refused"), refused(403, """{"code":"gift_not_purchasable"}"""))
        assertEquals(SendFailed("refused"), refused(null))
        assertEquals(SendFailed(null), mapSendComboGiftResult(NetworkResult.EmptyResult, emptyList()))
    }
}
