package live.vync.features.chat.models

import kotlinx.serialization.Serializable

// ── Request types ─────────────────────────────────────────────────────────────

@Serializable
data class UpdateConversationRequest(val title: String)
