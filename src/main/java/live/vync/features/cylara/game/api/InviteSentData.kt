package live.vync.features.cylara.game.api

import kotlinx.serialization.Serializable

/** The server's answer to a sent lobby invite; only its success is read. */
@Serializable data class InviteSentData(val ok: Boolean = false)
