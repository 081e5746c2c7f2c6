package live.vync.features.settings.models

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkConstants

/** Parses the backend `details` validation-error envelope for the privacy controls. */
object PrivacySaveError {

    /** Maps each field to its non-blank messages for a 400 body that carries an `error.details`
     * (or top-level) object of `field → [messages]`; empty when the envelope is not present
     * (e.g. a non-400 error or a plain error body).
     */
    fun fieldErrors(error: ApiError2): Map<String, List<String>> {
        // Only a 400 carries the per-field envelope, so other statuses yield no field errors.
        if (error.httpStatus != 400) return emptyMap()
        val body = error.errorBody ?: return emptyMap()
        // Any parse failure, including a body that is not a JSON object, yields an empty map
        // instead of throwing.
        val root = runCatching {
            NetworkConstants.json.parseToJsonElement(body).jsonObject
        }.getOrNull() ?: return emptyMap()
        val errorObj = root["error"] as? JsonObject
        // Without an error.details object, the root itself is read as the field-to-messages map.
        val detailsObj = (errorObj?.get("details") as? JsonObject) ?: root
        return detailsObj.mapNotNull { (field, value) ->
            val messages = (value as? JsonArray)
                ?.mapNotNull { element ->
                    (element as? JsonPrimitive)
                        ?.contentOrNull
                        ?.takeIf(String::isNotBlank)
                }.orEmpty()
            // Fields with a non-array value or no non-blank messages are left out, so no field
            // maps to an empty list.
            if (messages.isEmpty()) null else field to messages
        }.toMap()
    }

    /** The first human sentence the backend sent for [field], or null when it sent none. */
    fun sentenceFor(error: ApiError2, field: PrivacyField): String? =
        fieldErrors(error)[field.key]?.firstOrNull()
}
