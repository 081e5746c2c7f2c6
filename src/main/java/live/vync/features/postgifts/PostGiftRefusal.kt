package live.vync.features.postgifts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Refusal returned when a post gift can't be sent. */
@Serializable
internal data class PostGiftRefusal(
    val code: String? = null,
    @SerialName("coins_balance") val coinsBalance: Int? = null,
)
