/*
 * Holds one page of feed results with optional count, paging links and pagination info; each field
 * defaults to null, so partial bodies still decode.
 */
package live.social.features.home.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KeepGeneratedSerializer

/**
 * The generated serializer is kept so FeedResponseSerializer can delegate to it after wrapping a
 * bare array into results.
 */
@OptIn(ExperimentalSerializationApi::class)
@KeepGeneratedSerializer
@kotlinx.serialization.Serializable(with = FeedResponseSerializer::class)
data class FeedResponse(
    val count: Int? = null,
    val next: String? = null,
    val previous: String? = null,
    val results: List<Feed>? = null,
    val pagination: Pagination? = null
)
