package graphql

/**
 * Snake_case names mirror the selected pagination fields, and any of them may be null.
 */
data class Pagination(
    val limit: Int?,
    val offset: Int?,
    val count: Int?,
    val has_more: Boolean?,
    val next_cursor: String?,
)
