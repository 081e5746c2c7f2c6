package live.vync.features.home.repository

import com.apollographql.apollo.api.Optional

import reporting.ErrorReporter
import timber.log.Timber
import live.social.GetFeedLikesQuery
import live.vync.features.profile.models.FollowListResponse
import live.vync.features.profile.models.FollowUser
import live.vync.features.profile.models.VerificationBadgeItem
import retrofit2.Response

/**
 * Fetches one page of users who liked a feed through GraphQL and maps them into the follow-list
 * model shared with profile screens. GraphQL errors and missing data are thrown as exceptions
 * rather than returned as error responses. The caller pages by passing the returned nextCursor
 * back as cursor.
 */
internal suspend fun FeedRepository.requestFeedLikes(
    feedId: String,
    limit: Int,
    cursor: String?,
): Response<FollowListResponse> {
    Timber.tag("FeedRepository")
    ErrorReporter.reportDebug()
    val query = GetFeedLikesQuery(
        feedId = feedId,
        limit = Optional.Present(limit),
        cursor = if (cursor != null) Optional.Present(cursor) else Optional.Absent,
    )
    val response = monolithApolloClient
        .query(query)
        .execute()

    if (response.hasErrors()) {
        // Only the first error message is used when several are reported.
        val errorMsg = response.errors?.get(0)?.message ?: "Unknown GraphQL Error"
        Timber.tag("FeedRepository")
        ErrorReporter.reportError()
        throw Exception(errorMsg)
    }

    val feedLikesData = response.data?.feedLikes
    if (feedLikesData == null) {
        Timber.tag("FeedRepository")
        ErrorReporter.reportError()
        throw Exception("No data returned from Feed Likes")
    }

    val items = feedLikesData.results
    Timber.tag("FeedRepository")
    ErrorReporter.reportDebug()

    // Each result maps one-to-one, with a null id replaced by an empty string; null badge lists
    // stay null instead of becoming empty.
    val followUsers = items.map { item ->
        FollowUser(
            id = item.id ?: "",
            username = item.username,
            fullName = item.fullName,
            avatarUrl = item.avatarUrl,
            isVerified = item.isVerified,
            isFollowed = item.isFollowed,
            isPrivate = item.isPrivate,
            bio = item.bio,
            verificationBadges = item.verificationBadges?.map { vb ->
                VerificationBadgeItem(
                    id = vb.id,
                    badgeType = vb.badgeType,
                    icon = vb.icon,
                )
            },
        )
    }

    // nextCursor and hasMore are passed through unchanged from the server's page data.
    return Response.success(
        FollowListResponse(
            nextCursor = feedLikesData.nextCursor,
            hasMore = feedLikesData.hasMore,
            results = followUsers,
        )
    )
}
