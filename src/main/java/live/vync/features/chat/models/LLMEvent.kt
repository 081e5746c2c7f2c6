/*
 * Sealed serializable base for assistant events; subclasses register through their SerialName.
 */
package live.vync.features.chat.models

import kotlinx.serialization.Serializable

@Serializable
sealed class LLMEvent {
    abstract val type: String
}
