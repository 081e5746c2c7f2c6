package live.vync.core.documents

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import live.vync.features.messaging.documents.DocumentFetchEvent
import live.vync.features.messaging.documents.DocumentFinished
import live.vync.features.messaging.documents.DocumentProgress

/**
 * Downloads shared documents into the cache directory ([DocumentCachePaths.fileFor]), once per url: a file already
 * cached is handed back without a download.
 */
@Singleton
class DocumentCache @Inject constructor(@ApplicationContext private val context: Context) {

    fun fetch(url: String, fileName: String): Flow<DocumentFetchEvent> = flow {
        val target = DocumentCachePaths.fileFor(context, url, fileName)
        if (!(target.isFile && target.length() > 0)) {
            target.parentFile?.mkdirs()
            // Written beside the target and renamed when complete, so a broken download never reads as cached.
            val partial = File(target.parentFile, target.name + ".part")
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode !in 200..299) throw DocumentException("HTTP ${connection.responseCode}", null)
                val total = connection.contentLengthLong
                var written = 0L
                emit(DocumentProgress(0f))
                connection.inputStream.use { input ->
                    partial.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            if (total > 0) emit(DocumentProgress(written.toFloat() / total))
                        }
                    }
                }
            } catch (e: Exception) {
                partial.delete()
                throw e
            } finally {
                connection.disconnect()
            }
            if (!partial.renameTo(target)) throw DocumentException("could not store $fileName", null)
        }
        emit(DocumentFinished(target))
    }.flowOn(Dispatchers.IO)

    companion object
}
