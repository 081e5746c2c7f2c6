package live.vync.features.mentions.api

import live.vync.features.mentions.models.MentionUserDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Mention Search API for autocomplete
 */
interface MentionApi {
    /**
     * Search users for @mention autocomplete.
     */
    @GET("auth/users/mention-search/")
    suspend fun searchMentions(
        @Query("q") query: String,
        @Query("limit") limit: Int
    ): Response<List<MentionUserDto>>
}
