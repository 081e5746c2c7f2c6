package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys are snake_case, so we map them to camelCase via @SerialName.
 */
@Serializable
data class WhipInfo(
    @SerialName("ingest_url")
    val ingestUrl: String? = null,

    @SerialName("stream_key")
    val streamKey: String? = null,

    val url: String? = null,

    @SerialName("bearer_token")
    val bearerToken: String? = null,
)
