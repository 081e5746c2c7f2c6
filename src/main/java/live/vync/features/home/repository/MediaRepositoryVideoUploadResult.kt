/*
 * Exposes mediaApi.getMyVideoUpload through MediaRepository, returning the raw Retrofit Response
 * for callers to check.
 */
package live.vync.features.home.repository

import retrofit2.Response
import live.vync.features.home.api.MyVideoUploadResponse

suspend fun MediaRepository.fetchMyVideoUpload(): Response<MyVideoUploadResponse> {
    return mediaApi.getMyVideoUpload()
}
