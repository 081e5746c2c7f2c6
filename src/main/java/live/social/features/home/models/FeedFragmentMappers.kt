package live.social.features.home.models

import app.feed.FeedFieldsFollowing
import app.feed.ParentFeed2
import live.vync.features.auth.models.User
import live.vync.features.auth.models.VerificationBadge
import live.vync.features.editor.models.EditorAudioTrack

/**
 * Converts a [ParentFeed2] (nested parent feed inside [FeedFieldsFollowing]) to [Feed].
 */
fun ParentFeed2.toFeed(): Feed {
    // isVerified is derived from the badge list, not from a flag. A null or empty list gives
    // false.
    val hasBadges = user?.verification_badges?.isNotEmpty() == true

    val pollData = poll
    // With no poll the feed has a null poll. Null options stay null rather than becoming empty.
    val feedPoll = pollData?.let {
        FeedPoll(
            id = it.id,
            question = it.question,
            options = it.options?.map { opt ->
                PollOption(
                    id = opt.id,
                    text = opt.text,
                    voteCount = opt.vote_count,
                    imageUrl = opt.image_url,
                    rawOrder = opt.order,
                )
            },
            allowMultiple = it.allow_multiple,
            expiresAt = it.expires_at,
            isActive = it.is_active,
            totalVotes = it.total_votes,
            userVotedOptionId = it.user_voted_option_id,
            userHasVoted = it.user_has_voted,
            updatedAt = it.updated_at,
        )
    }

    // Fields not set here, such as type, the allow flags, saves, isArchived and parentFeed, keep
    // Feed's defaults, so a parent feed never carries its own parent.
    return Feed(
        id = id,
        views = views,
        content = content,
        title = title,
        language = language,
        isUserAnonymous = is_user_anonymous,
        revealAt = reveal_at,
        isRevealed = is_revealed,
        isLiked = is_liked,
        isReposted = is_reposted,
        isSaved = is_saved,
        user = user?.let {
            // A missing is_followed is treated as not followed.
            User(
                id = it.id,
                avatarUrl = it.avatar_url,
                fullName = it.full_name,
                isVerified = hasBadges,
                username = it.username,
                isFollowed = it.is_followed ?: false,
                verificationBadges = it.verification_badges?.map { badge ->
                    VerificationBadge(
                        id = badge.id,
                        badgeType = badge.badge_type,
                    )
                },
            )
        },
        media = media?.mapNotNull { m ->
            val url = m.url
            // A media item with an empty url is dropped. Otherwise a non-empty thumbnail_url wins.
            // Failing that, an "image" item uses its own url as the thumbnail, and any other type
            // keeps thumbnail_url as is, which may be null or empty. Example: image, url "a",
            // thumbnail "" → thumbnail "a".
            val thumbnailUrl = if (url.isEmpty()) return@mapNotNull null
            else m.thumbnail_url?.takeIf { it.isNotEmpty() }
                ?: if (m.type == "image") url else m.thumbnail_url
            // Every mapped media item gets an empty id, so id cannot tell items apart.
            FeedMedia(
                id = "",
                url = url,
                thumbnailUrl = thumbnailUrl,
                spriteSheetUrl = m.sprite_sheet_url,
                spriteVttUrl = m.sprite_vtt_url,
                duration = m.duration,
                type = m.type,
                editorAudioTrack = m.editor_audio_track_info?.let {
                    // Duration is always 0 and audioUrl always empty from this mapping, so only
                    // id, title and artist name are meaningful here.
                    EditorAudioTrack(
                        id = it.id,
                        title = it.title,
                        duration = 0f,
                        artistName = it.artist_name,
                        audioUrl = "",
                    )
                },
                width = m.width,
                height = m.height,
            )
        },
        poll = feedPoll,
        communityId = community?.id,
        communityDetails = community?.let {
            // A community with a null name yields null communityDetails, while communityId is
            // still set from the same community.
            CommunityDetails(
                id = it.id,
                name = it.name ?: return@let null,
            )
        },
        comments = comments,
        likes = likes,
        reposts = reposts,
        createdAt = created_at,
    )
}

/**
 * Converts [FeedFieldsFollowing] (feed_fields_following fragment) to [Feed].
 * [Feed.user] is the posting user, [Feed.parentFeed] the nested parent feed.
 */
fun FeedFieldsFollowing.toFeed(): Feed {
    // isVerified is true only when the user has at least one verification badge.
    val hasBadges = user?.verification_badges?.isNotEmpty() == true
    return Feed(
        id = id,
        views = views,
        content = content,
        title = title,
        type = type,
        language = language,
        isUserAnonymous = is_user_anonymous,
        revealAt = reveal_at,
        isRevealed = is_revealed,
        allowComments = allow_comments,
        allowReposts = allow_reposts,
        allowShares = allow_shares,
        allowDownloads = allow_downloads,
        allowGifts = allow_gifts,
        giftCoins = gift_coins,
        isLiked = is_liked,
        isReposted = is_reposted,
        isSaved = is_saved,
        user = user?.let {
            User(
                id = it.id,
                avatarUrl = it.avatar_url,
                fullName = it.full_name,
                isVerified = hasBadges,
                username = it.username,
                isFollowed = it.is_followed ?: false,
                verificationBadges = it.verification_badges?.map { badge ->
                    VerificationBadge(id = badge.id, badgeType = badge.badge_type)
                },
            )
        },
        media = media?.mapNotNull { m ->
            val url = m.url
            // Same media rule as the parent mapping: an empty url drops the item, a non-empty
            // thumbnail_url wins, and images fall back to their url.
            val thumbnailUrl = if (url.isEmpty()) return@mapNotNull null
            else m.thumbnail_url?.takeIf { it.isNotEmpty() }
                ?: if (m.type == "image") url else m.thumbnail_url
            FeedMedia(
                id = "",
                url = url,
                thumbnailUrl = thumbnailUrl,
                spriteSheetUrl = m.sprite_sheet_url,
                spriteVttUrl = m.sprite_vtt_url,
                hlsManifestUrl = m.hls_manifest_url,
                duration = m.duration,
                type = m.type,
                editorAudioTrack = m.editor_audio_track_info?.let {
                    EditorAudioTrack(
                        id = it.id,
                        title = it.title,
                        duration = 0f,
                        artistName = it.artist_name,
                        audioUrl = "",
                    )
                },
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
                        voteCount = opt.vote_count,
                        imageUrl = opt.image_url,
                        rawOrder = opt.order,
                    )
                },
                allowMultiple = it.allow_multiple,
                expiresAt = it.expires_at,
                isActive = it.is_active,
                totalVotes = it.total_votes,
                userVotedOptionId = it.user_voted_option_id,
                userHasVoted = it.user_has_voted,
                updatedAt = it.updated_at,
            )
        },
        communityId = community?.id,
        communityDetails = community?.let {
            // A null community name drops communityDetails but keeps communityId.
            CommunityDetails(id = it.id, name = it.name ?: return@let null)
        },
        comments = comments,
        likes = likes,
        reposts = reposts,
        saves = saves,
        createdAt = created_at,
        isArchived = is_archived,
        // Parent feed, null when absent
        parentFeed = parentFeed?.toFeed(),
    )
}
