/*
 * Turns shared URI strings into MediaFile items and sends them through the view model. Strings
 * that throw while being parsed or built are dropped, and nothing is sent if no item is left.
 */
package live.vync.features.messaging.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.features.messaging.viewmodel.ChatViewModel

/**
 * 공유 URI를 전송 대상으로 구성한다.
 * 입력: sharedImageUris/textState/viewModel
 * 출력: MediaFile 구성 후 sendMedia 호출
 */
class SendSharedUris(
    private val uris: List<String>?,
    private val text: String,
    private val viewModel: ChatViewModel,
    private val textState: MutableState<String?>
) {
    suspend fun CoroutineScope.execute() {
        // Sends only when at least one URI exists.
        if (!uris.isNullOrEmpty()) {
            // 파싱에 실패한 URI는 건너뛴다
            val mediaItems = uris.mapNotNull { uriString ->
                try {
                    val uri = Uri.parse(uriString)
                    // The media type comes only from the URI text: any string containing "video"
                    // becomes VIDEO and all others become IMAGE. Size is set to 0, and the path
                    // and date come from the current clock, in milliseconds and seconds
                    // respectively.
                    MediaFile(
                        id = 0,
                        uri = uri,
                        type = if (uriString.contains("video")) MediaType2.VIDEO else MediaType2.IMAGE,
                        path = "shared_media_${System.currentTimeMillis()}",
                        size = 0,
                        dateModified = System.currentTimeMillis() / 1000
                    )
                } catch (exception: Exception) {
                    null
                }
            }
            if (mediaItems.isNotEmpty()) {
                // The message text is read from textState at call time, so it may be null.
                viewModel.sendMedia(
                    mediaItems = mediaItems,
                    text = textState.value
                )
            }
        }
    }
}
