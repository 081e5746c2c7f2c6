/*
 * Loads and caches the signed-in user's profile and pages through follow lists. Profile reads go
 * through REST via safeApiCall. A successful fetch or update is converted with toEntity and
 * written to userDao under the active account from ownerScope, and toUser turns rows back into
 * User objects. Follow lists use ApolloClient queries of PAGE_SIZE rows. followPage wraps each
 * query so any exception except cancellation becomes an ApiError2, and the toFollowUser overloads
 * map each generated result type through followUser into FollowUser. cachedCurrentUserId is shared
 * by getCurrentUserId, the profile fetch and clearCachedCurrentUserId.
 */
package live.vync.features.profile.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import live.social.UserFollowersQuery
import live.social.UserFollowersYouFollowQuery
import live.social.UserFollowingQuery
import live.social.UserFollowingSearchQuery
import live.social.UserDetails
import live.social.UserProfile
import live.social.UserFollowingResult
import live.social.UserDetailsBadge
import live.vync.core.account.AccountRegistrar
import live.vync.core.database.OwnerScope
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.core.storage.StorageManager
import live.vync.features.auth.models.User
import live.vync.features.auth.models.VerificationBadge
import live.vync.features.home.database.FeedDao
import live.vync.features.profile.api.FollowRequest
import live.vync.features.profile.api.FollowResponse
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.api.UnfollowResponse
import live.vync.features.profile.api.UpdateProfileRequest
import live.vync.features.profile.database.UserDao
import live.vync.features.profile.database.UserEntity
import live.vync.features.profile.models.FollowListResponse
import live.vync.features.profile.models.FollowUser
import live.vync.features.profile.models.PostNotificationsRequest
import live.vync.features.profile.models.PostNotificationsResponse
import live.vync.features.profile.models.VerificationBadgeItem

/**
 * The signed-in user's profile (REST, cached per owner in [UserDao]), follow relations and the
 * followers/following lists (GraphQL).
 */
