/*
 * Keeps an in-memory chat list for a LiveKit room and publishes read-only snapshots of it through
 * a StateFlow. Messages arrive three ways: optimistic local sends, chat messages pushed by the
 * server, and a one-time history load from the repository. Every change to the shared list happens
 * under one mutex. Stream handlers are registered at construction; if a registration throws, a
 * coroutine collects raw room data events instead and hands them to the realtime parser. shutdown
 * cancels that collector and the whole scope, which stops any launched work.
 */
package live.social.features.cylara.chat

import timber.log.Timber
import reporting.ErrorReporter
import dedup.DeduperImpl
import io.livekit.android.events.RoomEvent
import io.livekit.android.events.collect
import io.livekit.android.room.Room
import java.security.MessageDigest
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.vync.core.network.AppError
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.TransientRetry
import live.vync.features.cylara.models.CylaRaMessage
import live.vync.features.cylara.models.CylaRaRealtimeType
import live.vync.features.cylara.models.HandRaisePayload
import live.vync.features.cylara.models.HandRaiseRealtimeMessage
import live.vync.features.cylara.models.ParticipantKickedPayload
import live.vync.features.cylara.models.ParticipantKickedRealtimeMessage
import live.vync.features.cylara.models.RoleChangedPayload
import live.vync.features.cylara.models.RoleChangedRealtimeMessage
import live.vync.features.cylara.models.RoomClosedPayload
import live.vync.features.cylara.models.RoomClosedRealtimeMessage
import live.vync.features.cylara.models.SettingsChangedPayload
import live.vync.features.cylara.models.SettingsChangedRealtimeMessage
import live.vync.features.cylara.models.SpeakerInvitePayload
import live.vync.features.cylara.models.SpeakerInviteRealtimeMessage
import live.vync.features.cylara.models.UnknownRealtimeMessage
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.auth.models.VerificationBadge
import live.vync.features.cylara.realtime.RealtimeMessageJson as realtimeJson
class CylaRaChatManager(
  private val room: Room,
  private val userId: String,
  private val displayName: String,
  private val avatarUrl: String?,
  private val repository: CylaRaRepository?,
  private val senderProfile: ChatSenderProfileState
) : CylaRaChatService {

  /**
   * Each update assigns a fresh copy of the working list, so collectors never see later in-place
   * changes.
   */
  private val _messages = MutableStateFlow<List<CylaRaMessage>>(emptyList())
  val messages: StateFlow<List<CylaRaMessage>> = _messages.asStateFlow()

  /**
   * Set only when a stream handler registration failed at construction; both
   * setupDataReceivedFallback and shutdown cancel it.
   */
  private var dataReceivedFallbackJob: Job? = null

  /**
   * The SupervisorJob keeps one failing child coroutine from cancelling the others; the scope
   * stays usable until shutdown cancels it.
   */
  internal val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
  /**
   * Guards _messageList and historyLoading; addMessage, removeMessageById, mergeHistoryMessages
   * and the history flag updates all take it.
   */
  private val mutex = Mutex()
  /**
   * Set when a history load starts and cleared only on an error result or exception, so after a
   * success later calls return early.
   */
  private var historyLoading = false

  /**
   * Working copy behind the flow; replaceMessages and mergeHistoryMessages rebuild it, and it is
   * changed only while the mutex is held.
   */
  private val _messageList = mutableListOf<CylaRaMessage>()
  private val maxMessages = 5000
  /**
   * Keyed by message id and timestamp; used only during history merges, not by addMessage.
   */
  private val messageDeduper =
    DeduperImpl(
      keyOf = { message: CylaRaMessage -> message.id },
      timestamp = { message: CylaRaMessage -> message.timestamp }
    )

  private var messageListener: ((CylaRaMessage) -> Unit)? = null
  private var roomTitleListener: ((String) -> Unit)? = null
  private var errorListener: ((String, String) -> Unit)? = null

  init {
    // Both flags start as success and are cleared in their catch blocks, so the fallback runs only
    // for a registration that threw.
    var registeredDataStream = true
    val registeredChatStream =
      try {
        room.registerTextStreamHandler("lk.chat", TextStreamHandler(this))
        true
      } catch (e: Exception) {
        Timber.tag(TAG)
        ErrorReporter.recordException()
        false
      }

    try {
      room.registerTextStreamHandler("", DataStreamHandler(this))
    } catch (e: Exception) {
      Timber.tag(TAG)
      ErrorReporter.recordRegistrationFailure()
      registeredDataStream = false
    }

    // Example: if only the first registration throws, the call is setupDataReceivedFallback(true,
    // false).
    if (!registeredChatStream || !registeredDataStream) {
      setupDataReceivedFallback(!registeredChatStream, !registeredDataStream)
    }
  }

  private fun setupDataReceivedFallback(chatFallback: Boolean, realtimeFallback: Boolean) {
    // Cancel any prior fallback job before launching a new one.
    dataReceivedFallbackJob?.cancel()
    // Collects until cancelled; each DataReceived payload is decoded as UTF-8 and passed to
    // handleRealtimeMessage on the Default dispatcher.
    dataReceivedFallbackJob = scope.launch {
      room.events.collect { event ->
        if (event is RoomEvent.DataReceived && (chatFallback || realtimeFallback)) {
          handleRealtimeMessage(event.data.toString(Charsets.UTF_8))
        }
      }
    }
  }

  /**
   * Skips a message whose id is already present; otherwise appends it unsorted at the end. With
   * 5000 entries, adding one removes index 0, the earliest inserted entry, which need not be the
   * oldest by timestamp.
   */
  private suspend fun addMessage(message: CylaRaMessage) {
    mutex.withLock {
      if (_messageList.any { it.id == message.id }) {
        return@withLock
      }

      val updated = _messageList.toMutableList()
      updated.add(message)
      if (updated.size > maxMessages) {
        updated.removeAt(0)
      }
      replaceMessages(updated)
    }
  }

  /**
   * Returns silently when the text is not a JSON object or has no string "type"; "payload" is
   * optional and may be null.
   */
  internal fun handleRealtimeMessage(jsonText: String) {
    val root =
      runCatching { realtimeJson.parseToJsonElement(jsonText).jsonObject }
        .getOrNull() ?: return

    val type = root["type"]?.jsonPrimitive?.contentOrNull ?: return
    val payload = root["payload"]?.jsonObject
    // The parsed message is built and then dropped; parse errors fall back to an unknown message.
    try {
      // fromRaw yields null for an unrecognised type string, which falls to the last branch.
      when (CylaRaRealtimeType.fromRaw(type)) {
        // Hand raise, settings changed and room closed need a nested payload; without one they
        // become an unknown message carrying the type.
        CylaRaRealtimeType.HAND_RAISE ->
          payload?.let {
            HandRaiseRealtimeMessage(
              realtimeJson.decodeFromJsonElement(HandRaisePayload.serializer(), it))
          } ?: UnknownRealtimeMessage(type, null)

        CylaRaRealtimeType.SETTINGS_CHANGED ->
          payload?.let {
            SettingsChangedRealtimeMessage(
              realtimeJson.decodeFromJsonElement(SettingsChangedPayload.serializer(), it))
          } ?: UnknownRealtimeMessage(type, null)

        CylaRaRealtimeType.ROOM_CLOSED ->
          payload?.let {
            RoomClosedRealtimeMessage(
              realtimeJson.decodeFromJsonElement(RoomClosedPayload.serializer(), it))
          } ?: UnknownRealtimeMessage(type, null)

        CylaRaRealtimeType.ROLE_CHANGED -> {
          // When "payload" is missing, the fields are read from the top level of the message
          // instead; a missing newRole defaults to "AUDIENCE".
          val effectivePayload =
            payload
              ?: buildJsonObject {
                put("participantId", root["participantId"] ?: JsonPrimitive(""))
                put("newRole", root["newRole"] ?: JsonPrimitive("AUDIENCE"))
              }
          RoleChangedRealtimeMessage(
            realtimeJson.decodeFromJsonElement(RoleChangedPayload.serializer(), effectivePayload)
          )
        }

        CylaRaRealtimeType.PARTICIPANT_KICKED -> {
          val effectivePayload =
            payload
              ?: buildJsonObject {
                put("kickedUserId", root["kickedUserId"] ?: JsonPrimitive(""))
                // The penalty fields are copied only when present at the top level; a missing
                // kickedUserId gets a placeholder.
                root["penaltyMinutes"]?.let { put("penaltyMinutes", it) }
                root["penaltyDisplay"]?.let { put("penaltyDisplay", it) }
              }
          ParticipantKickedRealtimeMessage(
            realtimeJson.decodeFromJsonElement(ParticipantKickedPayload.serializer(), effectivePayload)
          )
        }

        CylaRaRealtimeType.SPEAKER_INVITE -> {
          val effectivePayload =
            payload
              ?: buildJsonObject {
                put("targetUserId", root["targetUserId"] ?: JsonPrimitive(""))
                put("inviterUserId", root["inviterUserId"] ?: JsonPrimitive(""))
                put("inviterName", root["inviterName"] ?: JsonPrimitive("Host"))
                put("roomId", root["roomId"] ?: JsonPrimitive(""))
                // A missing timestamp is filled with the current epoch milliseconds; a missing
                // inviterName becomes "Host".
                put(
                  "timestamp",
                  root["timestamp"] ?: JsonPrimitive(System.currentTimeMillis())
                )
              }
          SpeakerInviteRealtimeMessage(
            realtimeJson.decodeFromJsonElement(SpeakerInvitePayload.serializer(), effectivePayload)
          )
        }

        null -> UnknownRealtimeMessage(type, payload)
      }
    } catch (e: Exception) {
      UnknownRealtimeMessage(type, payload)
    }
  }

  /**
   * List equality compares elements in order, so identical contents skip both the rewrite and the
   * flow emission.
   */
  private fun replaceMessages(messages: List<CylaRaMessage>) {
    if (messages == _messageList) return
    _messageList.clear()
    _messageList.addAll(messages)
    _messages.value = _messageList.toList()
  }

  /**
   * Removes every entry with that id and publishes a new snapshot only if at least one was
   * removed.
   */
  private suspend fun removeMessageById(messageId: String) {
    mutex.withLock {
      val removed = _messageList.removeAll { it.id == messageId }
      if (removed) {
        _messages.value = _messageList.toList()
      }
    }
  }

  override suspend fun reportMessage(
    roomId: String,
    messageId: String,
    reason: String,
    details: String,
    reporterUserId: String
  ): BaseResult<*> {
    // Without a repository, returns an AppError wrapping IllegalStateException instead of calling
    // anything.
    return repository?.reportChatMessage(
      roomId,
      messageId,
      reason,
      details,
      reporterUserId
    ) ?: AppError(cause = IllegalStateException("No chat repository"))
  }

  override suspend fun deleteMessage(roomId: String,
                                     messageId: String): DeleteResult {
    // Without a repository, returns FAILED and does not notify the error listener.
    val chatRepo = repository ?: return DeleteResult.FAILED
    // Runs the delete as a child of the manager scope and waits for it; after shutdown the scope
    // is cancelled, so await throws CancellationException.
    return scope.async {
      when (val result = chatRepo.deleteChatMessage(roomId, messageId)) {
        is NetworkSuccess<*> -> DeleteResult.DELETED
        is AppError -> {
          errorListener?.invoke("deleteMessage", result.message.orEmpty())
          DeleteResult.FAILED
        }
        else -> DeleteResult.FAILED
      }
    }.await()
  }

  fun applyServerChatMessage(
    id: String,
    senderId: String?,
    senderName: String?,
    senderAvatar: String?,
    message: String?,
    createdAtRaw: String?,
    verificationBadges: List<VerificationBadge>,
    gifterLevel: Int?,
    gifterBadgeTier: Int?,
    gifterBadgeStyleOff: Boolean?
  ) {
    // The sender profile is updated before the message is built, even if the timestamp later falls
    // back.
    senderProfile.updateIfMatch(
      senderId, gifterLevel, gifterBadgeTier, gifterBadgeStyleOff)
    val safeSenderId = senderId.orEmpty()
    // A null, empty or whitespace-only name becomes "Unknown"; other names are trimmed.
    val safeSenderName = senderName?.trim()?.takeIf { it.isNotEmpty() } ?: "Unknown"
    // A blank timestamp uses the current time; otherwise three parsers are tried in turn: offset
    // date-time, then instant, then a local date-time read as UTC. If all three fail, the current
    // time is used.
    val timestampMillis =
      if (createdAtRaw.isNullOrBlank()) {
        System.currentTimeMillis()
      } else {
        createdAtRaw
          .let { raw ->
            runCatching {
                OffsetDateTime.parse(raw).toInstant().toEpochMilli()
              }
              .recoverCatching { Instant.parse(raw).toEpochMilli() }
              .recoverCatching {
                LocalDateTime.parse(raw)
                  .toInstant(ZoneOffset.UTC)
                  .toEpochMilli()
              }
              .getOrElse { System.currentTimeMillis() }
          }
      }

    val chatMessage =
      CylaRaMessage(
        id,
        "",
        safeSenderId,
        safeSenderName,
        senderAvatar,
        message.orEmpty(),
        timestampMillis,
        false,
        verificationBadges = verificationBadges,
        gifterLevel = gifterLevel,
        gifterBadgeTier = gifterBadgeTier,
        gifterStyleOff = gifterBadgeStyleOff
      )

    // Goes through the history merge rather than addMessage, so the message is sorted by timestamp
    // and checked by the deduper; the list changes after this method has returned.
    scope.launch {
      mergeHistoryMessages(arrayListOf(chatMessage))
    }
  }

  fun applyServerMessageDeleted(messageId: String) {
    scope.launch {
      removeMessageById(messageId)
    }
  }

  /**
   * After this, launch and async on the scope start already cancelled, so later sends, merges and
   * deletes do nothing.
   */
  fun shutdown() {
    dataReceivedFallbackJob?.cancel()
    dataReceivedFallbackJob = null
    scope.cancel()
  }

  fun getMessageListener(): ((CylaRaMessage) -> Unit)? {
    return messageListener
  }

  /**
   * Returns without loading when there is no repository, or when another call has already set
   * historyLoading.
   */
  suspend fun loadChatHistory(roomId: String) {
    if (repository == null) return

    // Atomic check-and-set to prevent TOCTOU duplicate loading
    val shouldLoad =
      mutex.withLock {
        if (historyLoading) {
          false
        } else {
          historyLoading = true
          true
        }
      }
    if (!shouldLoad) return

    try {
      when (val result =
          TransientRetry.retry({ true }) {
            repository.getChatHistory(roomId)
          }) {
        is NetworkSuccess -> {
          val history = result.data
          // The title is forwarded only when it is non-blank and a listener is set.
          history.roomTitle
            ?.takeIf { it.isNotBlank() }
            ?.let { roomTitleListener?.invoke(it) }
          val mapped =
            history.messages.map { response ->
              val userInfo = response.userInfo
              senderProfile.updateIfMatch(
                userInfo.id,
                userInfo.gifterLevel,
                userInfo.gifterBadgeTier,
                userInfo.gifterStyleOff
              )
              // A missing response roomId falls back to the roomId argument.
              CylaRaMessage(
                response.id,
                response.roomId ?: roomId,
                userInfo.id,
                userInfo.displayName,
                userInfo.avatarUrl,
                response.message,
                try {
                  // Only Instant.parse is tried here; any failure stamps the message with the
                  // current time.
                  Instant.parse(response.createdAt).toEpochMilli()
                } catch (e: Exception) {
                  System.currentTimeMillis()
                },
                false,
                verificationBadges = userInfo.verificationBadges,
                gifterLevel = userInfo.gifterLevel,
                gifterBadgeTier = userInfo.gifterBadgeTier,
                gifterStyleOff = userInfo.gifterStyleOff
              )
            }
          mergeHistoryMessages(ArrayList(mapped))
        }
        is AppError -> {
          // Clearing the flag lets a later call try the load again.
          mutex.withLock { historyLoading = false }
          Timber.tag(TAG)
          ErrorReporter.recordErrorResult()
        }
        is EmptyResult -> Unit
      }
    } catch (e: Exception) {
      mutex.withLock { historyLoading = false }
      Timber.tag(TAG)
      ErrorReporter.recordException()
    }
  }

  /**
   * Holds the mutex for the whole merge, so optimistic adds and removals cannot interleave with
   * it.
   */
  private suspend fun mergeHistoryMessages(history: ArrayList<CylaRaMessage>) {
    mutex.withLock {
      val combined = (_messageList + history)
      // History and live messages are combined here, deduplicated by the deduper and then by id,
      // sorted by timestamp, and capped to the newest 5000. Entries sharing a timestamp keep their
      // combined order, because sortedBy is stable.
      val deduped =
        messageDeduper.dedupe(combined).distinctBy { it.id }

      val sorted = deduped.sortedBy { it.timestamp }
      // Example: 4990 live entries plus 13 history entries, all distinct, give 5003; takeLast
      // keeps the 5000 newest by timestamp and drops the 3 earliest.
      val updated =
        if (sorted.size > maxMessages) {
          sorted.takeLast(maxMessages)
        } else {
          sorted
        }

      _messageList.clear()
      _messageList.addAll(updated)
      _messages.value = _messageList.toList()
    }
  }

  /**
   * Whitespace-only text is ignored; otherwise the message appears at once and is sent in the
   * background.
   */
  fun sendMessage(text: String, roomId: String) {
    val trimmed = text.trim()
    if (trimmed.isEmpty()) return

    // Create message with placeholder ID for optimistic UI
    val timestamp = System.currentTimeMillis()
    val localParticipantId = room.localParticipant.sid.value
    // The hash uses the participant sid when userId is empty, but the message itself always stores
    // userId as the sender.
    val senderId = userId.ifEmpty { localParticipantId }

    // The id is "optimistic-msg-", the timestamp, a dash and 64 hex characters. The same sender,
    // text and millisecond give the same id, and addMessage then drops the repeat.
    val digest =
      MessageDigest.getInstance("SHA-256")
        .digest("$senderId|$timestamp|$trimmed".toByteArray(Charsets.UTF_8))
    val hexDigest =
      digest.joinToString("") { byte -> "%02x".format(byte) }
    val optimisticId = "optimistic-msg-$timestamp-$hexDigest"

    val message =
      CylaRaMessage(
        optimisticId,
        roomId,
        userId,
        displayName,
        avatarUrl,
        trimmed,
        timestamp,
        false,
        gifterLevel = senderProfile.level,
        gifterBadgeTier = senderProfile.tier,
        gifterStyleOff = senderProfile.styleOff,
      )

    // The local add happens before the network call, so the entry is visible while the send is in
    // flight.
    scope.launch(Dispatchers.IO) {
      addMessage(message)
      // With no repository, the result is null, so the optimistic entry stays in the list and no
      // error is reported.
      val result = repository?.sendMessage(roomId, trimmed)
      if (result is AppError) {
        // The send failed, so drop the optimistic entry again.
        removeMessageById(optimisticId)
        // Callers see the operation name "sendMessage" and the error message, or an empty string
        // if it has none.
        errorListener?.invoke("sendMessage", result.message.orEmpty())
      }
    }
  }

  /**
   * Replaces any previous listener; it is called from loadChatHistory, on whatever thread the
   * caller uses.
   */
  fun setRoomTitleListener(listener: (String) -> Unit) {
    roomTitleListener = listener
  }

  /**
   * Replaces any previous listener; sendMessage and deleteMessage call it from background
   * dispatchers, not the main thread.
   */
  fun setErrorListener(listener: (String, String) -> Unit) {
    errorListener = listener
  }

  private companion object {
    private const val TAG = "CylaRaChatManager"
  }

}
