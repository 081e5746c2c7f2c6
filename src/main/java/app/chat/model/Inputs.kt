/*
 * Holds the candidate name and avatar values for a chat in one value: those passed in, the
 * community image, resolved values, the other user's, and the first other sender's, plus room-type
 * and loaded flags.
 */
package app.chat.model

internal data class Inputs(
    val isCommunityRoom: Boolean,
    val isDirectChat: Boolean,
    val isLoaded: Boolean,
    val passedName: String?,
    val passedAvatarUrl: String?,
    val communityImageUrl: String?,
    val resolvedDisplayName: String?,
    val resolvedAvatarUrl: String?,
    val otherUserFullName: String?,
    val otherUserUsername: String?,
    val otherUserAvatarUrl: String?,
    val firstOtherSenderFullName: String?,
    val firstOtherSenderUsername: String?,
    val firstOtherSenderAvatarUrl: String?,
)
