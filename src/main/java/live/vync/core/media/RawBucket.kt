/*
 * Holds a nullable id and name together with an integer count.
 */
package live.vync.core.media

data class RawBucket(
    val id: String?,
    val name: String?,
    val count: Int
)
