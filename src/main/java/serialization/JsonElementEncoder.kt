/*
 * Encodes a value straight to a JsonElement. An empty Ref is handed to ApplicationComponent
 * through e_2, the serializer is run, and the element left in the Ref is returned.
 */
package serialization

import androidx.compose.foundation.contextmenu.e_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import serialization.json.Json
import kotlin.jvm.internal.Ref

object JsonElementEncoder {
    fun encodeToJsonElement(json: Json, value: Any?, serializer: KSerializer<Any?>): JsonElement {
        val result = Ref.ObjectRef<JsonElement>()
        val encoder = ApplicationComponent(json, e_2(result, 24), 1)
        encoder.encodeSerializableValue(serializer, value)
        // If encoding leaves the Ref empty, this throws instead of returning null.
        return result.element
            ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
    }
}
