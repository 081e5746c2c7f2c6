package live.vync.features.postgifts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing fields decode as zero coins, gifts disabled and an empty gifter list.
 */
@Serializable
data class PostGiftsResponse(
    @SerialName("gift_coins")
    val giftCoins: Int = 0,
    @SerialName("can_receive_gifts")
    val canReceiveGifts: Boolean = false,
    val gifters: List<PostGifter> = emptyList(),
    /** The post's gift total below which others can't yet gift it; null when there is no floor. */
    @SerialName("unlock_creator_coins")
    val unlockCreatorCoins: Int? = null,
    /** True when the reader owns the post. */
    @SerialName("is_mine")
    val isMine: Boolean = false,
)
