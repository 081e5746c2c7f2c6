package live.vync.core.network

import kotlinx.coroutines.delay
import java.io.IOException

/**
 * This common supertype for results. A call ends in [Success], in [ApiError] or in [EmptyResult]
 * (no data yet; flows emit it while a request is on its way).
 */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>() {
        val value: T get() = data
    }

    /**
     * Failure result where only the exception is required and other details are optional.
     */
    data class ApiError(
        val cause: Throwable,
        val message: String? = null, // friendly message (optional)
        val errorCode: String? = null, // optional code or backend code
        val httpStatus: Int? = null, // HTTP status if available
        val errorBody: String? = null
    ) : NetworkResult<Nothing>() {
        val exception: Throwable get() = cause
        val throwable: Throwable get() = cause
    }

    /**
     * This is a shared instance. EmptyResult has no state, so one value serves every caller.
     */
    data object EmptyResult : NetworkResult<Nothing>() {
        @JvmField
        val EMPTY: EmptyResult = this
    }
}

typealias BaseResult<T> = NetworkResult<T>
typealias ApiResult<T> = NetworkResult<T>
typealias NetworkSuccess<T> = NetworkResult.Success<T>
typealias ApiSuccess<T> = NetworkResult.Success<T>
typealias ApiError2 = NetworkResult.ApiError
typealias NetworkError = NetworkResult.ApiError
typealias NetworkFailure = NetworkResult.ApiError
typealias AppError = NetworkResult.ApiError
typealias EmptyResult = NetworkResult.EmptyResult
typealias NetworkLoading = NetworkResult.EmptyResult
typealias NetworkEmptyResult = NetworkResult.EmptyResult
typealias ApiEmpty = NetworkResult.EmptyResult

/** Retries a call while its failure looks passing (no connection, timeout, server busy or down). */
object TransientRetry {
    private const val ATTEMPTS = 3
    private const val FIRST_DELAY_MS = 500L

    fun isTransient(result: ApiResult<*>): Boolean {
        if (result !is ApiError2) return false
        val status = result.httpStatus
        return if (status == null) result.cause is IOException
        else status == 408 || status == 429 || status in 500..599
    }

    suspend fun <T> retry(
        shouldRetry: (ApiResult<*>) -> Boolean = ::isTransient,
        call: suspend () -> BaseResult<T>
    ): BaseResult<T> {
        var wait = FIRST_DELAY_MS
        repeat(ATTEMPTS - 1) {
            val result = call()
            if (result !is ApiError2 || !shouldRetry(result)) return result
            delay(wait)
            wait *= 2
        }
        return call()
    }
}
