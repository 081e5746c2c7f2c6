package live.vync.features.editor.api

import live.vync.features.editor.models.EditorAudioResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the Editor Sounds library.
 *
 *   GET  media/editor-audio/                   — list tracks (paginated)
 *   POST media/editor-audio/{id}/record_usage/ — record a usage of a track
 */
interface EditorAudioApi {

    /**
     * Null arguments are left out of the query by Retrofit, so only the filters that are set get
     * sent. Limit and offset page through the list, for example limit 20 with offset 40 for the
     * third page.
     */
    @GET("media/editor-audio/")
    suspend fun getAudioTracks(
        @Query("genre") genre: String? = null,
        @Query("mood") mood: String? = null,
        @Query("is_featured") isFeatured: Boolean? = null,
        @Query("license_type") licenseType: String? = null,
        @Query("search") search: String? = null,
        @Query("ordering") ordering: String? = null,
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null,
    ): Response<EditorAudioResponse>

    /** Records a usage event for the track with the given [id]. */
    @POST("media/editor-audio/{id}/record_usage/")
    suspend fun recordUsage(@Path("id") id: String): Response<Unit>
}
