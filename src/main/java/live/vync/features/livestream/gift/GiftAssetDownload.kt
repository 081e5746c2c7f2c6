/*
 * Fetches a gift asset over HTTP with the cache's client and installs it at the target path only
 * if it passes checks. Bytes stream into a sibling file and feed an MD5 digest and a running count
 * as they go. The total must equal asset.bytes and the lowercase hex digest must equal asset.md5
 * before the file is renamed onto target. Each failure is reported and yields null, except
 * coroutine cancellation, which is rethrown.
 */
package live.vync.features.livestream.gift

import timber.log.Timber
import reporting.ErrorReporter
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.io.use
import kotlinx.coroutines.ensureActive
import okhttp3.Request

// Downloads into a ".part" file, checks size and MD5, then moves it onto the target.
internal suspend fun GiftAssetCache.downloadAsset(asset: GiftAsset, target: File): File? {
    val part = File(target.parentFile, target.name + ".part")
    target.parentFile?.mkdirs()
    // Clears any partial file left by an earlier attempt before a new one starts.
    part.delete()
    return try {
        val digest = MessageDigest.getInstance("MD5")
        var bytesWritten = 0L
        val response = client.newCall(Request.Builder().url(asset.url).build()).execute()
        response.use { httpResponse ->
            val body = httpResponse.body
            if (!httpResponse.isSuccessful) {
                Timber.tag("GiftAssetCache")
                ErrorReporter.reportFailure()
                return null
            }
            if (body == null) {
                return null
            }
            body.byteStream().use { input ->
                FileOutputStream(part).use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        // Checked once per buffer, so a cancelled coroutine stops between reads by
                        // throwing CancellationException, which the first catch rethrows instead
                        // of turning into null.
                        coroutineContext.ensureActive()
                        val count = input.read(buffer)
                        if (count == -1) break
                        output.write(buffer, 0, count)
                        digest.update(buffer, 0, count)
                        bytesWritten += count
                        // Stops at the first chunk that passes the expected size: with asset.bytes
                        // = 1000, a read bringing the total to 1024 returns null without reading
                        // the rest.
                        if (bytesWritten > asset.bytes) {
                            Timber.tag("GiftAssetCache")
                            ErrorReporter.reportFailure()
                            return null
                        }
                    }
                }
            }
        }
        // Catches short bodies, such as 900 of 1000 bytes, which the loop ends without complaint.
        if (bytesWritten != asset.bytes) {
            Timber.tag("GiftAssetCache")
            ErrorReporter.reportFailure()
            return null
        }
        // Masking with 255 makes bytes unsigned, and padding keeps two digits: -1 gives "ff" and
        // 10 gives "0a". The comparison is case-sensitive, so asset.md5 must be lowercase hex.
        val actualMd5 = digest.digest().joinToString(separator = "") { byte ->
            (byte.toInt() and 255).toString(16).padStart(2, '0')
        }
        if (actualMd5 != asset.md5) {
            Timber.tag("GiftAssetCache")
            ErrorReporter.reportFailure()
            return null
        }
        // A failed rename still counts as installed when a file already sits at target.
        val installed = part.renameTo(target) || target.isFile
        if (!installed) {
            Timber.tag("GiftAssetCache")
            ErrorReporter.reportFailure()
            return null
        }
        pruneCache(emptyList())
        target
    } catch (cancellation: CancellationException) {
        part.delete()
        throw cancellation
    } catch (_: Exception) {
        Timber.tag("GiftAssetCache")
        ErrorReporter.reportException()
        null
    } finally {
        // Runs on every exit path; after a successful rename nothing remains at this path.
        part.delete()
    }
}
