package live.vync.features.profile.components

/** Which profile image a picked photo replaces. */
enum class ImageTarget { AVATAR, COVER }
