/*
 * Keys a feed organism by user id, printing as User(userId=...).
 */
package live.vync.features.home.components.organisms

data class UserKey(val userId: String) : FeedOrganismMarker {
    override fun toString(): String = "User(userId=$userId)"
}
