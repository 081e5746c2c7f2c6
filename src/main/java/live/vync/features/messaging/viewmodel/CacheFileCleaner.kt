/*
 * Deletes temporary chat-send and upload files, but only when the file name has the matching
 * prefix and the file sits directly in the app cache directory.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import java.io.File

/**
 * Safety: chỉ xoá file nằm trực tiếp trong cacheDir của app.
 */
internal object CacheFileCleaner {
    /**
     * These prefixes are not checked by either delete method here; they only feed
     * TEMP_FILE_PREFIXES.
     */
    val MEDIA_PREFIXES = listOf("camera_", "sticker_", "voice_")

    /**
     * Prefix các file tạm trong cache.
     */
    val TEMP_FILE_PREFIXES: List<String> = MEDIA_PREFIXES + "upload_" + "chatsend_"

    fun deleteChatsendFile(context: Context, file: File?) {
        if (file == null) return
        if (!file.name.startsWith("chatsend_")) return
        if (!isInCacheDir(context, file)) return
        // A failed or refused delete is swallowed, so callers get no result either way.
        runCatching { file.delete() }
    }

    fun deleteUploadFile(context: Context, file: File?) {
        if (file == null) return
        if (!file.name.startsWith("upload_")) return
        if (!isInCacheDir(context, file)) return
        runCatching { file.delete() }
    }

    /**
     * Canonical paths resolve symlinks and "..", so cacheDir/a/../chatsend_1 passes while files in
     * subfolders fail; any IO or security error returns false.
     */
    fun isInCacheDir(context: Context, file: File): Boolean = runCatching {
        val cacheDir = context.cacheDir.canonicalFile
        val parent = file.canonicalFile.parentFile
        parent == cacheDir
    }.getOrDefault(false)
}
