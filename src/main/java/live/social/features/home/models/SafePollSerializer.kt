package live.social.features.home.models

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Safely convert an empty JSON object {} into null for FeedPoll fields.
 */
object SafePollSerializer : JsonTransformingSerializer<FeedPoll?>(
    FeedPoll.serializer().nullable
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // If poll came as an empty JSON object => treat as null
        if (element is JsonObject && element.isEmpty()) return JsonNull
        // Any other element, such as an array or primitive, passes through unchanged for
        // the FeedPoll serializer to accept or reject.
        return element
    }
}
