/*
 * Holds the application context and checks whether a media Uri can still be read.
 */
package live.vync.features.messaging.send

import android.content.Context
import android.net.Uri
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

class AndroidChatSendFiles @Inject constructor(
    @ApplicationContext val context: Context,
) : OutgoingFiles {

    fun isAccessible(uri: Uri): Boolean = when (uri.scheme) {
        "content" -> runCatching {
            // Opening and closing a read descriptor proves access; null or a thrown error gives
            // false.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { true } ?: false
        }.getOrDefault(false)
        "file" -> uri.path?.let { File(it).exists() } == true
        else -> true // other schemes, and a missing scheme, count as accessible
    }
}
