/*
 * Sends media under its own Uri without copying, stays active while that Uri is readable, and
 * needs no cleanup.
 */
package live.vync.features.messaging.send

import live.vync.core.media.MediaFile

internal class UriMediaSource(
    private val files: AndroidChatSendFiles,
    private val media: MediaFile,
) : SendTask {
    override suspend fun send(): MediaFile = media

    override fun isActive(): Boolean = files.isAccessible(media.uri)

    override fun release() = Unit
}
