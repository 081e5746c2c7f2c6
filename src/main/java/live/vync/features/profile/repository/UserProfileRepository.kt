/*
 * Wraps an Apollo GraphQL client to load user profiles, the current user, follow relationships and
 * a user's liked, posted and media feeds, and to follow or unfollow users, turning generated
 * response types into domain models. Read methods return cold flows that emit EmptyResult first
 * and then a NetworkSuccess or an ApiError, with the query and mapping moved to
 * Dispatchers.Default by flowOn. followUser and unfollowUser are suspend functions that return one
 * BaseResult. GraphQL errors, missing data and thrown exceptions all end as ApiError, except in
 * getFollowedByYouFollow, which returns null instead. The only state shared between calls is the
 * injected client, so the methods can be called in any order.
 */
package live.vync.features.profile.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

import kotlinx.coroutines.Dispatchers
import com.apollographql.apollo.api.Optional.Present
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import live.social.CurrentUser
import live.social.FollowUserMutation
import live.social.FollowedByYouFollowQuery
import live.social.GetMeLikedQuery
import live.social.GetMeQuery
import live.social.GetUserFeedsQuery
import live.social.GetUserMediaQuery
import live.social.GetUserProfileQuery
import live.social.UnfollowUserMutation
import live.social.FollowedByYouUser
import live.social.UserProfileResult
import live.social.UserProfileBadge
import live.social.VerificationBadgeInfo
import live.social.features.home.models.Feed
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.auth.models.FollowedByYouFollow
import live.vync.features.auth.models.KnownFollower
import live.vync.features.auth.models.User
import live.vync.features.auth.models.VerificationBadge
import live.social.features.home.models.toFeed
import live.vync.features.profile.api.FollowResponse
import live.vync.features.profile.api.UnfollowResponse

/**
 * Scoped as a javax.inject singleton, so every injection point shares this instance and its
 * ApolloClient. The class keeps no mutable fields of its own.
 */
