package live.vync.features.settings.api

import kotlinx.serialization.Serializable

/** A page of comments; `next` points to the following page, if any. */
@Serializable
data class MyCommentsPage(
    val results: List<MyComment> = emptyList(),
    val next: String? = null,
)
