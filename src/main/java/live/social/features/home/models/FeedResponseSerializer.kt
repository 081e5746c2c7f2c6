package live.social.features.home.models

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject

/**
 * Accepts a bare JSON array as the feed response by wrapping it as the "results" field.
 */
object FeedResponseSerializer : JsonTransformingSerializer<FeedResponse>(FeedResponse.generatedSerializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        return when (element) {
            is JsonArray -> buildJsonObject {
                put("results", element)
            }
            else -> element
        }
    }
}
