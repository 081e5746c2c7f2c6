/*
 * Copies the content behind a Uri into a new temp file in the cache directory and returns that
 * file.
 */
package live.vync.features.home.repository

import android.net.Uri

import java.io.File
import java.io.FileOutputStream

suspend fun MediaRepository.invoke(suffix: String, uri: Uri): File {
    val tempFile = File.createTempFile("upload_", suffix, context.cacheDir)
    try {
        val inputStream = context.contentResolver.openInputStream(uri)
            ?: throw Exception("Failed to open input stream")
        inputStream.use { input ->
            FileOutputStream(tempFile).use { output ->
                input.copyTo(output)
            }
        }
    } catch (e: Throwable) {
        // Any failure, including a null input stream, deletes the partial temp file before
        // rethrowing, so nothing is left behind in the cache.
        tempFile.delete()
        throw e
    }
    return tempFile
}
