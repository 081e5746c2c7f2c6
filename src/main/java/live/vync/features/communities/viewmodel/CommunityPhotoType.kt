package live.vync.features.communities.viewmodel

/**
 * Which community picture an upload replaces; its lowercased name is the upload and media type
 * the server is sent ("avatar", "cover").
 */
enum class CommunityPhotoType {
    Avatar,
    Cover,
}
