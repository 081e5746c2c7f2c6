/*
 * Decodes User fields through the nullable User serializer, first rewriting an empty JSON object
 * to JsonNull. Any other element, and every encode, goes to that serializer unchanged.
 */
package live.social.features.home.models

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import live.vync.features.auth.models.User

/**
 * Safely convert an empty JSON object {} into null for User fields.
 */
object SafeUserSerializer : JsonTransformingSerializer<User?>(
    User.serializer().nullable
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // An empty object would otherwise be decoded as a User, and fail there if User has
        // required fields; returning JsonNull makes the nullable wrapper yield null instead.
        if (element is JsonObject && element.isEmpty()) return JsonNull
        return element
    }
}
