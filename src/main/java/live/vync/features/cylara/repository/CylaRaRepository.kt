/*
 * Turns the audio-room API calls into results for callers. Each public method runs its call
 * through safeApiCall. Most then pass ApiError and EmptyResult on, sometimes reported or tagged
 * with an error code, and reshape a Success payload into an id, list, snapshot or event object.
 * Participant responses are read from the user object first and from device metadata second,
 * through readMetadataValue. Scheduled and immediate rooms both go through createThenSchedule,
 * which deletes the new room again if scheduling fails. The only state kept is the camera-seat
 * count: claimCameraSeat and releaseCameraSeat write it to a StateFlow that cameraSpots exposes.
 */
package live.vync.features.cylara.repository

import live.vync.core.network.NetworkResult
import timber.log.Timber
import reporting.ErrorReporter
import app.support.AppUtils
import formatting.SpeedFormatter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import live.vync.core.network.BaseResult
import live.vync.core.network.safeApiCall
import live.social.features.cylara.CylaRaDraft
import live.social.features.cylara.AcceptedResult
import live.social.features.cylara.CylaRaEvent
import live.social.features.cylara.FailedResult
import live.social.features.cylara.InvalidInviteResult
import live.social.features.cylara.CylaRaSchedule
import live.social.features.cylara.KickResolution
import live.social.features.cylara.NotInRoom
import live.social.features.cylara.Refused
import live.social.features.cylara.SeatsFull
import live.social.features.cylara.UnkickRequest
import live.social.features.cylara.resolveKickResult
import live.social.features.cylara.api.AcceptSpeakerInviteRequest
import live.social.features.cylara.api.AddParticipantRequest
import live.social.features.cylara.api.CylaRaApi
import live.social.features.cylara.api.CylaRaSettingsBody
import live.social.features.cylara.api.CreateCylaRaRequest
import live.social.features.cylara.api.CreateRoomRequest
import live.social.features.cylara.api.MuteAllRequest
import live.social.features.cylara.api.RaiseHandRequest
import live.social.features.cylara.api.RoomParticipantResponse
import live.social.features.cylara.api.ScheduleRoomRequest
import live.social.features.cylara.api.SendMessageRequest
import live.social.features.cylara.api.SpeakerInviteRequest
import live.social.features.cylara.api.UpdateRoomSettings
import live.social.features.cylara.api.UpdateRoomSettingsRequest
import live.vync.features.cylara.level.RoomLevelProgress
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.people.DepartedPage
import live.vync.features.cylara.people.DepartedPerson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import live.features.cylara.video.CameraSeats
import live.features.cylara.video.ClaimFailed
import live.features.cylara.video.Claimed
import live.features.cylara.video.SeatTaken
import live.features.cylara.video.VideoTrackListener
import live.vync.features.auth.models.VerificationBadge
import live.vync.features.home.api.ReportRequest
import live.social.features.livestream.api.SendReactionsRequest
// Data layer for audio rooms: wraps CylaRaApi calls and maps their responses.
@Singleton
class CylaRaRepository @Inject constructor(
    internal val cylaRaApi: CylaRaApi
) {
    /**
     * Starts as CameraSeats.EMPTY, 0 of 0 seats, which isFull reports as not full. Only a
     * successful claimCameraSeat or releaseCameraSeat writes it; getRoomParticipants returns its
     * own seat copy and leaves this flow alone.
     */
    private val cameraSeats = MutableStateFlow(CameraSeats.EMPTY)

    /** The room's camera seats as the last claim or release reported them. */
    val cameraSpots: StateFlow<CameraSeats> = cameraSeats.asStateFlow()

    /**
     * Creates a room, then schedules it with the request built for its id.
     * When scheduling fails, the created room is deleted again.
     */
    private suspend fun createThenSchedule(
        draft: CylaRaDraft,
        buildRequest: (roomId: String) -> ScheduleRoomRequest
    ): BaseResult<*> {
        // The title is cut to its first 255 characters, and a blank description or community id is
        // sent as null rather than as text; comments and hand raises follow the draft's flags.
        val createResult = safeApiCall {
            cylaRaApi.createCylaRa(
                request = CreateCylaRaRequest(
                    type = "AUDIO_ROOM",
                    cohostsCanKick = false,
                    title = draft.title.take(255),
                    description = draft.description?.takeIf { it.isNotBlank() },
                    community = draft.communityId?.takeIf { it.isNotBlank() },
                    format = draft.format,
                    isAnonymous = draft.isAnonymous,
                    settings = CylaRaSettingsBody(
                        isCommentsEnabled = draft.isChatEnabled, isHandRaiseEnabled = draft.isHandRaiseEnabled
                    )
                )
            )
        }

        // Errors and empty results from creation are returned as they are, so no schedule request
        // is sent and nothing needs deleting. A success yields the id, which may still be empty.
        val roomId = when (createResult) {
            is NetworkResult.Success -> createResult.data.id
                .takeIf { it.isNotEmpty() }
                .orEmpty()

            is NetworkResult.ApiError -> return createResult
            is NetworkResult.EmptyResult -> return createResult
        }

        // An empty id becomes an ApiError here, so buildRequest and the cleanup delete are never
        // called with an empty room id.
        if (roomId.isEmpty()) {
            return NetworkResult.ApiError(
                message = "Failed to create room: Invalid response",
                cause = IllegalStateException("Room ID is empty")
            )
        }

        val scheduleResult = safeApiCall {
            // scheduleCylaRa and startCylaRa both end up here; they differ only in the request
            // buildRequest produces for the new id, so starting a room also goes through
            // scheduleRoom.
            cylaRaApi.scheduleRoom(buildRequest(roomId))
        }
        // Both a success and an EmptyResult from scheduling are final and keep the room; only an
        // ApiError leads to the delete below.
        if (scheduleResult !is NetworkResult.ApiError) return scheduleResult

        // Scheduling failed but the room already exists, so delete it. A failed
        // delete is reported but never overrides the scheduling error.
        val canceled = safeApiCall { cylaRaApi.deleteRoom(roomId) }
        if (canceled is NetworkResult.ApiError) {
            Timber.tag("CylaRaRepository")
            ErrorReporter.reportCreateFailure()
        }
        return scheduleResult
    }

    // -------------------------------------------------------------------------
    // Token & connection
    // -------------------------------------------------------------------------

    /** Returns the connection token with backslashes and quotes stripped. */
    suspend fun getConnectionToken(participantId: String): BaseResult<*> =
        when (val result = safeApiCall { cylaRaApi.getConnectionToken(participantId) }) {
            is NetworkResult.Success -> NetworkResult.Success(
                result.data.token.replace("\\", "").replace("\"", "")
            )
            is NetworkResult.ApiError, is NetworkResult.EmptyResult -> result
        }

    /**
     * On success only the handRaises list is kept; an ApiError is reported to ErrorReporter and
     * then returned unchanged, and an EmptyResult passes straight through. Unlike getHandRaises it
     * takes no status filter.
     */
    suspend fun getRoomHandRaises(roomId: String) = run {
        val result = safeApiCall { cylaRaApi.getRoomHandRaises(roomId) }
        when (result) {
            is NetworkResult.Success -> {
                NetworkResult.Success(result.data.handRaises)
            }
            is NetworkResult.ApiError -> {
                Timber.tag("CylaRaRepository")
                ErrorReporter.reportFailure()
                result
            }
            is NetworkResult.EmptyResult -> result
        }
    }

    /**
     * Looks up key in the device metadata and returns its trimmed text. It yields null when the
     * metadata or key is missing, the value is JSON null, or it trims to nothing: "  ana " gives
     * "ana", "   " gives null. Callers use it only as a fallback after the user object's own
     * field.
     */
    private fun readMetadataValue(metadata: JsonObject?, key: String): String? {
        return metadata
            ?.get(key)
            ?.jsonPrimitive
            ?.contentOrNull
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
    }

    /**
     * Fetches one page of the room's participants, including those who left, and returns a
     * DepartedPage; pass the returned nextCursor back as cursor to fetch the following page.
     */
    suspend fun getRoomParticipantHistory(
        roomId: String,
        cursor: String? = null,
        limit: Int = 100
    ): BaseResult<*> {
        return when (val r = safeApiCall {
            cylaRaApi.getRoomParticipants(
                roomId = roomId,
                includeLeft = true,
                cursor = cursor,
                limit = limit
            )
        }) {
            is NetworkResult.Success -> {
                val page = r.data
                // Filtering happens after the fetch: only entries with a non-blank leftAt are
                // kept, and departedPerson drops those without any user id. A page may therefore
                // hold fewer than limit people, even none, while nextCursor is passed on
                // unchanged.
                val people = page.participants
                    .filter { !it.leftAt.isNullOrBlank() }
                    .mapNotNull { participant -> departedPerson(participant) }
                NetworkResult.Success(
                    DepartedPage(nextCursor = page.nextCursor, people = people)
                )
            }
            is NetworkResult.ApiError -> r
            is NetworkResult.EmptyResult -> r
        }
    }

    /**
     * Returns the people currently in the room plus room-level details as a ParticipantsSnapshot;
     * errors and empty results pass through untouched.
     */
    suspend fun getRoomParticipants(roomId: String): BaseResult<*> {
        val result = safeApiCall { cylaRaApi.getRoomParticipants(roomId) }

        return when (result) {
            is NetworkResult.Success -> {
                val data = result.data
                // Every participant is mapped first, then only those whose leftAt is null are
                // kept. An empty-string leftAt therefore counts as present here, and
                // getRoomParticipantHistory, which needs a non-blank leftAt, leaves it out too.
                val participants = data.participants.map { participant ->
                    mapParticipantSnapshot(participant)
                }.filter { participant ->
                    participant.leftAt == null
                }

                // The remaining fields are copied from the response; cameraSeats stays null when
                // the response has none, and the converted value is not written to the cameraSeats
                // flow.
                NetworkResult.Success(
                    ParticipantsSnapshot(
                        seq = data.seq,
                        participants = participants,
                        roomType = data.roomType,
                        roomFormat = data.roomFormat,
                        cameraSeats = data.cameraSeats?.toSeats(),
                        isPanel = data.isPanel,
                        cohostsCanKick = data.cohostsCanKick,
                        hostLevel = data.hostLevel,
                        hostBadgeTier = data.hostBadgeTier,
                        hostStyleOff = data.hostStyleOff,
                        roomLevel = data.roomLevel,
                        maxCohosts = data.maxCohosts
                    )
                )
            }

            is NetworkResult.ApiError -> result
            is NetworkResult.EmptyResult -> result
        }
    }

    /**
     * Each field prefers the value on participant.user and falls back to the device metadata only
     * when that value is null. A blank but non-null user field is kept as is, unlike in
     * departedPerson, which also falls back on blank values.
     */
    private fun mapParticipantSnapshot(participant: RoomParticipantResponse): BackendParticipantSnapshot {
        val deviceInfo = participant.deviceInfo
        val metadata = deviceInfo?.userMetadata
        val username = participant.user?.username
            ?: readMetadataValue(metadata, "username")
        // The full name falls back from user.fullName to metadata "full_name", then to metadata
        // "name".
        val fullName = participant.user?.fullName
            ?: readMetadataValue(metadata, "full_name")
            ?: readMetadataValue(metadata, "name")
        // Prefers a non-blank full name, then a non-blank username, else null. Example: fullName
        // "" and username "kai" give name "kai"; both blank or null give null.
        val displayName = when {
            !fullName.isNullOrBlank() -> fullName
            !username.isNullOrBlank() -> username
            else -> null
        }
        // A null hasRaisedHand is stored as false. The role falls back to the metadata "role"
        // value before CylaRaRole.fromBackend maps it.
        return BackendParticipantSnapshot(
            participantId = participant.id,
            userId = participant.user?.id ?: readMetadataValue(metadata, "user_id"),
            role = CylaRaRole.fromBackend(
                participant.role ?: readMetadataValue(metadata, "role")
            ),
            name = displayName,
            username = username,
            avatarUrl = participant.user?.avatarUrl
                ?: readMetadataValue(metadata, "avatar_url"),
            isMuted = participant.isMuted,
            leftAt = participant.leftAt,
            hasRaisedHand = participant.hasRaisedHand ?: false,
            handRaiseId = participant.handRaiseId,
            verificationBadges = participant.user?.verificationBadges,
            gifterLevel = participant.user?.gifterLevel,
            gifterBadgeTier = participant.user?.gifterBadgeTier,
            gifterStyleOff = participant.user?.gifterStyleOff
        )
    }

    /**
     * Any ApiError or EmptyResult yields false; only a successful response can return true,
     * through its roomObserver flag.
     */
    suspend fun hasRoomObserverAccess(): Boolean {
        val response = (safeApiCall { cylaRaApi.getRoomObserverAccess() } as? NetworkResult.Success)
            ?.data ?: return false
        return response.roomObserver
    }

    // -------------------------------------------------------------------------
    // Room lifecycle
    // -------------------------------------------------------------------------

    suspend fun createRoom(
        name: String? = null,
        topic: String? = null,
        isPublic: Boolean = true
    ): BaseResult<*> {
        // A null name or topic is sent as an empty string.
        val result = safeApiCall {
            createRoomCall(name.orEmpty(), topic.orEmpty())
        }

        return when (result) {
            is NetworkResult.Success -> {
                val roomId = result.data.id
                // A success is reduced to the new room's id string; an empty id is turned into an
                // ApiError, so callers never receive a blank id as a success.
                if (roomId.isNotEmpty()) {
                    NetworkResult.Success(roomId)
                } else {
                    NetworkResult.ApiError(
                        message = "Failed to create room: Invalid response",
                        cause = Exception("Room ID is empty")
                    )
                }
            }

            is NetworkResult.ApiError -> result
            is NetworkResult.EmptyResult -> result
        }
    }

    // -------------------------------------------------------------------------
    // Chat
    // -------------------------------------------------------------------------

    suspend fun getChatHistory(roomId: String, limit: Int = 50) =
        safeApiCall { cylaRaApi.getChatHistory(roomId, limit) }

    suspend fun sendMessage(roomId: String, message: String): BaseResult<*> {
        val result = safeApiCall {
            cylaRaApi.sendMessage(
                SendMessageRequest(roomId = roomId, message = message)
            )
        }
        // The response body is dropped and a success carries only Unit; ApiError and EmptyResult
        // are returned as they came.
        return when (result) {
            is NetworkResult.Success -> NetworkResult.Success(Unit)
            is NetworkResult.ApiError, is NetworkResult.EmptyResult -> result
        }
    }

    suspend fun deleteChatMessage(roomId: String, messageId: String) =
        safeApiCall { cylaRaApi.deleteChatMessage(messageId = messageId, roomId = roomId) }

    suspend fun reportChatMessage(
        roomId: String,
        messageId: String,
        category: String,
        reason: String,
        additionalContext: String
    ) = safeApiCall {
        // Category, reason and additional context are wrapped in one ReportRequest sent with the
        // message and room ids.
        cylaRaApi.reportChatMessage(
            messageId,
            roomId,
            ReportRequest(category, reason, additionalContext)
        )
    }

    // -------------------------------------------------------------------------
    // Reactions
    // -------------------------------------------------------------------------

    suspend fun sendReactions(roomId: String, reactions: Map<String, Int>) =
        safeApiCall {
            // reactions maps each reaction key to a count, and the whole map is sent as one
            // SendReactionsRequest.
            cylaRaApi.sendReactions(
                roomId = roomId,
                request = SendReactionsRequest(reactions)
            )
        }

    // -------------------------------------------------------------------------
    // Hand raises
    // -------------------------------------------------------------------------

    /**
     * Creates a hand raise request for [roomId].
     */
    suspend fun raiseHand(roomId: String): BaseResult<*> {
        Timber.tag("CylaRaRepository")
        // Reported on every call before the request is sent, so it is recorded even when the
        // request later fails.
        ErrorReporter.reportRaiseStart()
        // A success is rewrapped with the same data; an ApiError is reported before being
        // returned, and an EmptyResult passes through.
        return when (val result = safeApiCall { cylaRaApi.raiseHand(RaiseHandRequest(roomId)) }) {
            is NetworkResult.Success -> NetworkResult.Success(result.data)
            is NetworkResult.ApiError -> {
                Timber.tag("CylaRaRepository")
                ErrorReporter.reportFailure()
                result
            }
            is NetworkResult.EmptyResult -> result
        }
    }

    /**
     * Accepts a hand raise. Seat errors and already answered hand raises
     * are marked with an error code.
     */
    suspend fun acceptHandRaise(handRaiseId: String): BaseResult<*> {
        return when (val result = safeApiCall { cylaRaApi.acceptHandRaise(handRaiseId) }) {
            is NetworkResult.Success -> NetworkResult.Success(result.data)
            is NetworkResult.ApiError -> {
                Timber.tag("CylaRaRepository")
                ErrorReporter.reportFailure()
                // A missing HTTP status is passed to the parsers as 0.
                val status = result.httpStatus ?: 0
                // Seat errors are checked first: SeatsFull tags the error "seats_full" and
                // NotInRoom tags it "not_in_room". Anything else, including no seat error at all,
                // goes to markedIfHandAlreadyAnswered, which may tag "already_answered" or return
                // the error untouched. The copy keeps every other field of the error.
                when (AppUtils.parseSeatsError(status, result.errorBody)) {
                    is SeatsFull -> result.copy(errorCode = "seats_full")
                    NotInRoom -> result.copy(errorCode = "not_in_room")
                    else -> markedIfHandAlreadyAnswered(result)
                }
            }
            is NetworkResult.EmptyResult -> result
        }
    }

    // -------------------------------------------------------------------------
    // Participants
    // -------------------------------------------------------------------------

    /**
     * Invites [targetUserId] to speak in [roomId].
     */
    suspend fun sendSpeakerInvite(roomId: String, targetUserId: String) = safeApiCall {
        // Returns the raw safeApiCall result; no error code is added, unlike acceptHandRaise.
        cylaRaApi.sendSpeakerInvite(
            SpeakerInviteRequest(roomId, targetUserId)
        )
    }

    /**
     * Joins [roomId] unmuted and returns the participant id and the role
     * assigned by the server.
     */
    suspend fun addParticipant(roomId: String): BaseResult<*> {
        // The participant always joins with isMuted false; the request carries no role, and the
        // response supplies it.
        return when (val result = safeApiCall {
            cylaRaApi.addParticipant(
                AddParticipantRequest(roomId = roomId, isMuted = false)
            )
        }) {
            is NetworkResult.Success -> {
                // Server decides the role
                val participantId = result.data.id
                // An empty participant id is treated as a failed call and returned as an ApiError.
                if (participantId.isNotEmpty()) {
                    // assignedRole is preferred over role; when both are null,
                    // CylaRaRole.fromBackend is given null.
                    val assignedRole = CylaRaRole.fromBackend(result.data.assignedRole ?: result.data.role)
                    NetworkResult.Success(
                        ParticipantJoinInfo(participantId = participantId, assignedRole = assignedRole)
                    )
                } else {
                    NetworkResult.ApiError(
                        message = "Failed to add participant: Invalid response",
                        cause = Exception("Participant ID is empty")
                    )
                }
            }
            is NetworkResult.ApiError -> result
            is NetworkResult.EmptyResult -> result
        }
    }

    // -------------------------------------------------------------------------
    // Audio Room creation
    // -------------------------------------------------------------------------

    /**
     * Creates a room and schedules it with [schedule].
     */
    suspend fun scheduleCylaRa(
        draft: CylaRaDraft,
        schedule: CylaRaSchedule
    ): BaseResult<*> = createThenSchedule(draft) { roomId ->
        SpeedFormatter.buildScheduleRoomRequest(draft, schedule, roomId)
    }

    /**
     * Creates a room and submits its start request.
     */
    suspend fun startCylaRa(draft: CylaRaDraft): BaseResult<*> =
        createThenSchedule(draft) { roomId -> SpeedFormatter.buildStartRoomRequest(draft, roomId) }

    /**
     * Maps a participant who left the room to a DepartedPerson.
     * Returns null only when no user id can be found.
     */
    private fun departedPerson(participant: RoomParticipantResponse): DepartedPerson? {
        val metadata = participant.deviceInfo?.userMetadata
        // user.id is used only when non-blank; otherwise the metadata "user_id" value is tried.
        val userId = participant.user?.id?.takeIf { it.isNotBlank() }
            ?: readMetadataValue(metadata, "user_id")
            ?: return null
        val username = participant.user?.username?.takeIf { it.isNotBlank() }
            ?: readMetadataValue(metadata, "username")
        // The name never ends up null: with no full name in the user object or metadata it becomes
        // the username, or an empty string when that is missing too. Example: no user object and
        // metadata holding only username "kai" gives name "kai".
        val fullName = participant.user?.fullName?.takeIf { it.isNotBlank() }
            ?: readMetadataValue(metadata, "full_name")
            ?: readMetadataValue(metadata, "name")
            ?: username.orEmpty()
        // Unlike the other fields, a blank avatarUrl on the user is kept rather than replaced from
        // metadata.
        val avatarUrl = participant.user?.avatarUrl
            ?: readMetadataValue(metadata, "avatar_url")
        return DepartedPerson(
            userId = userId,
            name = fullName,
            username = username,
            avatarUrl = avatarUrl
        )
    }

    /**
     * Shared by acceptHandRaise and rejectHandRaise. An error that
     * AppUtils.isInvalidTransitionError accepts, with a missing status read as 0, is copied with
     * errorCode "already_answered"; every other error is returned unchanged.
     */
    private fun markedIfHandAlreadyAnswered(error: NetworkResult.ApiError): NetworkResult.ApiError =
        if (AppUtils.isInvalidTransitionError(error.httpStatus ?: 0, error.errorBody)) {
            error.copy(errorCode = "already_answered")
        } else {
            error
        }

    /**
     * Success payload of addParticipant: the non-empty participant id and the role mapped from the
     * server's answer.
     */
    data class ParticipantJoinInfo(
        val participantId: String,
        val assignedRole: CylaRaRole
    )

    /**
     * One present participant as getRoomParticipants returns it. isMuted keeps the server's null,
     * while hasRaisedHand is always a concrete Boolean.
     */
    data class BackendParticipantSnapshot(
        val participantId: String,
        val userId: String?,
        val role: CylaRaRole,
        val name: String?,
        val username: String?,
        val avatarUrl: String?,
        val isMuted: Boolean?,
        val leftAt: String?,
        val hasRaisedHand: Boolean = false,
        val handRaiseId: String? = null,
        val verificationBadges: List<VerificationBadge>? = null,
        val gifterLevel: Int? = null,
        val gifterBadgeTier: Int? = null,
        val gifterStyleOff: Boolean? = null
    )

    /**
     * Success payload of getRoomParticipants. participants holds only entries whose leftAt is
     * null, and the other fields are copied from the response, cameraSeats after conversion by
     * toSeats.
     */
    data class ParticipantsSnapshot(
        val seq: Int,
        val participants: List<BackendParticipantSnapshot>,
        val roomType: String? = null,
        val roomFormat: String? = null,
        val cameraSeats: CameraSeats? = null,
        val isPanel: Boolean? = null,
        val cohostsCanKick: Boolean? = null,
        val hostLevel: Int? = null,
        val hostBadgeTier: Int? = null,
        val hostStyleOff: Boolean? = null,
        val roomLevel: RoomLevelProgress? = null,
        val maxCohosts: Int? = null
    )

    /**
     * These wrappers return safeApiCall's result unchanged, with no reporting or error codes.
     * endRoom and muteAll take a room id; leaving, cohost changes, moving to the audience, muting
     * and kicking take a participant id.
     */
    suspend fun endRoom(roomId: String) = safeApiCall { cylaRaApi.endRoom(roomId) }

    suspend fun leaveRoom(participantId: String) = safeApiCall { cylaRaApi.leaveRoom(participantId) }

    suspend fun makeCohost(participantId: String) = safeApiCall { cylaRaApi.makeCohost(participantId) }

    suspend fun removeCohost(participantId: String) = safeApiCall { cylaRaApi.removeCohost(participantId) }

    suspend fun moveToAudience(participantId: String) = safeApiCall { cylaRaApi.moveToAudience(participantId) }

    suspend fun muteParticipant(participantId: String) = safeApiCall { cylaRaApi.muteParticipant(participantId) }

    suspend fun muteAll(roomId: String) = safeApiCall { cylaRaApi.muteAll(MuteAllRequest(roomId)) }

    /**
     * Returns the users currently kicked from [roomId].
     */
    suspend fun kickedUsers(roomId: String): BaseResult<*> =
        when (val result = safeApiCall { cylaRaApi.kickedUsers(roomId) }) {
            is NetworkResult.Success -> NetworkResult.Success(result.data.kickedUsers)
            is NetworkResult.ApiError -> result
            is NetworkResult.EmptyResult -> result
        }

    /**
     * Unlike kickParticipant, unkick needs the room and user ids; resolveKickResult turns the raw
     * call result into a KickResolution.
     */
    suspend fun unkick(roomId: String, userId: String): KickResolution =
        resolveKickResult(safeApiCall { cylaRaApi.unkick(UnkickRequest(roomId, userId)) })

    suspend fun kickParticipant(participantId: String) = safeApiCall { cylaRaApi.kickParticipant(participantId) }

    /**
     * On success the returned seat counts are written to cameraSeats before Claimed is built, so
     * cameraSpots shows the same counts the caller receives.
     */
    suspend fun claimCameraSeat(participantId: String): VideoTrackListener =
        when (val result = safeApiCall { cylaRaApi.claimCameraSeat(participantId) }) {
            is NetworkResult.Success -> Claimed(result.data.toSeats().also { cameraSeats.value = it })
            is NetworkResult.ApiError -> when (result.httpStatus) {
                // HTTP 409 maps to SeatTaken; any other status, or none, becomes ClaimFailed with
                // the error message, and an empty result becomes ClaimFailed(null). No failure
                // changes cameraSeats.
                409 -> SeatTaken
                else -> ClaimFailed(result.message)
            }

            is NetworkResult.EmptyResult -> ClaimFailed(null)
        }

    /**
     * Like claimCameraSeat, a success stores the new counts in cameraSeats and also returns them;
     * errors leave the flow as it was and are returned unchanged.
     */
    suspend fun releaseCameraSeat(participantId: String): BaseResult<*> =
        when (val result = safeApiCall { cylaRaApi.releaseCameraSeat(participantId) }) {
            is NetworkResult.Success -> NetworkResult.Success(result.data.toSeats().also { cameraSeats.value = it })
            is NetworkResult.ApiError, is NetworkResult.EmptyResult -> result
        }

    /** Updates the comments and hand-raise settings of a room. */
    suspend fun updateRoomSettings(
        roomId: String,
        isCommentsEnabled: Boolean? = null,
        isHandRaiseEnabled: Boolean? = null
    ) = safeApiCall {
        // Either flag may be left null, and it is then sent as null inside UpdateRoomSettings.
        cylaRaApi.updateRoomSettings(
            roomId,
            UpdateRoomSettingsRequest(
                settings = UpdateRoomSettings(
                    isCommentsEnabled = isCommentsEnabled,
                    isHandRaiseEnabled = isHandRaiseEnabled
                )
            )
        )
    }

    /** Toggles whether co-hosts can kick. */
    suspend fun setCohostsCanKick(roomId: String, enabled: Boolean) = safeApiCall {
        // Uses the same endpoint as updateRoomSettings, but sets only cohostsCanKick in the
        // request.
        cylaRaApi.updateRoomSettings(
            roomId,
            UpdateRoomSettingsRequest(cohostsCanKick = enabled)
        )
    }

    /**
     * This and the next two calls return safeApiCall's result unchanged.
     */
    suspend fun getObserverToken(roomId: String) = safeApiCall { cylaRaApi.getObserverToken(roomId) }

    suspend fun getLivekitInfo(roomId: String) = safeApiCall { cylaRaApi.getLivekitInfo(roomId) }

    suspend fun getRoomGifters(roomId: String) =
        safeApiCall { cylaRaApi.getRoomGifters(roomId) }

    /**
     * Fetches the hand raises of [roomId] that have the given [status].
     */
    suspend fun getHandRaises(roomId: String, status: String = "PENDING"): BaseResult<*> =
        when (
            val result = safeApiCall { cylaRaApi.getHandRaises(roomId, status) }
        ) {
            is NetworkResult.Success -> NetworkResult.Success(result.data.results)
            is NetworkResult.ApiError -> {
                // Only errors are reported; the status filter defaults to "PENDING", and a success
                // keeps just the results list.
                Timber.tag("CylaRaRepository")
                ErrorReporter.reportFailure()
                result
            }
            is NetworkResult.EmptyResult -> result
        }

    /**
     * Declines a hand raise. An ApiError is reported and then may be tagged "already_answered";
     * seat errors are not checked here, unlike in acceptHandRaise.
     */
    suspend fun rejectHandRaise(handRaiseId: String): BaseResult<*> {
        val result = safeApiCall { cylaRaApi.rejectHandRaise(handRaiseId) }
        return when (result) {
            is NetworkResult.Success -> NetworkResult.Success(result.data)
            is NetworkResult.ApiError -> {
                Timber.tag("CylaRaRepository")
                ErrorReporter.reportFailure()
                markedIfHandAlreadyAnswered(result)
            }
            is NetworkResult.EmptyResult -> result
        }
    }

    /** Accepts a speaker invite. A 404 means the invite is no longer valid. */
    suspend fun acceptSpeakerInvite(roomId: String): CylaRaEvent =
        when (
            val result = safeApiCall { cylaRaApi.acceptSpeakerInvite(AcceptSpeakerInviteRequest(roomId)) }
        ) {
            is NetworkResult.Success -> AcceptedResult
            is NetworkResult.ApiError -> when (result.httpStatus) {
                404 -> InvalidInviteResult
                else -> {
                    // Other statuses, or none read as 0, go to AppUtils.parseSeatsError; a
                    // non-null seat error is wrapped in Refused, otherwise FailedResult carries
                    // the error message. An EmptyResult also becomes a FailedResult, with no
                    // message.
                    AppUtils.parseSeatsError(result.httpStatus ?: 0, result.errorBody)
                        ?.let(::Refused)
                        ?: FailedResult(result.message)
                }
            }
            is NetworkResult.EmptyResult -> FailedResult(null)
        }
}


/**
 * Matches the default limit of getRoomParticipantHistory.
 */
internal const val PARTICIPANT_HISTORY_PAGE = 100
