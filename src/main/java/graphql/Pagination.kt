/*
 * Mirrors the query's pagination selection; every field, including has_more and next_cursor, may
 * be null.
 */
package graphql

data class Pagination(
    @JvmField val limit: Int?,
    @JvmField val offset: Int?,
    @JvmField val count: Int?,
    @JvmField val has_more: Boolean?,
    @JvmField val next_cursor: String?,
)
