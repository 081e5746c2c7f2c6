package live.vync.features.settings.api

import kotlinx.serialization.Serializable

/** Paginated wrapper returned by `GET auth/sessions/` */
@Serializable
data class SessionsResponse(
    val results: List<SessionItem>,
    val next: String? = null,
    val previous: String? = null,
    val count: Int? = null,
)
