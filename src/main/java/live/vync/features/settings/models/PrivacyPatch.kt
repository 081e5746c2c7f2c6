package live.vync.features.settings.models

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Builds the partial PATCH body for one privacy field (choice or boolean). */
object PrivacyPatch {
    /**
     * Each body carries exactly one key, the field being changed.
     */
    fun flag(field: PrivacyField, value: Boolean): JsonObject =
        JsonObject(linkedMapOf(field.key to JsonPrimitive(value)))

    fun choice(field: PrivacyField, value: String): JsonObject =
        JsonObject(linkedMapOf(field.key to JsonPrimitive(value)))
}
