/*
 * Plain value that holds a feed's id, its text content and a username.
 */
package live.vync.features.home.screens

data class Feed(
        val feedId: String,
        val content: String,
        val username: String
)
