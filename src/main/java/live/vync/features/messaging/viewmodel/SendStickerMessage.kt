/*
 * Renders a sticker to a file, then sends it through the shared media path as a STICKER message.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import android.util.Log
import live.social.features.messaging.models.MessageType
import live.vync.features.messaging.stickers.StickerRenderer

internal suspend fun ChatViewModel.sendStickerMessage(context: Context, stickerId: String, chatId: String) {
    // A null render ends the call with only a warning log; nothing is sent or marked failed.
    val file = StickerRenderer.render(context, stickerId) ?: run {
        Log.w("ChatViewModel", "Sticker render failed for $stickerId")
        return
    }
    // Send pre-rendered sticker via standard media pipeline
    sendMediaItem(
        file = file,
        chatId = chatId,
        messageType = MessageType.STICKER
    )
}
