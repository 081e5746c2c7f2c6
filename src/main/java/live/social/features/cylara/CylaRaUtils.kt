/*
 * Maps kick data from the server to app values: a kicked user's cooldown expiry becomes epoch
 * milliseconds, and the result of lifting a kick becomes a KickResolution.
 */
package live.social.features.cylara

import java.time.OffsetDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess

/**
 * Lenient parser that ignores unknown keys; resolveKickResult reads 404 error bodies with it.
 */
val kickedUserCache: Json = Json { ignoreUnknownKeys = true; isLenient = true }

fun parseKickedAtMillis(kickedUser: KickedUser): Long? {
    val cooldownExpiresAt = kickedUser.cooldownExpiresAt ?: return null
    // Null when the expiry is absent or OffsetDateTime cannot parse it, such as a text with no
    // zone offset.
    return runCatching { OffsetDateTime.parse(cooldownExpiresAt).toInstant().toEpochMilli() }.getOrNull()
}

fun resolveKickResult(baseResult: BaseResult<*>): KickResolution {
    if (baseResult is NetworkSuccess<*>) return KickResolution.LIFTED
    if (baseResult is EmptyResult) return KickResolution.FAILED
    val apiError2 = baseResult as ApiError2
    val num = apiError2.httpStatus
    // Status 403 gives NOT_PERMITTED; a missing status, or any status other than 403 and 404,
    // gives FAILED.
    if (num == null || num != 404) {
        return if (num == null || num != 403) KickResolution.FAILED else KickResolution.NOT_PERMITTED
    }
    val errorBody = apiError2.errorBody
    var message: String? = null
    if (!errorBody.isNullOrBlank()) {
        try {
            // A body that is not a JSON object throws here, and the catch leaves message null, so
            // the result is ROOM_GONE.
            val messageElement = kickedUserCache.parseToJsonElement(errorBody).jsonObject["message"]
            if (messageElement != null) {
                message = messageElement.jsonPrimitive.content
            }
        } catch (unused: Exception) {
        }
    }
    // A 404 whose message says the user is not kicked means the kick is already gone.
    return if (message != null && message.contains("not kicked")) KickResolution.LIFTED else KickResolution.ROOM_GONE
}
