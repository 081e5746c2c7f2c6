/*
 * Same fields as Community, but a distinct type that never equals it.
 */
package app.feed

data class Community1(
    @JvmField val id: String,
    @JvmField val name: String?
)
