package app.chat.model

/** What a reply quote says of the message it answers ([ReplyPreviewData.previewLabel]). */
data object PhotoType : PreviewLabel
data object VideoType : PreviewLabel
data object GifType : PreviewLabel
data object StickerType : PreviewLabel
data object VoiceType : PreviewLabel
data object FileType : PreviewLabel
data object MessageType : PreviewLabel
data object EncryptedType : PreviewLabel
/** A quoted message with no text and no attachment. */
data object EmptyType : PreviewLabel
/** A quoted text message, shown by its text. */
data class TextType(val text: String) : PreviewLabel

/** A day label above the messages of one day: today, yesterday or a written date ([Absolute]). */
sealed interface DayLabel
data object TodayLabel : DayLabel
data object YesterdayLabel : DayLabel
