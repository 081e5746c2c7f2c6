package live.vync.features.cylara.game.api

import kotlinx.serialization.Serializable

/** Generic `{"ok": ...}` response. */
@Serializable data class OkResponse(val ok: Boolean = false)
