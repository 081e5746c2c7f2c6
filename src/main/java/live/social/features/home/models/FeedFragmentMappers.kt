/*
 * Converts two feed source types into the app's shared Feed model by copying fields across and
 * filling in the nested user, media, poll and community models. FeedFieldsFollowing.toFeed maps
 * the post and passes its parent feed through ParentFeed2.toFeed. ParentFeed2.toFeed never sets
 * parentFeed, so the nesting stops after one level. Both mappers treat media, verification and
 * community data the same way, so a change to one should be mirrored in the other.
 */
package live.social.features.home.models

import app.feed.FeedFieldsFollowing
import app.feed.ParentFeed2
import live.vync.features.auth.models.User
import live.vync.features.auth.models.VerificationBadge

/**
 * Converts a [ParentFeed2] (nested parent feed inside [FeedFieldsFollowing]) to [Feed].
 */
fun ParentFeed2.toFeed(): Feed {
    // The verification flag comes from whether any badges are present, not from a separate field.
    // A null user, a null badge list or an empty badge list all give false.
    val hasBadges = user?.verificationBadges?.isNotEmpty() == true

    val pollData = poll
    // A null poll stays null. A null options list is kept as null rather than turned into an empty
    // list.
    val feedPoll = pollData?.let {
        FeedPoll(
            id = it.id,
            question = it.question,
            options = it.options?.map { opt ->
                PollOption(
                    id = opt.id,
                    text = opt.text,
                    voteCount = opt.voteCount,
                    imageUrl = opt.imageUrl,
                    order = opt.order,
                )
            },
            allowMultiple = it.allowMultiple,
            expiresAt = it.expiresAt,
            isActive = it.isActive,
            totalVotes = it.totalVotes,
            userVotedOptionId = it.userVotedOptionId,
            userHasVoted = it.userHasVoted,
            updatedAt = it.updatedAt,
        )
    }

    // Compared with FeedFieldsFollowing.toFeed, this does not pass type, the allow* flags,
    // giftCoins, saves, isArchived, parentFeed or the media hlsManifestUrl, so those Feed values
    // come from its defaults.
    return Feed(
        id = id,
        views = views,
        content = content,
        title = title,
        language = language,
        isUserAnonymous = isUserAnonymous,
        revealAt = revealAt,
        isRevealed = isRevealed,
        hasLiked = isLiked,
        hasReposted = isReposted,
        isSaved = isSaved,
        user = user?.let {
            // A null isFollowed becomes false, so the resulting User always has a definite follow
            // state.
            User(
                id = it.id,
                avatar_url = it.avatarUrl,
                full_name = it.fullName,
                is_verified = hasBadges,
                username = it.username,
                is_followed = it.isFollowed ?: false,
                verification_badges = it.verificationBadges?.map { badge ->
                    VerificationBadge(
                        id = badge.id,
                        badge_type = badge.badgeType,
                    )
                },
            )
        },
        media = media?.mapNotNull { m ->
            val url = m.url
            // Media with an empty url is dropped from the list. Otherwise a non-empty thumbnailUrl
            // is used. If there is none, an "image" item uses its own url as the thumbnail. Any
            // other type keeps the original thumbnailUrl, which may be null or "". For example, a
            // video with thumbnailUrl "" ends up with thumbnail "", while an image with a null
            // thumbnail gets thumbnail = url.
            val thumbnailUrl = if (url.isEmpty()) return@mapNotNull null
            else m.thumbnailUrl?.takeIf { it.isNotEmpty() }
                ?: if (m.type == "image") url else m.thumbnailUrl
            // Every mapped media item gets id "". A null type becomes "".
            FeedMedia(
                id = "",
                url = url,
                thumbnailUrl = thumbnailUrl,
                spriteSheetUrl = m.spriteSheetUrl,
                spriteVttUrl = m.spriteVttUrl,
                duration = m.duration,
                type = m.type.orEmpty(),
                width = m.width,
                height = m.height,
            )
        },
        poll = feedPoll,
        communityId = community?.id,
        communityDetails = community?.let {
            // If the community has no name, return@let makes communityDetails null, but
            // communityId on the line above is still set from community.id.
            CommunityDetails(
                id = it.id,
                name = it.name ?: return@let null,
            )
        },
        comments = comments,
        likes = likes,
        reposts = reposts,
        createdAt = createdAt,
    )
}

/**
 * Converts [FeedFieldsFollowing] (feed_fields_following fragment) to [Feed].
 * [Feed.user] is the posting user, [Feed.parentFeed] the nested parent feed.
 */
fun FeedFieldsFollowing.toFeed(): Feed {
    // This uses the same badge-based rule as the parent mapper, so is_verified is true only when
    // the badge list is non-null and non-empty.
    val hasBadges = user?.verificationBadges?.isNotEmpty() == true
    return Feed(
        id = id,
        views = views,
        content = content,
        title = title,
        type = type,
        language = language,
        isUserAnonymous = isUserAnonymous,
        revealAt = revealAt,
        isRevealed = isRevealed,
        allowComments = allowComments,
        allowReposts = allowReposts,
        allowShares = allowShares,
        allowDownloads = allowDownloads,
        allowGifts = allowGifts,
        giftCoins = giftCoins,
        hasLiked = isLiked,
        hasReposted = isReposted,
        isSaved = isSaved,
        user = user?.let {
            User(
                id = it.id,
                avatar_url = it.avatarUrl,
                full_name = it.fullName,
                is_verified = hasBadges,
                username = it.username,
                is_followed = it.isFollowed ?: false,
                verification_badges = it.verificationBadges?.map { badge ->
                    VerificationBadge(id = badge.id, badge_type = badge.badgeType)
                },
            )
        },
        media = media?.mapNotNull { m ->
            val url = m.url
            // Empty urls are dropped and thumbnails are chosen with the same fallback as in
            // ParentFeed2.toFeed. Unlike that mapper, hlsManifestUrl is passed through here.
            val thumbnailUrl = if (url.isEmpty()) return@mapNotNull null
            else m.thumbnailUrl?.takeIf { it.isNotEmpty() }
                ?: if (m.type == "image") url else m.thumbnailUrl
            FeedMedia(
                id = "",
                url = url,
                thumbnailUrl = thumbnailUrl,
                spriteSheetUrl = m.spriteSheetUrl,
                spriteVttUrl = m.spriteVttUrl,
                hlsManifestUrl = m.hlsManifestUrl,
                duration = m.duration,
                type = m.type.orEmpty(),
                width = m.width,
                height = m.height,
            )
        },
        poll = poll?.let {
            FeedPoll(
                id = it.id,
                question = it.question,
                options = it.options?.map { opt ->
                    PollOption(
                        id = opt.id,
                        text = opt.text,
                        voteCount = opt.voteCount,
                        imageUrl = opt.imageUrl,
                        order = opt.order,
                    )
                },
                allowMultiple = it.allowMultiple,
                expiresAt = it.expiresAt,
                isActive = it.isActive,
                totalVotes = it.totalVotes,
                userVotedOptionId = it.userVotedOptionId,
                userHasVoted = it.userHasVoted,
                updatedAt = it.updatedAt,
            )
        },
        communityId = community?.id,
        communityDetails = community?.let {
            // When name is null, communityDetails is null even though communityId is set.
            CommunityDetails(id = it.id, name = it.name ?: return@let null)
        },
        comments = comments,
        likes = likes,
        reposts = reposts,
        saves = saves,
        createdAt = createdAt,
        isArchived = isArchived,
        // Parent feed, null when absent
        parentFeed = parentFeed?.toFeed(),
    )
}
