/*
 * Turns Retrofit responses and thrown exceptions into BaseResult values: a usable body becomes
 * NetworkSuccess, and every failure becomes ApiError2 with a readable message. safeApiCall runs
 * the call and passes the response to toResult, which hands non-2xx responses to errorResult. The
 * HttpException branch and errorResult read the error body once, get an error code from
 * extractErrorMessage and the message text from buildErrorMessage. RetrofitCalls only forwards to
 * the top-level safeApiCall.
 */
package live.vync.core.network

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CancellationException

/**
 * Returns the nested error's code from an ApiErrorResponse body, or null when the body fails to
 * decode or has no nested code; callers store it as errorCode, apart from the message.
 */
fun extractErrorMessage(errorBody: String): String? {
    return try {
        // ignoreUnknownKeys lets bodies that carry extra fields still decode into the smaller
        // model.
        val json = Json { ignoreUnknownKeys = true }
        val error = json.decodeFromString<ApiErrorResponse>(errorBody)
        error.error?.code
    } catch (e: Exception) {
        null
    }
}

/** Builds a readable error message from the response error body, falling back to the body itself. */
fun buildErrorMessage(errorBody: String): String {
    // Parses in two stages: the flat SimpleErrorResponse shape returns early only when its error
    // string is non-empty, otherwise parsing falls through to ApiErrorResponse.
    return try {
        val json = Json { ignoreUnknownKeys = true }
        try {
            val simpleError = json.decodeFromString<SimpleErrorResponse>(errorBody)
            val errorMsg = simpleError.error
            // If the SimpleErrorResponse decode throws, the inner catch swallows it so the
            // ApiErrorResponse parse still runs.
            if (!errorMsg.isNullOrEmpty()) return errorMsg
        } catch (_: Exception) {}
        val error = json.decodeFromString<ApiErrorResponse>(errorBody)
        val nested = error.error
        val detail = error.detail
        val message = error.message
        val password = error.password
        val email = error.email
        val username = error.username
        val nonFieldErrors = error.nonFieldErrors
        val details = nested?.details
        val detailUsername = details?.get("username")?.firstOrNull()
        val detailEmail = details?.get("email")?.firstOrNull()
        val detailPassword = details?.get("password")?.firstOrNull()
        val nestedMessage = nested?.message
        // Priority runs from the first entry of each nested details field, to the nested message,
        // to the top-level lists joined with ", ", then message, then detail, and last the raw
        // body; a username list ["taken", "too short"] gives "Username: taken, too short".
        when {
            detailUsername != null -> "Username: $detailUsername"
            detailEmail != null -> "Email: $detailEmail"
            detailPassword != null -> "Password: $detailPassword"
            nestedMessage != null -> nestedMessage
            !nonFieldErrors.isNullOrEmpty() -> nonFieldErrors.joinToString(", ")
            !username.isNullOrEmpty() -> "Username: ${username.joinToString(", ")}"
            !email.isNullOrEmpty() -> "Email: ${email.joinToString(", ")}"
            !password.isNullOrEmpty() -> "Password: ${password.joinToString(", ")}"
            !message.isNullOrEmpty() -> message
            !detail.isNullOrEmpty() -> detail
            else -> errorBody
        }
    } catch (e: Exception) {
        // A failed ApiErrorResponse decode returns the raw body unchanged, so the result is never
        // null.
        errorBody
    }
}

