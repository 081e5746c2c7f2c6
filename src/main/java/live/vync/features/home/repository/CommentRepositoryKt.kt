/*
 * Decodes cached JSON snapshots leniently, giving null instead of throwing on blank or undecodable
 * text, and maps a BaseResult payload while passing error and empty results through.
 */
package live.vync.features.home.repository

import timber.log.Timber
import reporting.ErrorReporter
import java.util.concurrent.CancellationException
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import kotlinx.serialization.json.Json

/** JSON for reading cached API responses. */
internal val cacheJson =
    Json {
        // Extra fields in a snapshot are skipped instead of failing the decode.
        ignoreUnknownKeys = true
        isLenient = true
        // A null or unknown enum value for a property with a default falls back to that default.
        coerceInputValues = true
    }

/**
 * Parse a cached JSON snapshot, or return `null` on blank input or any decoding failure.
 */
internal inline fun <reified T> decodeCached(text: String?, what: String): T? {
    if (text.isNullOrBlank()) return null
    return try {
        cacheJson.decodeFromString<T>(text)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Exception) {
        Timber.Forest
            .tag("CommentRepository")
        ErrorReporter.report(what)
        null
    }
}

/**
 * Only a success runs transform; the error and empty cases return the same object unchanged.
 */
internal fun <T, R> BaseResult<T>.map(transform: (T) -> R): BaseResult<R> {
    return when (this) {
        is NetworkSuccess -> NetworkSuccess(transform(data))
        is live.vync.core.network.ApiError2 -> this
        is live.vync.core.network.EmptyResult -> this
    }
}
