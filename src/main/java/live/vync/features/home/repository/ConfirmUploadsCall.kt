/*
 * Wraps the given assets in a single ConfirmUploadRequest, sends one bulk confirm call, and
 * returns the raw Retrofit response.
 */
package live.vync.features.home.repository

import live.vync.features.home.api.ConfirmAsset
import live.vync.features.home.api.ConfirmUploadRequest
import live.vync.features.home.api.ConfirmUploadResponse

import retrofit2.Response

suspend fun MediaRepository.api_call(assets: List<ConfirmAsset>): Response<ConfirmUploadResponse> {
    return mediaApi.confirmUploadBulk(ConfirmUploadRequest(assets))
}
