/*
 * Fetches the gift manifest from manifestUrl and parses it. Only when parsing succeeds is the raw
 * body written to the cacheDir file, where readStoredManifest can load it later. Network and HTTP
 * failures are reported and return null, and a body that fails to parse also yields null.
 */
package live.vync.features.livestream.gift

import timber.log.Timber
import reporting.ErrorReporter
import kotlin.io.use
import kotlin.io.writeText
import okhttp3.Request

internal suspend fun GiftCatalog.downloadManifest(): GiftManifest? {
    val request = Request.Builder().url(manifestUrl).build()
    val response = try {
        httpClient.newCall(request).execute()
    } catch (_: Exception) {
        Timber.tag("GiftCatalog")
        ErrorReporter.reportException()
        return null
    }

    return try {
        response.use { httpResponse ->
            val body = httpResponse.body?.string()
            if (!httpResponse.isSuccessful || body == null) {
                Timber.tag("GiftCatalog")
                ErrorReporter.reportFailure()
                return@use null
            }

            // A response that fails to parse never replaces the stored copy.
            val manifest = parseGiftManifest(body)
            if (manifest != null) {
                // A failed write is reported, but the parsed manifest is still returned.
                try {
                    cacheDir.parentFile?.mkdirs()
                    cacheDir.writeText(body)
                } catch (_: Exception) {
                    Timber.tag("GiftCatalog")
                    ErrorReporter.reportException()
                }
            }
            manifest
        }
    } catch (_: Exception) {
        Timber.tag("GiftCatalog")
        ErrorReporter.reportException()
        null
    }
}
