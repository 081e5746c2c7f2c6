package app.chat.model

/** What a reply quote says of the message it answers ([ReplyPreviewData.previewLabel]). */
data object PhotoType : ConversationMarker
data object VideoType : ConversationMarker
data object GifType : ConversationMarker
data object StickerType : ConversationMarker
data object VoiceType : ConversationMarker
data object FileType : ConversationMarker
data object MessageType2 : ConversationMarker
data object EncryptedType : ConversationMarker
/** A quoted message with no text and no attachment. */
data object EmptyType : ConversationMarker
/** A quoted text message, shown by its text. */
data class TextType(val text: String) : ConversationMarker

/** A day label above the messages of one day: today, yesterday or a written date ([Absolute]). */
sealed interface ChatParticipant
data object TodayLabel : ChatParticipant
data object YesterdayLabel : ChatParticipant
