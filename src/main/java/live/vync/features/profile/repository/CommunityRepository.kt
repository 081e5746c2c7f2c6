/*
 * Loads a user's communities from two remote endpoints and mirrors them into a local DAO table
 * keyed by active account and user id. The cached flows read the table first and fetch only on
 * refresh or when it is empty. A successful response is written through saveCommunitiesToCache,
 * and the flow then keeps emitting whatever the table holds. Every DAO call passes
 * ownerScope.activeAccountId(), so rows saved under one account are not read back under another.
 */
package live.vync.features.profile.repository

import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import live.vync.core.database.OwnerScope
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.database.CommunityDao
import live.vync.features.profile.database.CommunityEntity
import live.vync.features.profile.models.Community

@Singleton
class CommunityRepository @Inject constructor(
    private val profileApi: ProfileApi,
    private val communitiesApi: CommunitiesApi,
    communityDao: CommunityDao,
    ownerScope: OwnerScope,
) {

    private val communityDao = communityDao
    private val ownerScope = ownerScope


    /**
     * Returns one page for the given cursor. A response with null results becomes an empty
     * success, and errors and empty results pass through unchanged.
     */
    suspend fun getUserCommunities(
        userId: String,
        cursor: String? = null,
        pageSize: Int = 20
    ): BaseResult<List<Community>> {
        return when (val result = safeApiCall {
            profileApi.getUserCommunities(userId, cursor, pageSize)
        }) {
            is NetworkSuccess -> NetworkSuccess(result.data.results ?: emptyList())
            is ApiError -> result
            is EmptyResult -> result
        }
    }

    fun getUserCommunitiesWithCache(
        userId: String,
        refresh: Boolean = false
    ): Flow<BaseResult<List<Community>>> = flow {
        // The cache is only consulted when no refresh was requested
        if (refresh || communityDao.getCommunitiesByUser(
                ownerScope.activeAccountId(),
                userId
            ).first().isEmpty()
        ) {
            // EmptyResult is emitted before the network call, so collectors see it ahead of any
            // data or error.
            emit(EmptyResult)
            // Only the first page of 20 is fetched and stored. On failure the error is emitted,
            // and the flow still falls through to the cache, so an empty table then yields
            // NetworkSuccess with an empty list.
            when (val result = getUserCommunities(userId)) {
                is NetworkSuccess -> saveCommunitiesToCache(userId, result.data)
                is ApiError -> emit(result)
                is EmptyResult -> Unit
            }
        }

        // Collection keeps running, so later writes to this account and user's rows emit again.
        // For example, a fetch returning 5 communities is saved above and then surfaces here as
        // NetworkSuccess of 5.
        communityDao.getCommunitiesByUser(ownerScope.activeAccountId(), userId)
            .collect { entities ->
                emit(NetworkSuccess(entities.mapNotNull(::toCommunity)))
            }
    }.flowOn(Dispatchers.Default)

    /**
     * The rows are replaced rather than appended, so the cache holds only the last saved list for
     * this account and user.
     */
    suspend fun saveCommunitiesToCache(userId: String, communities: List<Community>) {
        val entities = withContext(Dispatchers.Default) {
            communities.map { community -> community.toEntity(userId) }
        }
        communityDao.replaceForUser(ownerScope.activeAccountId(), userId, entities)
    }

    /**
     * Stamps the active account as owner, which is the key every read path filters on.
     */
    private fun Community.toEntity(userId: String): CommunityEntity = CommunityEntity(
        id = id,
        userId = userId,
        ownerUserId = ownerScope.activeAccountId(),
        name = name,
        description = description,
        slug = slug,
        shortName = shortName,
        image = image,
        followersCount = followersCount,
        isFollowed = isFollowed,
        isOwner = isOwner,
    )

    /**
     * A row that fails to build returns null, and the mapNotNull callers drop it instead of
     * failing the whole list.
     */
    private fun toCommunity(entity: CommunityEntity): Community? = try {
        Community(
            id = entity.id,
            name = entity.name,
            description = entity.description,
            slug = entity.slug,
            shortName = entity.shortName,
            image = entity.image,
            followersCount = entity.followersCount,
            isFollowed = entity.isFollowed,
            isOwner = entity.isOwner,
        )
    } catch (exception: Exception) {
        // Cancellation is rethrown so it is not mistaken for a bad row.
        if (exception is CancellationException) throw exception
        null
    }

    suspend fun getMyCommunities(): BaseResult<List<Community>> =
        when (val result = safeApiCall { communitiesApi.getMyCommunities() }) {
            is NetworkSuccess -> NetworkSuccess(result.data)
            is ApiError -> result
            is EmptyResult -> result
        }

    /**
     * getMyCommunities takes no user id, so userId only selects the cache rows the result is
     * stored under and read from.
     */
    fun getMyCommunitiesWithCache(
        userId: String,
        refresh: Boolean = false
    ): Flow<BaseResult<List<Community>>> = flow {
        // The cache is only consulted when no refresh was requested
        if (refresh || communityDao.getCommunitiesByUser(
                ownerScope.activeAccountId(),
                userId
            ).first().isEmpty()
        ) {
            emit(EmptyResult)
            when (val result = getMyCommunities()) {
                is NetworkSuccess -> saveCommunitiesToCache(userId, result.data)
                is ApiError -> emit(result)
                is EmptyResult -> Unit
            }
        }

        communityDao.getCommunitiesByUser(ownerScope.activeAccountId(), userId)
            .collect { entities ->
                emit(NetworkSuccess(entities.mapNotNull(::toCommunity)))
            }
    }.flowOn(Dispatchers.Default)

    /**
     * Deletes only the active account's rows for this user.
     */
    suspend fun clearCachedCommunities(userId: String) {
        communityDao.deleteCommunitiesByUser(ownerScope.activeAccountId(), userId)
    }

    /**
     * Reads the table without any network call, dropping rows that fail to convert.
     */
    fun getCachedCommunities(userId: String): Flow<List<Community>> =
        communityDao.getCommunitiesByUser(ownerScope.activeAccountId(), userId).map { entities ->
            entities.mapNotNull(::toCommunity)
        }
}
