package live.vync.features.messaging.moderation

import live.vync.core.network.ApiError2

/** A change the server rejected, with its error. */
internal data class Failure(val conversationId: String, val error: ApiError2)
