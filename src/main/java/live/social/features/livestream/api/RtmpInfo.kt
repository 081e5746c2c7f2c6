/*
 * Pairs an ingest URL and stream key; either missing JSON key decodes to null.
 */
package live.social.features.livestream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RtmpInfo(
    @SerialName("ingest_url") val ingestUrl: String? = null,
    @SerialName("stream_key") val streamKey: String? = null,
)
