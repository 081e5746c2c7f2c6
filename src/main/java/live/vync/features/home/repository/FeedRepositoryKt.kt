@file:JvmName("FeedRepositoryKt")

package live.vync.features.home.repository

import live.vync.features.auth.models.User
import live.vync.features.auth.models.VerificationBadge
import live.vync.features.editor.models.EditorAudioTrack
import live.social.features.home.models.CommunityDetails
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedMedia
import live.social.features.home.models.FeedPoll
import live.social.features.home.models.PollOption
import app.feed.FeedFieldsDiscovery
import app.feed.ParentFeed

/**
 * Maps the parent of a discovery item. It sets fewer fields than FeedFieldsDiscovery.toFeed. Type,
 * the allow flags, giftCoins, resavesCount, isDeleted and parentFeed keep Feed's defaults, so a
 * parent never carries a parent of its own.
 */
private fun ParentFeed.toFeed(): Feed {
    // A null badge list counts as empty, so isVerified is true only with at least one badge.
    // verificationBadges itself stays null in that case.
    val allBadges = user.verificationBadges ?: emptyList()
    // communityId is set whenever community exists, but community stays null if it has no name. A
    // null isFollowed becomes false.
    return Feed(
        id = id,
        title = title,
        text = content,
        likes = likes,
        comments = comments,
        views = views,
        sharesCount = reposts,
        isLiked = isLiked,
        isReposted = isReposted,
        isSaved = isSaved,
        isUserAnonymous = isUserAnonymous,
        revealAt = revealAt,
        isRevealed = isRevealed,
        language = language,
        communityId = community?.id,
        community = community?.let { community ->
            community.name?.let { name ->
                CommunityDetails(
                    id = community.id,
                    name = name,
                )
            }
        },
        user = User(
            id = user.id,
            fullName = user.fullName,
            username = user.username,
            avatarUrl = user.avatarUrl,
            isFollowed = user.isFollowed == true,
            isVerified = allBadges.isNotEmpty(),
            verificationBadges = user.verificationBadges?.map { badge ->
                VerificationBadge(id = badge.id, badgeType = badge.badgeType)
            },
        ),
        media = media?.mapNotNull { media ->
            if (media.url.isEmpty()) return@mapNotNull null
            // Media with an empty url were skipped above. The id is always empty here. Only type
            // "image" falls back to url for a missing thumbnail. Other types keep a null or empty
            // thumbnailUrl as given.
            FeedMedia(
                id = "",
                url = media.url,
                type = media.type,
                // Images without a thumbnail use their own URL.
                thumbnail = if (media.thumbnailUrl.isNullOrEmpty() && media.type == "image") media.url
                else media.thumbnailUrl,
                spriteSheetUrl = media.spriteSheetUrl,
                spriteVttUrl = media.spriteVttUrl,
                duration = media.duration,
                width = media.width,
                height = media.height,
                editorAudioTrack = media.editorAudioTrackInfo?.let {
                    // Only id, title and artistName carry over. Duration is always 0f and audioUrl
                    // always empty.
                    EditorAudioTrack(
                        id = it.id,
                        title = it.title,
                        duration = 0f,
                        artistName = it.artistName,
                        audioUrl = "",
                    )
                },
            )
        },
        poll = poll?.let { parentPoll ->
            FeedPoll(
                id = parentPoll.id,
                question = parentPoll.question,
                allowMultiple = parentPoll.allowMultiple,
                expiresAt = parentPoll.expiresAt,
                isActive = parentPoll.isActive,
                totalVotes = parentPoll.totalVotes,
                userHasVoted = parentPoll.userHasVoted,
                updatedAt = parentPoll.updatedAt,
                userVotedOptionId = parentPoll.userVotedOptionId,
                options = parentPoll.options?.map { option ->
                    PollOption(
                        id = option.id,
                        text = option.text,
                        voteCount = option.voteCount,
                        imageUrl = option.imageUrl,
                        orderIndex = option.orderIndex,
                    )
                },
            )
        },
        startedAt = createdAt,
    )
}

/**
 * Several source fields take other names: content goes to text, reposts to sharesCount, saves to
 * resavesCount, isArchived to isDeleted and createdAt to startedAt. parentFeed is mapped one level
 * deep by the private ParentFeed mapping.
 */
fun FeedFieldsDiscovery.toFeed(): Feed {
    // Same badge rule as the parent mapping: no badges, or a null list, means not verified.
    val allBadges = user.verificationBadges ?: emptyList()
    return Feed(
        id = id,
        type = type,
        title = title,
        text = content,
        likes = likes,
        comments = comments,
        views = views,
        isLiked = isLiked,
        isReposted = isReposted,
        isSaved = isSaved,
        isUserAnonymous = isUserAnonymous,
        revealAt = revealAt,
        isRevealed = isRevealed,
        allowComments = allowComments,
        allowReposts = allowReposts,
        allowShares = allowShares,
        allowDownloads = allowDownloads,
        allowGifts = allowGifts,
        giftCoins = giftCoins,
        language = language,
        communityId = community?.id,
        community = community?.let { community ->
            community.name?.let { name ->
                CommunityDetails(
                    id = community.id,
                    name = name,
                )
            }
        },
        resavesCount = saves,
        sharesCount = reposts,
        isDeleted = isArchived,
        user = User(
            id = user.id,
            fullName = user.fullName,
            username = user.username,
            avatarUrl = user.avatarUrl,
            isFollowed = user.isFollowed == true,
            isVerified = allBadges.isNotEmpty(),
            verificationBadges = user.verificationBadges?.map { badge ->
                VerificationBadge(id = badge.id, badgeType = badge.badgeType)
            },
        ),
        media = media?.mapNotNull { media ->
            if (media.url.isEmpty()) return@mapNotNull null
            // Same media rules as the parent mapping: empty urls are skipped, id is empty, and
            // only images fall back to url as thumbnail.
            FeedMedia(
                id = "",
                url = media.url,
                type = media.type,
                // Images without a thumbnail use their own URL.
                thumbnail = if (media.thumbnailUrl.isNullOrEmpty() && media.type == "image") media.url
                else media.thumbnailUrl,
                spriteSheetUrl = media.spriteSheetUrl,
                spriteVttUrl = media.spriteVttUrl,
                duration = media.duration,
                width = media.width,
                height = media.height,
                editorAudioTrack = media.editorAudioTrack?.let {
                    // Here the source field is editorAudioTrack, not editorAudioTrackInfo.
                    // Duration is still 0f and audioUrl is still empty.
                    EditorAudioTrack(
                        id = it.id,
                        title = it.title,
                        duration = 0f,
                        artistName = it.artistName,
                        audioUrl = "",
                    )
                },
            )
        },
        poll = poll?.let { parentPoll ->
            FeedPoll(
                id = parentPoll.id,
                question = parentPoll.question,
                allowMultiple = parentPoll.allowMultiple,
                expiresAt = parentPoll.expiresAt,
                isActive = parentPoll.isActive,
                totalVotes = parentPoll.totalVotes,
                userHasVoted = parentPoll.userHasVoted,
                updatedAt = parentPoll.updatedAt,
                userVotedOptionId = parentPoll.userVotedOptionId,
                options = parentPoll.options?.map { option ->
                    PollOption(
                        id = option.id,
                        text = option.text,
                        voteCount = option.voteCount,
                        imageUrl = option.imageUrl,
                        orderIndex = option.orderIndex,
                    )
                },
            )
        },
        parentFeed = parentFeed?.toFeed(),
        startedAt = createdAt,
    )
}
