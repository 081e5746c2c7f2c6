/*
 * Requests upload URLs for a batch of files in one safeApiCall. It logs before the call and again
 * according to the result type, then returns the result unchanged.
 */
package live.vync.features.home.repository

import timber.log.Timber
import reporting.ErrorReporter
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.home.api.BulkUploadFile
import live.vync.features.home.api.BulkUploadRequest
import live.vync.features.home.api.BulkUploadResponse

suspend fun MediaRepository.invoke(files: List<BulkUploadFile>): BaseResult<BulkUploadResponse> {
    // The log message parts are evaluated, but the log call itself takes no arguments
    Timber.tag("MediaRepository")
    files.size
    files.map { "${it.filename} (${it.fileType}, ${it.contentType})" }.toString()
    ErrorReporter.log()

    val result = RetrofitCalls.safeApiCall { mediaApi.getUploadUrlsBulk(BulkUploadRequest(files)) }

    // Only NetworkSuccess and ApiError2 are logged; any other BaseResult passes through without
    // logging.
    when (result) {
        is NetworkSuccess -> {
            Timber.tag("MediaRepository")
            // The success data is cast to BulkUploadResponse only to read its result count, and
            // the cast throws if the data has another type.
            val bulkResponse = result.data as BulkUploadResponse
            bulkResponse.results.size
            ErrorReporter.log()
        }
        is ApiError2 -> {
            Timber.tag("MediaRepository")
            ErrorReporter.logError()
        }
        else -> Unit
    }
    // The same result object is returned in every branch, so callers must do their own success and
    // error handling.
    return result
}
