/*
 * Sends a single multipart file part to the media upload endpoint and returns the raw Retrofit
 * response.
 */
package live.vync.features.home.repository

import live.vync.features.home.api.MediaUploadResponse

import okhttp3.MultipartBody

import retrofit2.Response

suspend fun MediaRepository.api_call(filePart: MultipartBody.Part): Response<MediaUploadResponse> {
    return mediaApi.uploadMedia(filePart)
}
