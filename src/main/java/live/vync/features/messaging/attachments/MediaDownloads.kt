/*
 * Queues a URL with the system DownloadManager and saves it under a "Nimbra" subfolder of a public
 * directory, naming the file after the URL's last path segment with reserved characters replaced.
 * downloadMedia builds the request through createRequest, which uses sanitizeFileName for the
 * name. Without a progress callback it shows the success toast once the download is queued. With a
 * callback it polls the download record every 500 ms and reports fractions until the download ends
 * or its record is gone. Failures other than cancellation are reported and end progress with null.
 */
package live.vync.features.messaging.attachments

import timber.log.Timber
import reporting.ErrorReporter
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.widget.Toast
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

private val INVALID_FILE_CHARS = charArrayOf('/', '\\', ':', '*', '?', '"', '<', '>', '|')

/**
 * Downloads through the system DownloadManager into a public directory of the given type.
 */
object MediaDownloads {
suspend fun downloadMedia(
    context: Context,
    url: String,
    directoryType: String,
    successMessageRes: Int,
    onProgress: ((Float?) -> Unit)? = null,
) {
    try {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = downloadManager.enqueue(createRequest(url, directoryType))

        // The toast here shows as soon as the download is queued, before any bytes arrive, and the
        // function returns without waiting for the result.
        if (onProgress == null) {
            Toast.makeText(context, context.getString(successMessageRes), Toast.LENGTH_SHORT).show()
            return
        }

        // Poll the download until it finishes, fails or its record disappears.
        while (true) {
            // Each poll opens a new cursor filtered to this id, and a null cursor or an empty
            // result both become NoResult.
            val state =
                downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
                    if (!cursor.moveToFirst()) {
                        NoResult
                    } else {
                        val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        val downloaded =
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val total =
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        when (status) {
                            DownloadManager.STATUS_SUCCESSFUL -> Finished(true)
                            DownloadManager.STATUS_FAILED -> Finished(false)
                            else -> {
                                // The total is not positive until the size is known, so no
                                // fraction is reported before then; 250 of 1000 bytes gives 0.25.
                                if (total > 0) {
                                    Progress(downloaded.toFloat() / total.toFloat())
                                } else {
                                    Pending
                                }
                            }
                        }
                    }
                } ?: NoResult

            when (state) {
                is Finished -> {
                    // Null tells the caller that progress has ended, whether the download
                    // succeeded or failed; only success shows the toast.
                    onProgress(null)
                    if (state.succeeded) {
                        Toast.makeText(context, context.getString(successMessageRes), Toast.LENGTH_SHORT).show()
                    }
                    break
                }
                is Progress -> {
                    onProgress(state.fraction)
                }
                // If the download record is gone, its id is reported and polling stops.
                NoResult -> {
                    Timber.tag("MediaDownloads")
                    ErrorReporter.reportMissing(downloadId)
                    onProgress(null)
                    break
                }
                Pending -> Unit
            }
            delay(500)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.tag("MediaDownloads")
        ErrorReporter.reportFailure(e)
        onProgress?.invoke(null)
    }
}

fun createRequest(url: String, directoryType: String): DownloadManager.Request {
    return DownloadManager.Request(Uri.parse(url))
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(
            directoryType,
            "Nimbra/${sanitizeFileName(Uri.parse(url).lastPathSegment.orEmpty(), null, "download")}",
        )
}

// Example: "a:b?.txt" with extension "png" gives "a_b_.txt.png", while "file." with "jpg" stays
// "file." because names ending in a dot get no extension.
fun sanitizeFileName(name: String, extension: String?, default: String): String {
    val baseName = name.takeIf { it.isNotBlank() } ?: default
    // Replace characters that are not allowed in file names.
    val sanitized =
        baseName
            .map { char -> if (char in INVALID_FILE_CHARS) '_' else char }
            .joinToString(separator = "")
            .trim()

    // This is reached only when default is blank, since a non-blank name keeps its other
    // characters and reserved ones become underscores, not spaces.
    if (sanitized.isBlank()) {
        return if (extension.isNullOrBlank()) default else "$default.${extension}"
    }
    if (sanitized.endsWith('.') || extension.isNullOrBlank()) {
        return sanitized
    }
    return "$sanitized.${extension}"
}
}
