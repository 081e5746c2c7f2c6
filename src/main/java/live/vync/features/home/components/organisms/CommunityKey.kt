/*
 * Keys a feed organism by community id, printing as Community(communityId=...).
 */
package live.vync.features.home.components.organisms

data class CommunityKey(val communityId: String) : FeedOrganismMarker {
    override fun toString(): String = "Community(communityId=$communityId)"
}
