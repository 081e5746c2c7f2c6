// Stand-in for LiveKit's incoming text stream (see io/livekit/android/LiveKit.kt): the chunks another
// participant sends on a topic. No other participant is in a room here, so none arrives.
package io.livekit.android.room.datastream.incoming

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList

class TextStreamReceiver internal constructor(private val chunks: Flow<String>) {
    /** Every chunk of the stream, once the sender has finished it. */
    suspend fun readAll(): List<String> = chunks.toList()
}
