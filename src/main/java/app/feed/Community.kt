/*
 * Value pair of a required community id and a nullable name.
 */
package app.feed

data class Community(
    @JvmField val id: String,
    @JvmField val name: String?
)
