package live.vync.features.postgifts

import kotlinx.serialization.Serializable

/**
 * A gifter and the coins they gave. Every field has a default, so partial rows still decode.
 */
@Serializable
data class PostGifter(
    val user: PostGifterUser = PostGifterUser(),
    val coins: Int = 0,
)
