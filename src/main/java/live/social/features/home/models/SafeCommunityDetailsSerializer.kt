/*
 * Wraps the nullable CommunityDetails serializer so that decoding turns an empty JSON object into
 * null. Encoding is untouched because only the deserialize side is overridden.
 */
package live.social.features.home.models

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Treat {} as "no community" → null for all CommunityDetails fields.
 */
object SafeCommunityDetailsSerializer : JsonTransformingSerializer<CommunityDetails?>(
    CommunityDetails.serializer().nullable
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Only an object with zero keys is replaced; {"name":null} still reaches the
        // CommunityDetails serializer and must decode there.
        if (element is JsonObject && element.isEmpty()) return JsonNull
        return element
    }
}