/**
 * Converts Retrofit Response to BaseResult. Handles network and parsing errors.
 * Use safeApiCall { } for suspend calls so network errors are caught.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): BaseResult<T> {
    return try {
        val response = call()
        response.toResult()
    } catch (e: CancellationException) {
        throw e
    } catch (e: java.net.SocketTimeoutException) {
        ApiError2(
            message = "Connection timed out. Please check your internet connection.",
            cause = e
        )
    } catch (e: java.io.IOException) {
        ApiError2(
            message = "Network error. Please check your internet connection.",
            cause = e
        )
    } catch (e: HttpException) {
        // These are vars so values set inside the try still reach ApiError2 if a later step
        // throws.
        var errorCode: String? = null
        var errorBody: String? = null
        val message = try {
            // An OkHttp body can be consumed only once, so the string is kept and reused for both
            // parsing and ApiError2.
            errorBody = e.response()?.errorBody()?.string()
            Timber.tag("RetrofitExtensions")
            e.code()
            ErrorReporter.logError()
            if (!errorBody.isNullOrEmpty()) {
                errorCode = extractErrorMessage(errorBody)
                buildErrorMessage(errorBody)
            } else {
                "HTTP ${e.code()}: ${e.message()}"
            }
        } catch (_: Exception) {
            Timber.tag("RetrofitExtensions")
            ErrorReporter.logException()
            "HTTP ${e.code()}: ${e.message()}"
        }
        ApiError2(e, message, errorCode, e.code(), errorBody)
    } catch (e: kotlinx.serialization.SerializationException) {
        Timber.tag("RetrofitExtensions")
        e.message
        ErrorReporter.logException()
        Timber.tag("RetrofitExtensions")
        ErrorReporter.logHint()
        ApiError2(
            message = "JSON parsing error. Check logcat for 'RetrofitExtensions' tags to see the raw response.",
            cause = e
        )
    } catch (e: Exception) {
        // simpleName is null for anonymous classes, hence the fallback name.
        val exceptionName = e::class.simpleName ?: "Exception"
        Timber.tag("RetrofitExtensions")
        e.message
        ErrorReporter.logException()
        ApiError2(
            message = "$exceptionName: ${e.message ?: "An unexpected error occurred"}",
            cause = e
        )
    }
}

/**
 * Converts Retrofit Response to BaseResult. Returns ApiError with readable message on failure.
 */
fun <T> Response<T>.toResult(): BaseResult<T> {
    try {
        // A non-null body succeeds; an empty 204 succeeds with Unit; any other empty 2xx becomes
        // ApiError2.
        return if (isSuccessful) {
            val body = body()
            if (body != null) {
                NetworkSuccess(body)
            } else {
                // Erasure means the cast of Unit to T is not checked here, so callers get Unit as
                // the value of a 204.
                @Suppress("UNCHECKED_CAST")
                if (code() == 204) NetworkSuccess(Unit as T)
                else {
                    try {
                        errorBody()?.string() ?: raw().body?.string()
                    } catch (_: Exception) { }
                    Timber.tag("RetrofitExtensions")
                    code()
                    ErrorReporter.logError()
                    ApiError2(message = "Response body is null", cause = Exception("Response body is null"))
                }
            }
        } else {
            // Non-2xx responses go to errorResult, which parses the error body.
            errorResult()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown here as well, matching safeApiCall.
        throw e
    } catch (e: Exception) {
        return ApiError2(message = e.message ?: "Unknown error occurred", cause = e)
    }
}

/**
 * Mirrors the HttpException branch of safeApiCall for responses that were returned rather than
 * thrown, wrapping a new HttpException(this) as the cause.
 */
private fun Response<*>.errorResult(): BaseResult<Nothing> {
    var errorCode: String? = null
    var errorBodyString: String? = null
    val message = try {
        errorBodyString = errorBody()?.string()
        Timber.tag("RetrofitExtensions")
        code()
        ErrorReporter.logError()
        if (!errorBodyString.isNullOrEmpty()) {
            errorCode = extractErrorMessage(errorBodyString)
            buildErrorMessage(errorBodyString)
        } else {
            "HTTP ${code()}: Unknown error"
        }
    } catch (e: Exception) {
        Timber.tag("RetrofitExtensions")
        ErrorReporter.logException()
        "HTTP ${code()}: Error reading error body"
    }
    return ApiError2(HttpException(this), message, errorCode, code(), errorBodyString)
}

/** The same calls for the callers that name them through RetrofitCalls. */
object RetrofitCalls {
    suspend fun <T> safeApiCall(call: suspend () -> Response<T>): BaseResult<T> =
        live.vync.core.network.safeApiCall(call)

    /**
     * A second name for the same call, giving results identical to safeApiCall.
     */
    suspend fun <T> safeCall(call: suspend () -> Response<T>): BaseResult<T> =
        live.vync.core.network.safeApiCall(call)
}