@Singleton
class ProfileRepository @Inject constructor(
    val profileApi: ProfileApi,
    val userDao: UserDao,
    private val feedDao: FeedDao,
    private val storageManager: StorageManager,
    val ownerScope: OwnerScope,
    private val accountRegistrar: AccountRegistrar,
    private val apolloClient: ApolloClient,
) {

    /**
     * Ignoring unknown keys lets stored badge JSON still decode in toUser when it holds fields
     * that VerificationBadge does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Volatile so that a write made on one thread is seen by reads on another. getCurrentUserId
     * fills it lazily, and a successful profile fetch also sets it.
     */
    @Volatile
    private var cachedCurrentUserId: String? = null

    /** The signed-in user's id: the one last seen, else the one stored at login. */
    fun getCurrentUserId(): String? =
        cachedCurrentUserId ?: storageManager.getPlainString("userId")?.also { cachedCurrentUserId = it }

    /**
     * After clearing, the next getCurrentUserId reads the id stored under "userId" again.
     */
    fun clearCachedCurrentUserId() {
        cachedCurrentUserId = null
    }

    /** The cached profile of [userId], or of the latest cached user; null while none is cached. */
    fun getCachedUserProfile(userId: String? = null): Flow<User?> = flow {
        // A null userId falls back to the signed-in id, which may itself be null.
        // collectCachedUserProfile does the emitting on this collector.
        collectCachedUserProfile(this, userId ?: getCurrentUserId())
    }

    /**
     * Emits the cached profile first (unless [forceRefresh]) or EmptyResult, then the fetched one.
     * A failed fetch falls back to the cache when there is one and no refresh was asked for.
     */
    fun getCurrentUserProfile(forceRefresh: Boolean = false): Flow<BaseResult<User>> = flow {
        // The cache is partitioned by account, so the lookup uses the active account's id together
        // with the user id.
        val owner = ownerScope.activeAccountId()
        val cached = getCurrentUserId()?.let { userDao.getUserById(owner, it) }?.let(::toUser)
        // The first emission always comes before the network call, so a collector gets a value at
        // once. It is the cached user, or EmptyResult when there is none or forceRefresh is true.
        if (cached != null && !forceRefresh) emit(NetworkSuccess(cached)) else emit(EmptyResult)
        when (val result = safeApiCall { profileApi.getCurrentUserProfile() }) {
            is NetworkResult.Success -> {
                val user = result.data
                // A profile without an id leaves the remembered id as it was.
                user.id?.let { cachedCurrentUserId = it }
                // toEntity stamps the row with the account that is active at insert time.
                userDao.insertUser(toEntity(user))
                emit(NetworkSuccess(user))
            }
            is ApiError2 -> emit(if (cached != null && !forceRefresh) NetworkSuccess(cached) else result)
            is EmptyResult -> Unit
        }
    }

    /** Any user's profile by id, from the cache and then the network. */
    fun getUserProfileById(userId: String, refresh: Boolean = false): Flow<Any?> = flow {
        // UserProfileByIdBlock receives refresh, this repository and the flow's collector, and
        // emits into the collector directly.
        UserProfileByIdBlock(refresh, this@ProfileRepository, userId).invoke(this)
    }

    /** Saves the changed fields and caches the user the server sends back. */
    suspend fun updateUserProfile(request: UpdateProfileRequest): BaseResult<User> =
        when (val result = safeApiCall { profileApi.updateUserProfile(request) }) {
            is NetworkResult.Success -> {
                // The server returns the saved user inside a wrapper, and only that user is
                // cached, under the active account. An ApiError2 or EmptyResult is passed back
                // unchanged and leaves the cache untouched.
                val user = result.data.user
                userDao.insertUser(toEntity(user))
                NetworkSuccess(user)
            }
            is ApiError2 -> result
            is EmptyResult -> result
        }

    /**
     * Only is_private is set; the other request fields keep UpdateProfileRequest's defaults.
     */
    suspend fun updateProfilePrivacy(isPrivate: Boolean): BaseResult<User> =
        updateUserProfile(UpdateProfileRequest(is_private = isPrivate))

    /**
     * Only cover_url is set; the cached user is replaced by whatever the server returns.
     */
    suspend fun updateCoverUrl(coverUrl: String): BaseResult<User> =
        updateUserProfile(UpdateProfileRequest(cover_url = coverUrl))

    /**
     * Follow and unfollow go straight to the API and change nothing cached, so stored follower
     * counts stay as they were until the profile is fetched again.
     */
    suspend fun followUser(userId: String): BaseResult<FollowResponse> =
        safeApiCall { profileApi.followUser(FollowRequest(userId)) }

    suspend fun unfollowUser(userId: String): BaseResult<UnfollowResponse> =
        safeApiCall { profileApi.unfollowUser(FollowRequest(userId)) }

    /** Turns notifications of [userId]'s new posts on or off. */
    suspend fun setPostNotifications(userId: String, enabled: Boolean): BaseResult<PostNotificationsResponse> =
        safeApiCall { profileApi.setPostNotifications(PostNotificationsRequest(userId, enabled)) }

    /**
     * Accepting or rejecting a request is a plain API call that leaves the cache alone, like
     * follow and unfollow.
     */
    suspend fun acceptFollowRequest(userId: String): BaseResult<FollowResponse> =
        safeApiCall { profileApi.acceptFollowRequest(FollowRequest(userId)) }

    suspend fun rejectFollowRequest(userId: String): BaseResult<UnfollowResponse> =
        safeApiCall { profileApi.rejectFollowRequest(FollowRequest(userId)) }

    /** A page of [userId]'s followers; a non-blank [query] keeps those whose names hold it. */
    suspend fun getFollowers(userId: String, cursor: String? = null, query: String = ""): BaseResult<FollowListResponse> =
        followPage {
            // Asks for PAGE_SIZE rows after cursor. A null cursor is sent as an explicit null
            // value rather than left out.
            val page = apolloClient.query(UserFollowersQuery(userId, Optional.present(PAGE_SIZE), Optional.present(cursor)))
                .execute().dataOrThrow().userFollowers
            val users = page.results.map(::toFollowUser)
            // The query filters only this page's rows after they arrive, so a page can hold fewer
            // than PAGE_SIZE users, even none, while hasMore stays true. Example: query "an" keeps
            // a user named Dana or with username Anna, ignoring case, and drops Bob.
            FollowListResponse(page.nextCursor, page.hasMore, null, users.filter { it.matches(query) })
        }

    /** A page of [userId]'s followers that the signed-in user follows too. */
    suspend fun getFollowersYouFollow(userId: String, cursor: String? = null): BaseResult<FollowListResponse> =
        followPage {
            // This query's result also sits under userFollowers, and no search filter applies to
            // it.
            val page = apolloClient.query(UserFollowersYouFollowQuery(userId, Optional.present(PAGE_SIZE), Optional.present(cursor)))
                .execute().dataOrThrow().userFollowers
            FollowListResponse(page.nextCursor, page.hasMore, null, page.results.map(::toFollowUser))
        }

    /** A page of the users [userId] follows, searched on the server when [query] is not blank. */
    suspend fun getFollowing(userId: String, cursor: String? = null, query: String = ""): BaseResult<FollowListResponse> =
        followPage {
            // A blank query lists followings page by page. Any other text is sent to the server as
            // a search term, and nothing is filtered on the client.
            if (query.isBlank()) {
                val page = apolloClient.query(UserFollowingQuery(userId, Optional.present(PAGE_SIZE), Optional.present(cursor)))
                    .execute().dataOrThrow().userFollowing
                FollowListResponse(page.nextCursor, page.hasMore, null, page.results.map(::toFollowUser))
            } else {
                val page = apolloClient.query(UserFollowingSearchQuery(userId, Optional.present(PAGE_SIZE), Optional.present(cursor), Optional.Present(query)))
                    .execute().dataOrThrow().userFollowing
                // Search results may hold null entries, which are dropped before mapping.
                FollowListResponse(page.nextCursor, page.hasMore, null, page.results.filterNotNull().map(::toFollowUser))
            }
        }

    /**
     * Any failure of the query becomes an ApiError2 with the exception's message, including
     * GraphQL errors thrown by dataOrThrow and mapping errors. CancellationException is rethrown
     * first, so a cancelled coroutine stops instead of reporting an error.
     */
    private suspend fun followPage(call: suspend () -> FollowListResponse): BaseResult<FollowListResponse> =
        try {
            NetworkSuccess(call())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiError2(e, e.message)
        }

    /**
     * A blank query matches everyone. Otherwise a case-insensitive substring of the username or
     * full name matches, and a missing name is treated as empty.
     */
    private fun FollowUser.matches(query: String): Boolean =
        query.isBlank() || username.orEmpty().contains(query, true) || fullName.orEmpty().contains(query, true)

    /**
     * There are three overloads, one per generated result type, and all of them funnel into
     * followUser. Here each badge is cast to UserDetailsBadge; an item of another type throws, and
     * followPage turns that into an ApiError2.
     */
    private fun toFollowUser(user: UserProfile): FollowUser = followUser(user.id, user.username, user.fullName, user.avatarUrl, user.bio,
        user.isVerified, user.isPrivate, user.isFollowed,
        user.verificationBadges?.map { (it as UserDetailsBadge).let { b -> VerificationBadgeItem(b.id, b.name, b.badgeType, b.icon) } })

    /**
     * Badges of this type map field by field without a cast.
     */
    private fun toFollowUser(user: UserFollowingResult): FollowUser = followUser(user.id, user.username, user.fullName, user.avatarUrl, user.bio,
        user.isVerified, user.isPrivate, user.isFollowed,
        user.verificationBadges?.map { VerificationBadgeItem(it.id, it.name, it.badgeType, it.icon) })

    /**
     * Null badge entries are dropped before mapping.
     */
    private fun toFollowUser(user: UserDetails): FollowUser = followUser(user.id, user.username, user.fullName, user.avatarUrl, user.bio,
        user.isVerified, user.isPrivate, user.isFollowed,
        user.verificationBadges?.filterNotNull()?.map { VerificationBadgeItem(it.id, it.name, it.badgeType, it.icon) })

    /**
     * A missing id becomes an empty string. The pending, can-message and isFollowing fields are
     * not filled and keep FollowUser's null defaults.
     */
    private fun followUser(
        id: String?, username: String, fullName: String?, avatarUrl: String?, bio: String?,
        isVerified: Boolean?, isPrivate: Boolean?, isFollowed: Boolean?, badges: List<VerificationBadgeItem>?,
    ): FollowUser = FollowUser(
        id = id ?: "",
        username = username,
        fullName = fullName,
        avatarUrl = avatarUrl,
        bio = bio,
        isVerified = isVerified,
        isPrivate = isPrivate,
        isFollowed = isFollowed,
        verificationBadges = badges
    )

    /**
     * Stores the user under the account that is active when called, and keeps the badges as one
     * JSON string. A null id becomes an empty string, which toUser later reads as no user.
     */
    fun toEntity(user: User): UserEntity = UserEntity(
        id = user.id.orEmpty(),
        ownerUserId = ownerScope.activeAccountId(),
        email = user.email,
        dateOfBirth = user.dateOfBirth,
        accountStatus = user.account_status,
        avatarUrl = user.avatar_url,
        coverUrl = user.cover_url,
        bio = user.bio,
        dateOfBirthAlt = user.date_of_birth,
        emailVerified = user.email_verified,
        followersCount = user.followers_count,
        followingCount = user.following_count,
        fullName = user.full_name,
        gender = user.gender,
        birthday = user.birthday,
        isVerified = user.is_verified,
        location = user.location,
        isPrivate = user.is_private,
        language = user.language,
        phoneNumber = user.phone_number,
        isPhoneVerified = user.is_phone_verified,
        timezone = user.timezone,
        website = user.website,
        postsCount = user.posts_count,
        role = user.role,
        username = user.username,
        isFollowed = user.is_followed,
        createdAt = user.created_at,
        updatedAt = user.updated_at,
        verificationBadges = user.verification_badges?.let { json.encodeToString(ListSerializer(VerificationBadge.serializer()), it) },
        gifterLevel = user.gifterLevel,
        gifterBadgeTier = user.gifterBadgeTier,
        hostLevel = user.hostLevel,
        hostBadgeTier = user.hostBadgeTier,
    )

    /** Null only for a row without an id; a badge column that fails to parse is dropped. */
    fun toUser(entity: UserEntity): User? {
        // Rows written for a user without an id are never turned back into a User.
        if (entity.id.isEmpty()) return null
        // A null column stays null. A badge column that cannot be decoded also yields null badges,
        // rather than failing the whole user.
        val badges = entity.verificationBadges?.let {
            try {
                json.decodeFromString(ListSerializer(VerificationBadge.serializer()), it)
            } catch (e: Exception) {
                null
            }
        }
        return User(
            id = entity.id,
            email = entity.email,
            dateOfBirth = entity.dateOfBirth,
            account_status = entity.accountStatus,
            avatar_url = entity.avatarUrl,
            cover_url = entity.coverUrl,
            bio = entity.bio,
            date_of_birth = entity.dateOfBirthAlt,
            email_verified = entity.emailVerified,
            followers_count = entity.followersCount,
            following_count = entity.followingCount,
            full_name = entity.fullName,
            gender = entity.gender,
            birthday = entity.birthday,
            is_verified = entity.isVerified,
            location = entity.location,
            is_private = entity.isPrivate,
            language = entity.language,
            phone_number = entity.phoneNumber,
            is_phone_verified = entity.isPhoneVerified,
            timezone = entity.timezone,
            website = entity.website,
            posts_count = entity.postsCount,
            role = entity.role,
            username = entity.username,
            is_followed = entity.isFollowed,
            created_at = entity.createdAt,
            updated_at = entity.updatedAt,
            verification_badges = badges,
            gifterLevel = entity.gifterLevel,
            gifterBadgeTier = entity.gifterBadgeTier,
            hostLevel = entity.hostLevel,
            hostBadgeTier = entity.hostBadgeTier,
        )
    }

    private companion object {
        /**
         * Number of rows asked for in every follow-list query.
         */
        const val PAGE_SIZE = 20
    }
}
