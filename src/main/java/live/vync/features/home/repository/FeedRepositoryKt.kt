/*
 * Turns discovery feed items, and the parent item each may quote, into the app's Feed model, and
 * the JvmName annotation fixes the JVM class name these top-level functions compile into. The
 * public mapping builds the user, media, poll and community details inline, then calls the private
 * parent mapping for parentFeed. That parent mapping never fills parentFeed itself, so nesting
 * stops after one level. Both mappings apply the same rules for badges, media filtering and image
 * thumbnails, so a change to one usually belongs in the other.
 */
@file:JvmName("FeedRepositoryKt")

package live.vync.features.home.repository

import live.vync.features.auth.models.User
import live.vync.features.auth.models.VerificationBadge
import live.social.features.home.models.CommunityDetails
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedMedia
import live.social.features.home.models.FeedPoll
import live.social.features.home.models.PollOption
import app.feed.FeedFieldsDiscovery
import app.feed.ParentFeed

/**
 * Maps the parent of a discovery item. It sets fewer fields than FeedFieldsDiscovery.toFeed. Type,
 * the allow flags, giftCoins, saves, isArchived and parentFeed keep Feed's defaults, so a
 * parent never carries a parent of its own.
 */
private fun ParentFeed.toFeed(): Feed {
    // A null badge list falls back to empty, so is_verified is false. Any non-empty list makes it
    // true, even one that holds only null entries, such as [null]. verification_badges still reads
    // the original list, so it stays null rather than empty when the source is null.
    val allBadges = user.verificationBadges ?: emptyList()
    // communityDetails is null when the community is absent or has no name, yet communityId still
    // carries the id in the nameless case. is_followed turns a null isFollowed into false.
    return Feed(
        id = id,
        title = title,
        content = content,
        likes = likes,
        comments = comments,
        views = views,
        reposts = reposts,
        hasLiked = isLiked,
        hasReposted = isReposted,
        isSaved = isSaved,
        isUserAnonymous = isUserAnonymous,
        revealAt = revealAt,
        isRevealed = isRevealed,
        language = language,
        communityId = community?.id,
        communityDetails = community?.let { community ->
            community.name?.let { name ->
                CommunityDetails(
                    id = community.id,
                    name = name,
                )
            }
        },
        user = User(
            id = user.id,
            full_name = user.fullName,
            username = user.username,
            avatar_url = user.avatarUrl,
            is_followed = user.isFollowed == true,
            is_verified = allBadges.isNotEmpty(),
            verification_badges = user.verificationBadges?.map { badge ->
                VerificationBadge(id = badge?.id, badge_type = badge?.badgeType)
            },
        ),
        media = media?.mapNotNull { media ->
            if (media == null || media.url.isEmpty()) return@mapNotNull null
            // mapNotNull drops null entries and entries whose url is empty, so the media list can
            // be shorter than the source. A null source list gives null media, not an empty list.
            // Every media item gets an empty id.
            FeedMedia(
                id = "",
                url = media.url,
                type = media.type.orEmpty(),
                // Images without a thumbnail use their own URL.
                thumbnailUrl = if (media.thumbnailUrl.isNullOrEmpty() && media.type == "image") media.url
                else media.thumbnailUrl,
                spriteSheetUrl = media.spriteSheetUrl,
                spriteVttUrl = media.spriteVttUrl,
                duration = media.duration,
                width = media.width,
                height = media.height,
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
                        id = option?.id,
                        text = option?.text,
                        voteCount = option?.voteCount,
                        imageUrl = option?.imageUrl,
                        order = option?.order,
                    )
                },
            )
        },
        createdAt = createdAt,
    )
}

/**
 * isLiked and isReposted go to hasLiked and hasReposted, community to communityDetails, and the
 * user's fields to the snake_case names of User. parentFeed is mapped one level
 * deep by the private ParentFeed mapping.
 */
fun FeedFieldsDiscovery.toFeed(): Feed {
    // Same badge rule as the parent mapping: a null list gives is_verified false and
    // verification_badges null, while a list with any entries, null or not, gives true.
    val allBadges = user.verificationBadges ?: emptyList()
    // Unlike the parent mapping, this sets type, the allow flags, giftCoins, saves and isArchived
    // from the source. It also fills parentFeed from the parent mapping, a single step that cannot
    // recurse further. Poll options keep null entries: each one becomes a PollOption with every
    // field null instead of being skipped.
    return Feed(
        id = id,
        type = type,
        title = title,
        content = content,
        likes = likes,
        comments = comments,
        views = views,
        hasLiked = isLiked,
        hasReposted = isReposted,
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
        communityDetails = community?.let { community ->
            community.name?.let { name ->
                CommunityDetails(
                    id = community.id,
                    name = name,
                )
            }
        },
        saves = saves,
        reposts = reposts,
        isArchived = isArchived,
        user = User(
            id = user.id,
            full_name = user.fullName,
            username = user.username,
            avatar_url = user.avatarUrl,
            is_followed = user.isFollowed == true,
            is_verified = allBadges.isNotEmpty(),
            verification_badges = user.verificationBadges?.map { badge ->
                VerificationBadge(id = badge?.id, badge_type = badge?.badgeType)
            },
        ),
        media = media?.mapNotNull { media ->
            if (media == null || media.url.isEmpty()) return@mapNotNull null
            // Thumbnail fallback worked through: type "image" with thumbnailUrl "" gives
            // media.url; type "video" with a null thumbnail keeps null. Only the exact lowercase
            // "image" triggers it, and a null type becomes an empty string.
            FeedMedia(
                id = "",
                url = media.url,
                type = media.type.orEmpty(),
                // Images without a thumbnail use their own URL.
                thumbnailUrl = if (media.thumbnailUrl.isNullOrEmpty() && media.type == "image") media.url
                else media.thumbnailUrl,
                spriteSheetUrl = media.spriteSheetUrl,
                spriteVttUrl = media.spriteVttUrl,
                duration = media.duration,
                width = media.width,
                height = media.height,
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
                        id = option?.id,
                        text = option?.text,
                        voteCount = option?.voteCount,
                        imageUrl = option?.imageUrl,
                        order = option?.order,
                    )
                },
            )
        },
        parentFeed = parentFeed?.toFeed(),
        createdAt = createdAt,
    )
}
