/*
 * Holds a video compression entry point that runs on the IO dispatcher.
 */
package live.vync.core.media

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoCompressor {

    suspend fun compressVideo(): Nothing = withContext(Dispatchers.IO) {
        throw NullPointerException()
    }
}
