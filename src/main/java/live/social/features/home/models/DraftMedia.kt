/*
 * Serializable draft media item; thumbnailUri and mimeType may be absent from the input and then
 * decode as null.
 */
package live.social.features.home.models

import kotlinx.serialization.Serializable

@Serializable
data class DraftMedia(
    val id: String,
    val uri: String,
    val type: String,
    val thumbnailUri: String? = null,
    val mimeType: String? = null
)
