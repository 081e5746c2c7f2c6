/*
 * Immutable FAQ entry with question and answer resource IDs, a category and optional tags.
 */
package live.vync.features.settings.utils

data class FAQ(
    val id: String,
    val questionRes: Int,
    val answerRes: Int,
    val category: String,
    val tags: List<String> = emptyList()
)
