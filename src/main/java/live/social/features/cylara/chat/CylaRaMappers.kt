/*
 * Turns moderation-layer values into chat-layer results: roles into ChatRole, and a delete call's
 * BaseResult into DeleteResult, with an API error's code taken from the error or from a parsed
 * body.
 */
package live.social.features.cylara.chat

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.models.CylaRaRole

/**
 * Lenient parser for error bodies; ignoreUnknownKeys lets a body carry extra fields.
 */
@JvmField
val roleCache: Json = Json { ignoreUnknownKeys = true }

/**
 * Null and any role other than HOST or COHOST map to OTHER.
 */
fun mapRole(cylaRaRole: CylaRaRole?): ChatRole {
    return when (cylaRaRole) {
        CylaRaRole.HOST -> ChatRole.HOST
        CylaRaRole.COHOST -> ChatRole.COHOST
        else -> ChatRole.OTHER
    }
}

fun mapError(error: BaseResult<*>): DeleteResult {
    return when (error) {
        is NetworkSuccess -> DeleteResult.DELETED
        is EmptyResult -> DeleteResult.FAILED
        is ApiError -> {
            var errorCode = error.errorCode
            // With no errorCode, a body such as {"code":"chat_delete_forbidden"} supplies it,
            // giving FORBIDDEN; a non-object body or non-primitive code throws and is swallowed.
            if (errorCode == null) {
                val errorBody = error.errorBody
                if (errorBody != null && !errorBody.isBlank()) {
                    try {
                        val jsonElement = roleCache.parseToJsonElement(errorBody).jsonObject["code"]
                        if (jsonElement != null) {
                            errorCode = jsonElement.jsonPrimitive.content
                        }
                    } catch (unused: Exception) {
                        // An unparsable error body leaves the code unknown and maps to FAILED.
                    }
                }
            }
            // A missing message reports DELETED, the same as a success.
            if (errorCode == "message_not_found") {
                DeleteResult.DELETED
            } else if (errorCode == "chat_delete_forbidden") {
                DeleteResult.FORBIDDEN
            } else {
                DeleteResult.FAILED
            }
        }
    }
}
