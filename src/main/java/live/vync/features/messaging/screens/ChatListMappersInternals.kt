package live.vync.features.messaging.screens

import live.vync.core.media.MediaType2
import live.vync.core.media.PickedMedia

// Cases 7 and 8 of ChatListMappers, written against another version's PickedMedia (a picked file with a type of
// IMAGE, VIDEO or FILE and a MIME type); nothing in the program constructs them. Left out of the build (README).
internal object ChatListMappersInternals {

    fun invoke(caseIndex: Int, o: Any?): Any? {
        return when (caseIndex) {
            7 -> when ((o as PickedMedia).type) {
                MediaType2.IMAGE -> "image"
                MediaType2.VIDEO -> "video"
                MediaType2.FILE -> "file"
            }

            8 -> {
                val media = o as PickedMedia
                when (media.type) {
                    // An image keeps its MIME type only if it starts with "image/"; a missing or
                    // different value becomes "image/jpeg". Videos are always "video/mp4", and
                    // files fall back to "application/octet-stream".
                    MediaType2.IMAGE -> media.mimeType?.takeIf { it.startsWith("image/") } ?: "image/jpeg"
                    MediaType2.VIDEO -> "video/mp4"
                    MediaType2.FILE -> media.mimeType ?: "application/octet-stream"
                }
            }

            else -> Unit
        }
    }
}
