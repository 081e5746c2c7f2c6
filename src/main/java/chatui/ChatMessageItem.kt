package chatui

import app.chat.model.CallBubbleData
import app.chat.model.SharePreviewData
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageReaction
import live.social.features.messaging.models.MessageStatus
import live.vync.core.translation.MessageTranslation
import live.vync.features.auth.models.VerificationBadge

/** How a bubble draws its content; the chat view model picks one per message. */
enum class BubbleKind { TEXT, MEDIA, FILE, AUDIO, REPLY, FEED_SHARE, PROFILE_SHARE, COMMUNITY_SHARE, LIVE_ROOM_SHARE, CALL, SYSTEM }

/** Where a bubble stands in a run of messages from one sender. */
enum class BubblePosition { SINGLE, FIRST, MIDDLE, LAST }

enum class AttachmentKind { IMAGE, VIDEO, GIF, STICKER, AUDIO, FILE }

/** One file of a message, read from its metadata (or from its text in older messages). */
data class Attachment(
    val url: String,
    val kind: AttachmentKind,
    val durationSeconds: Int?,
    val mimeType: String?,
    val name: String?,
    val sizeBytes: Long?,
    val thumbnailUrl: String?,
    val isLocal: Boolean,
    val width: Int?,
    val height: Int?
)

/** A voice message: its length, where it plays from and its level bars (0..100). */
data class VoiceNote(val durationSeconds: Int, val url: String, val waveform: List<Int>)

/** What a reply quote shows of the message it answers. */
sealed interface ReplyPreviewContent
data object ImagePreview : ReplyPreviewContent
data object VideoPreview : ReplyPreviewContent
data object GifPreview : ReplyPreviewContent
data object VoicePreview : ReplyPreviewContent
data object FilePreview : ReplyPreviewContent
data object StickerPreview : ReplyPreviewContent
data object EncryptedPreview : ReplyPreviewContent
data object GenericPreview : ReplyPreviewContent
data class TextPreview(val text: String) : ReplyPreviewContent

data class ReplyPreview(
    val senderName: String?,
    val senderBadges: List<VerificationBadge>?,
    val preview: ReplyPreviewContent,
    val thumbnailUrl: String?,
    val kind: AttachmentKind?
)

/** Where a tap on a share card leads; the fields of the other kinds stay null. */
data class ShareTarget(
    val feedId: String? = null,
    val userHandle: String? = null,
    val communityId: String? = null,
    val roomId: String? = null,
    val hostId: String? = null,
    val roomType: String? = null
)


/** The day label drawn above the first message of each local day. */
sealed interface DayDivider
data object TodayDivider : DayDivider
data object YesterdayDivider : DayDivider
data class DateDivider(val label: String) : DayDivider

/** One row of the chat, everything the bubble draws worked out from the message. */
data class ChatMessageItem(
    val id: String,
    val message: Message,
    val isMine: Boolean,
    val showSenderName: Boolean,
    val showAvatar: Boolean,
    val senderBadges: List<VerificationBadge>?,
    val contentKind: BubbleKind,
    val reactions: List<MessageReaction>,
    val displayText: String,
    val translation: MessageTranslation?,
    val translating: Boolean,
    val linkUrl: String?,
    val createdAt: String,
    val status: MessageStatus?,
    val replyToId: String?,
    val shareTarget: ShareTarget,
    val mediaItems: List<Attachment>,
    val voiceNote: VoiceNote?,
    val replyPreview: ReplyPreview?,
    /** A shared post, profile, community or live room, read from the message metadata. */
    val shareCard: SharePreviewData?,
    val callInfo: CallBubbleData?,
    val divider: DayDivider?,
    val isEncrypted: Boolean,
    val position: BubblePosition,
    /** Hash of everything that changes how the bubble renders, for cheap diffing. */
    val contentHash: Int
)
