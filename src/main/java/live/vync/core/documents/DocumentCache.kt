/*
 * fetch returns a cold flow that runs on the IO dispatcher for each collection: it serves the file
 * already on disk, or streams the response into a ".part" file beside the target, emitting
 * progress per chunk, and then renames it into place.
 */
package live.vync.core.documents

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import live.vync.features.messaging.documents.DocumentEvent
import live.vync.features.messaging.documents.DocumentFinished
import live.vync.features.messaging.documents.DocumentProgress
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Chat documents on disk: each url is downloaded once into the cache dir, under the name
 * [DocumentCachePaths.cachePath] gives it, and served from there afterwards.
 */
@Singleton
class DocumentCache @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val client = OkHttpClient()

    /**
     * The cached file of [url], downloaded first when it isn't on disk: [DocumentProgress] while
     * bytes arrive, then [DocumentFinished]. A failed download throws and leaves no file behind.
     */
    fun fetch(url: String, fileName: String?): Flow<DocumentEvent> = flow {
        val target = DocumentCachePaths.cachePath(context, url, fileName)
        // A zero-length file counts as missing and is downloaded again.
        if (target.isFile && target.length() > 0) {
            emit(DocumentFinished(target))
            return@flow
        }
        target.parentFile?.mkdirs()
        // Writing to a side file means the target name only ever holds a completed download.
        val partial = File(target.parentFile, target.name + ".part")
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Download failed: ${response.code}")
                val body = response.body ?: throw IOException("Download failed: empty body")
                // contentLength is -1 when the server sends no length.
                val total = body.contentLength()
                body.byteStream().use { input ->
                    partial.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var received = 0L
                        while (true) {
                            // On cancellation this throws, and the finally removes the partial
                            // file.
                            currentCoroutineContext().ensureActive()
                            val n = input.read(buffer)
                            if (n == -1) break
                            output.write(buffer, 0, n)
                            received += n
                            // For example, 32,768 of 131,072 bytes gives 0.25; with no known
                            // length every chunk reports 0.
                            emit(DocumentProgress(if (total > 0) received.toFloat() / total else 0f))
                        }
                    }
                }
            }
            // renameTo reports failure by returning false, so it is turned into an exception here.
            if (!partial.renameTo(target)) throw IOException("Could not store $url")
        } finally {
            // After a successful rename the partial no longer exists and this deletes nothing.
            partial.delete()
        }
        emit(DocumentFinished(target))
    }.flowOn(Dispatchers.IO)
}
