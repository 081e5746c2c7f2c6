/*
 * Rewrites an empty JSON object to JsonNull before the nullable UserSpeculation serializer decodes
 * it, so {} becomes null. All other input and all encoding pass through unchanged.
 */
package live.social.features.home.models

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Safely convert an empty JSON object {} into null for UserSpeculation fields.
 */
object SafeUserSpeculationSerializer : JsonTransformingSerializer<UserSpeculation?>(
    UserSpeculation.serializer().nullable
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // Because every UserSpeculation field has a default, {} would otherwise decode to an
        // object with both fields null rather than to null.
        if (element is JsonObject && element.isEmpty()) return JsonNull
        return element
    }
}
