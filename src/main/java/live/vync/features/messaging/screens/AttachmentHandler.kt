/*
 * Turns content URIs from a picker into chat attachments and sends them through the chat view
 * model, along with a handler for sending text. For each URI, AttachmentHandler tries to keep a
 * persistable read grant. It then copies the bytes into a uniquely named cache file and wraps that
 * copy as a FILE-type MediaFile. Each built file is sent with the id of the current reply target.
 * The shared reply-target state is cleared only once at least one file was built, and a toast
 * shows when none could be. ContentSendHandler sends text content the same way and always clears
 * the reply target afterwards.
 */
package live.vync.features.messaging.screens

import timber.log.Timber
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.compose.runtime.MutableState
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.features.messaging.attachments.MediaDownloads
import live.social.features.messaging.models.Message
import live.vync.features.messaging.viewmodel.ChatViewModel
import uriutils.UriLabels
import java.io.File
import java.util.Locale
import java.util.UUID

class AttachmentHandler(
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val replyTarget: MutableState<Message?>
) : (List<Uri>) -> Unit {

    override fun invoke(uris: List<Uri>) {
        // An empty list, such as a cancelled picker, returns here, so no toast is shown.
        if (uris.isEmpty()) return
        uris.forEach { uri ->
            runCatching {
                // runCatching swallows the SecurityException thrown when the provider offers no
                // persistable grant, so the copy below still runs with the temporary grant.
                context.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
        // A URI that fails becomes null and is dropped, so one bad pick does not block the rest of
        // the selection.
        val mediaFiles = uris.mapNotNull { uri ->
            buildMediaFile(uri)
        }
        if (mediaFiles.isEmpty()) {
            Toast.makeText(context, "Unable to attach selected file", Toast.LENGTH_SHORT).show()
        }
        // Every file is sent with the same reply id, which is read before the target is cleared
        // below.
        mediaFiles.forEach { mediaFile ->
            viewModel.sendMediaItem(mediaFile, replyTarget.value?.id)
        }
        if (mediaFiles.isNotEmpty()) {
            replyTarget.value = null
        }
    }

    private fun buildMediaFile(uri: Uri): MediaFile? {
        val resolver = context.contentResolver
        return try {
            // A provider that reports no type gets the generic binary MIME type.
            val mimeType = resolver.getType(uri) ?: "application/octet-stream"
            val titleFallback = "file_${System.currentTimeMillis()}"
            var displayName = titleFallback
            // The size stays 0 when the provider has no SIZE column or reports it as null.
            var size = 0L
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    // Only the first cursor row is read. An empty cursor keeps the fallback name
                    // and a size of 0.
                    if (cursor.moveToFirst()) {
                        if (nameIndex != -1) {
                            // A null display name keeps the timestamp-based fallback.
                            displayName = cursor.getString(nameIndex) ?: displayName
                        }
                        if (sizeIndex != -1 && !cursor.isNull(sizeIndex)) {
                            size = cursor.getLong(sizeIndex)
                        }
                    }
                }
            val extension = if (mimeType.isNotBlank()) {
                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            } else {
                null
            }
            val safeTitle = MediaDownloads.sanitizeFileName(displayName, extension, titleFallback)
            // The extension comes from the sanitized title's last dot, lowercased. For example,
            // "Report.PDF" gives "pdf". With no dot, substringAfterLast returns "", so the MIME
            // extension is used, and "bin" when MimeTypeMap knows none.
            val ext = safeTitle.substringAfterLast('.', "").lowercase(Locale.US)
                .ifBlank { extension ?: "bin" }
            // The millisecond timestamp plus a random UUID keeps names distinct even when several
            // files are copied in the same millisecond.
            val tempFile = File(context.cacheDir, "picked_${System.currentTimeMillis()}_${UUID.randomUUID()}.$ext")
            // A null input stream makes buildMediaFile return null, so the URI is skipped.
            resolver.openInputStream(uri)?.use { input ->
                tempFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: return null
            // The copied byte count is preferred, and the provider-reported size is used only when
            // the copy is empty.
            val localSize = tempFile.length().takeIf { it > 0L } ?: size
            // The MediaFile points at the cache copy, not the picked URI, and createdAt is in
            // seconds rather than milliseconds.
            MediaFile(
                uri = Uri.fromFile(tempFile),
                type = MediaType.FILE,
                name = safeTitle,
                size = localSize,
                createdAt = System.currentTimeMillis() / 1000,
                mimeType = mimeType
            )
        } catch (e: Exception) {
            // Any failure is logged and yields null, so it behaves like an unreadable pick.
            Timber.tag("AttachmentFiles").w(e, "Unable to attach %s", UriLabels.describe(uri))
            null
        }
    }
}

/**
 * A function object that can be passed wherever a String callback is expected.
 */
class ContentSendHandler(
    private val viewModel: ChatViewModel,
    private val context: Context,
    private val replyTarget: MutableState<Message?>
) : (String) -> Unit {

    override fun invoke(content: String) {
        viewModel.sendContent(context, content, replyTarget.value?.id)
        // This runs right after sendContent returns, whatever the outcome of the send, so a reply
        // applies to one send only.
        replyTarget.value = null
    }
}
