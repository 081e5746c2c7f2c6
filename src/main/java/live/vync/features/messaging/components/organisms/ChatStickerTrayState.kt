package live.vync.features.messaging.components.organisms

/** Which tab the chat's sticker and GIF tray shows. */
enum class ChatStickerTrayState { STICKERS, GIF }
