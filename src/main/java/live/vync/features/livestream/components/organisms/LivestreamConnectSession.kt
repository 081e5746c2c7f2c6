/*
 * Builds a LiveKit room from LivestreamConfigFactory settings, connects it to the media server URL
 * fetched for the room, then publishes the room and a new chat manager to their states and hands
 * both to the view model and the mini-player manager. Any failure releases a room that never
 * reached roomState, and the connection lock is cleared on every exit.
 */
package live.vync.features.livestream.components.organisms

import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import dagger.hilt.android.EntryPointAccessors
import app.di.entrypoints.PreferencesEntryPoint
import live.social.features.cylara.chat.CursorState
import io.livekit.android.LiveKit
import io.livekit.android.RoomOptions
import io.livekit.android.room.Room
import io.livekit.android.room.participant.VideoTrackPublishDefaults
import io.livekit.android.room.track.LocalVideoTrackOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import live.social.features.livestream.api.LivekitInfoResponse
import live.vync.core.network.NetworkSuccess
import live.vync.features.livestream.LivestreamConfigFactory
import live.vync.features.livestream.chat.LivestreamChatManager
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.livestream.viewmodel.LivestreamViewModel
import sync.ConnectionLock

internal suspend fun connectLivestreamRoom(
    context: Context,
    token: String,
    userInfo: State<Triple<String, String, String>>,
    miniPlayerManager: LivestreamMiniPlayerManager,
    roomId: String,
    isHost: Boolean,
    coroutineScope: CoroutineScope,
    connectingLock: ConnectionLock,
    roomState: MutableState<Room?>,
    onFailure: () -> Unit,
    chatState: MutableState<LivestreamChatManager?>,
    viewModel: LivestreamViewModel
) {
    // Declared outside the try so both catch blocks can reach it. It is set as soon as the room is
    // created, so a failure in fetching the server details or inside connect releases the room.
    var newRoom: Room? = null
    try {
        val trackConfig = LivestreamConfigFactory.create(context)
        val room = LiveKit.create(
            appContext = context.applicationContext,
            options = RoomOptions(
                adaptiveStream = true,
                dynacast = true,
                videoTrackCaptureDefaults = LocalVideoTrackOptions(
                    captureParams = trackConfig.preset.capture
                ),
                videoTrackPublishDefaults = VideoTrackPublishDefaults(
                    videoEncoding = trackConfig.preset.encoding,
                    simulcastLayers = trackConfig.simulcastLayers
                )
            )
        )
        newRoom = room
        // The media server's address comes with the room's LiveKit details, as for the other rooms.
        val info = (viewModel.repository.getLivekitInfo(roomId) as? NetworkSuccess<LivekitInfoResponse>)?.data
        // A non-success response or a null url makes error throw IllegalStateException, which the
        // generic catch handles; the room is then released because roomState is still unset.
        room.connect(info?.url ?: error("No media server for room $roomId"), token)
        // Set only after connect succeeds, so a non-null roomState is a connected room, and
        // LivestreamConnectEffect stops starting new attempts.
        roomState.value = room

        val (userId, userName, userPic) = userInfo.value

        // An empty user id falls back to a fixed id, which is used for both the chat manager and
        // its gifter style cache.
        val chatUserId = userId.ifEmpty { "user_id" }
        val chatManager = LivestreamChatManager(
            userId = chatUserId,
            displayName = userName,
            avatarUrl = userPic,
            repository = EntryPointAccessors.fromApplication(
                context.applicationContext,
                PreferencesEntryPoint::class.java
            ).livestreamRepository(),
            // The viewer's own gifter style, filled in as the server reports it.
            gifterStyleCache = CursorState(chatUserId, null, null)
        )
        chatManager.roomId = roomId
        chatState.value = chatManager

        viewModel.attachRoom(room, roomId, chatManager, isHost)

        // Hand the connected room and chat to the mini-player manager, which also listens for
        // the viewer being kicked.
        miniPlayerManager.attach(
            room = room,
            roomId = roomId,
            chatManager = chatManager,
            isHost = isHost
        )

        // Neither job is awaited, and their failures are not seen by the catch blocks below, which
        // only cover the setup steps above.
        coroutineScope.launch { collectChatMessages(chatState, viewModel) }
        coroutineScope.launch { chatManager.loadChatHistory(roomId) }
    } catch (e: CancellationException) {
        // A room already in roomState is kept: if attachRoom throws, for example, the connected
        // room stays in state and only the toast path runs.
        if (newRoom != null && roomState.value !== newRoom) {
            runCatching { newRoom.release() }
        }
        // Rethrown so that cancellation propagates; this catch must stay before the Exception
        // catch, because CancellationException is itself an Exception.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        if (newRoom != null && roomState.value !== newRoom) {
            runCatching { newRoom.release() }
        }
        coroutineScope.launch(Dispatchers.Main) { joinFailedToast(context, e, onFailure) }
    } finally {
        // Reset on success, failure and cancellation alike, so a later call can retry while
        // roomState is still null.
        connectingLock.connecting.set(false)
    }
}