@Singleton
class UserProfileRepository @Inject constructor(
    private val apolloClient: ApolloClient
) {

    /**
     * Each new collection of the returned flow sends a fresh query. Nothing is cached between
     * collections.
     */
    fun getUserProfile(username: String): Flow<BaseResult<User>> = flow {
        emit(EmptyResult)
        try {
            val response = apolloClient.query(GetUserProfileQuery(username)).execute()

            // When response.hasErrors() is true the flow stops here with an ApiError. The message is the first
            // entry of response.errors, or "Unknown error" if there is none.
            if (response.hasErrors()) {
                emit(ApiError(Exception(response.errors?.first()?.message ?: "Unknown error")))
                // Returning here keeps the data branch from emitting a second result. Any partial
                // data sent alongside the errors is discarded.
                return@flow
            }

            // Null both when the response has no data at all and when the userProfile field itself
            // is null.
            val data = response.data?.userProfile

            if (data != null) {
                emit(NetworkSuccess(data.toDomain()))
            } else {
                // A missing profile ends in an ApiError, as it does in getMe.
                emit(ApiError(Exception("User not found")))
            }

        } catch (e: Exception) {
            // Catches anything thrown by the query or the mapping, so collectors get an ApiError
            // value and the flow completes instead of failing.
            emit(ApiError(e))
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Returns one result and has no loading state, unlike the flow readers. It runs in the
     * caller's coroutine context, because there is no flowOn or withContext.
     */
    suspend fun followUser(userId: String): BaseResult<FollowResponse> {
        return try {
            val response = apolloClient.mutation(FollowUserMutation(userId)).execute()

            if (response.hasErrors()) {
                // GraphQL errors are checked first, so they win even when a payload is also
                // present.
                return ApiError(Exception(response.errors?.first()?.message ?: "Unknown error"))
            }

            val data = response.data?.followUser

            // Only an explicit true counts as success. A null payload and a false success both
            // give an ApiError, with the server message, if any, passed as the second argument.
            if (data?.success == true) {
                NetworkSuccess(
                    FollowResponse(
                        message = data.message,
                        status = data.status
                    )
                )
            } else {
                // For example, success=false with message "X" gives ApiError(Exception("X"), "X").
                // A null payload gives Exception("Follow failed") with a null second argument.
                ApiError(Exception(data?.message ?: "Follow failed"), data?.message)
            }

        } catch (e: Exception) {
            // Network or parsing failures end here with no second argument, unlike the
            // server-reported failure above.
            ApiError(e)
        }
    }

    /**
     * Same flow of checks as followUser, but the success payload carries only the message.
     */
    suspend fun unfollowUser(userId: String): BaseResult<UnfollowResponse> {
        return try {
            val response = apolloClient.mutation(UnfollowUserMutation(userId)).execute()

            if (response.hasErrors()) {
                return ApiError(Exception(response.errors?.first()?.message ?: "Unknown error"))
            }

            val data = response.data?.unfollowUser

            // Only an explicit true counts as success, as in followUser.
            if (data?.success == true) {
                NetworkSuccess(UnfollowResponse(message = data.message))
            } else {
                ApiError(Exception(data?.message ?: "Unfollow failed"), data?.message)
            }

        } catch (e: Exception) {
            ApiError(e)
        }
    }

    /**
     * Takes no user id, because GetMeQuery selects the user itself. The result goes through the
     * CurrentUser mapper rather than the UserProfileResult one.
     */
    fun getMe(): Flow<BaseResult<User>> = flow {
        emit(EmptyResult)

        try {
            val response = apolloClient.query(GetMeQuery()).execute()

            if (response.hasErrors()) {
                emit(ApiError(Exception(response.errors?.first()?.message ?: "Unknown error")))
                return@flow
            }

            val user = response.data?.me
            if (user != null) {
                emit(NetworkSuccess(user.toDomain()))
            } else {
                // Same "User not found" message as getUserProfile, so collectors can't tell the
                // two cases apart by message.
                emit(ApiError(Exception("User not found")))
            }

        } catch (e: Exception) {
            emit(ApiError(e))
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Unlike the other readers, this one does not check response.hasErrors(). Any data that comes
     * back is used, and every failure collapses to null, so the caller can't tell an error from an
     * empty answer.
     */
    suspend fun getFollowedByYouFollow(userId: String): FollowedByYouFollow? {
        return try {
            val resp = apolloClient.query(FollowedByYouFollowQuery(userId = userId)).execute()
            // A missing followedByYouFollow field ends the call with null before any mapping.
            val data = resp.data?.followedByYouFollow ?: return null

            FollowedByYouFollow(
                count = data.count,
                users = data.users.filterIsInstance<FollowedByYouUser>().map {
                    KnownFollower(
                        id = it.id,
                        username = it.username,
                        fullName = it.fullName,
                        avatarUrl = it.avatarUrl
                    )
                }
            )
        } catch (e: CancellationException) {
            // Let cancellation propagate
            throw e
        } catch (e: Exception) {
            // Any failure other than cancellation becomes null, and the exception is discarded.
            null
        }
    }


    /**
     * limit and offset are wrapped in Optional.Present here, while getUserFeeds passes them unwrapped.
     */
    fun getMeLiked(
        limit: Int = 20,
        offset: Int = 0
    ): Flow<BaseResult<List<Feed>>> = flow {
        // Same EmptyResult-then-result contract as getUserProfile.
        emit(EmptyResult)
        try {
            val response = apolloClient.query(
                GetMeLikedQuery(
                    limit = Optional.Present(limit),
                    offset = Optional.Present(offset)
                )
            ).execute()
            if (response.hasErrors()) {
                emit(ApiError(Exception(response.errors?.first()?.message ?: "Unknown error")))
                return@flow
            }
            // A null meLikedFeeds list becomes an empty success, so a missing field looks the same
            // as having no liked feeds.
            val feeds = response.data?.meLikedFeeds?.map { it.feedFieldsFollowing.toFeed() } ?: emptyList()
            emit(NetworkSuccess(feeds))
        } catch (e: Exception) {
            emit(ApiError(e))
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Pages through a user's feeds by offset and limit. The optional type filters are passed to
     * the server, and no filtering happens on the client.
     */
    fun getUserFeeds(
        userId: String,
        limit: Int = 20,
        offset: Int = 0,
        feedType: String? = null,
        excludeType: String? = null
    ): Flow<BaseResult<List<Feed>>> = flow {
        emit(EmptyResult)
        try {
            // A null feedType or excludeType is sent as Optional.Absent instead of being wrapped.
            val response = apolloClient.query(
                GetUserFeedsQuery(
                    userId = userId,
                    limit = limit,
                    offset = offset,
                    feedType = feedType?.let { Optional.Present(it) } ?: Optional.Absent,
                    excludeType = excludeType?.let { Optional.Present(it) } ?: Optional.Absent
                )
            ).execute()
            if (response.hasErrors()) {
                emit(ApiError(Exception(response.errors?.first()?.message ?: "Unknown error")))
                return@flow
            }
            // ✅ IMPORTANT: map isPinned through
            val payload = response.data?.userFeeds ?: emptyList()
            // copy replaces whatever isPinned toFeed produced with the flag from the outer item.
            // That flag sits beside feedFieldsFollowing, not inside it.
            val list = payload.map { item ->
                item.feedFieldsFollowing.toFeed().copy(isPinned = item.isPinned)
            }
            emit(NetworkSuccess(list))
        } catch (e: Exception) {
            emit(ApiError(e))
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Same shape as getMeLiked but scoped to userId. No pin flag is copied here.
     */
    fun getUserMedia(
        userId: String,
        limit: Int = 20,
        offset: Int = 0
    ): Flow<BaseResult<List<Feed>>> = flow {
        emit(EmptyResult)
        try {
            val response = apolloClient.query(
                GetUserMediaQuery(
                    userId = userId,
                    limit = Optional.Present(limit),
                    offset = Optional.Present(offset)
                )
            ).execute()
            if (response.hasErrors()) {
                emit(ApiError(Exception(response.errors?.first()?.message ?: "Unknown error")))
                return@flow
            }
            // A null userMedia list also becomes an empty success rather than an error.
            val media = response.data?.userMedia?.map { it.feedFieldsFollowing.toFeed() } ?: emptyList()
            emit(NetworkSuccess(media))
        } catch (e: Exception) {
            emit(ApiError(e))
        }
    }.flowOn(Dispatchers.Default)

    // Mapper for VerificationBadge from GetUserProfileQuery
    private fun toDomain(badge: UserProfileBadge): VerificationBadge {
        // Overload chosen by the argument's static type. It copies the four badge fields into the
        // snake_case domain names.
        return VerificationBadge(
            id = badge.id,
            name = badge.name,
            badge_type = badge.badgeType,
            awarded_at = badge.awardedAt
        )
    }

    // Mapper for VerificationBadge from GetMeQuery
    private fun toDomain(badge: VerificationBadgeInfo): VerificationBadge {
        // Same field copy as the UserProfileBadge overload, for the badge type of the current-user
        // query.
        return VerificationBadge(
            id = badge.id,
            name = badge.name,
            badge_type = badge.badgeType,
            awarded_at = badge.awardedAt
        )
    }

    /**
     * Missing counts become 0 and missing follow flags become false. can_message defaults to
     * true when canMessage is absent. verification_badges stays null, not empty, when the list is
     * missing.
     */
    private fun UserProfileResult.toDomain(): User = User(
        id = id,
        username = username,
        avatar_url = avatarUrl,
        cover_url = coverUrl,
        full_name = fullName,
        role = role,
        bio = bio,
        location = location,
        website = website,
        followers_count = followersCount ?: 0,
        following_count = followingCount ?: 0,
        posts_count = postsCount ?: 0,
        is_verified = isVerified,
        is_followed = isFollowed ?: false,
        is_following = isFollowing ?: false,
        is_follow_pending = isFollowPending ?: false,
        gender = gender,
        can_message = canMessage?.canMessage ?: true,
        notify_posts = notifyPosts,
        created_at = createdAt,
        verification_badges = verificationBadges?.map { toDomain(it) },
        gifterLevel = gifterLevel,
        hostLevel = hostLevel,
        gifterBadgeTier = gifterBadgeTier,
        hostBadgeTier = hostBadgeTier
    )

    /**
     * dateOfBirth fills both birthday and dateOfBirth. Fields this mapper does not pass, such as
     * is_followed or can_message, take User's own default values. Counts still fall back to 0. The
     * cast on each badge throws ClassCastException for any other type, and inside getMe that
     * exception is caught and emitted as an ApiError.
     */
    private fun CurrentUser.toDomain(): User = User(
        id = id,
        username = username,
        full_name = fullName,
        email = email,
        phone_number = phoneNumber,
        is_phone_verified = isPhoneVerified,
        bio = bio,
        avatar_url = avatarUrl,
        cover_url = coverUrl,
        birthday = dateOfBirth,
        dateOfBirth = dateOfBirth,
        gender = gender,
        is_private = isPrivate,
        is_verified = isVerified,
        role = role,
        location = location,
        website = website,
        followers_count = followersCount ?: 0,
        following_count = followingCount ?: 0,
        posts_count = postsCount ?: 0,
        created_at = createdAt,
        verification_badges = verificationBadges?.map { toDomain(it as VerificationBadgeInfo) },
        gifterLevel = gifterLevel,
        hostLevel = hostLevel,
        gifterBadgeTier = gifterBadgeTier,
        hostBadgeTier = hostBadgeTier
    )

}
