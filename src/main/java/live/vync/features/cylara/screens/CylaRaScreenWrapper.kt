/*
 * Joins or creates an audio room, then leaves the screen, showing progress or an error while it
 * works. On first composition it takes a snapshot of the room manager and the mini player. From
 * these it decides whether another room must be left or ended, and whether an active livestream
 * blocks the join or must be closed. Side effects then run in order: the account id loads, ghost
 * observer access is cached per account, and the microphone is requested when autoJoin is set. The
 * join effect waits until no dialog, block or pending answer remains, then resolves or creates a
 * room id, connects, starts the foreground service and pops the back stack.
 */
@file:JvmName("CylaRaScreenWrapperKt")

package live.vync.features.cylara.screens

import androidx.core.content.ContextCompat

import reporting.ErrorReporter
import timber.log.Timber

import android.app.Application
import android.content.Context
import android.os.SystemClock
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts
import contextutils.findMainActivity
import dagger.hilt.android.EntryPointAccessors
import ghost.GhostJoinDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import live.social.R
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkLoading
import live.vync.core.network.NetworkSuccess
import live.social.features.cylara.api.ScheduleRoomResponse
import live.vync.core.theme.AppTypography
import live.social.features.cylara.CylaRaDraft
import live.social.features.cylara.CylaRaJoinAction
import live.social.features.cylara.CylaRaLoadingStage
import live.social.features.cylara.LivestreamConflictAction
import live.vync.features.cylara.components.molecules.EndHostedRoomDialog
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.service.CylaRaServiceLauncher
import app.di.SingletonEntryPoint
import app.util.resolveJoinAction
import androidx.navigation.NavController

/**
 * With autoJoin true, shouldHideRoom starts false, so the join effect waits until the permission
 * callback grants the microphone and sets it true. With autoJoin false it starts true, and the
 * join proceeds once the account and ghost questions are settled. isPreview makes the effect
 * create a room from roomConfig instead of joining roomId.
 */
@Composable
fun CylaRaScreenWrapper(
    roomId: String,
    autoJoin: Boolean = true,
    navigator: NavController,
    isPreview: Boolean = false,
    roomConfig: CylaRaDraft? = null
) {
    val context = LocalContext.current
    // Replaced by the resolved or created id, so a rerun of the join effect reuses it.
    var currentRoomId by remember { mutableStateOf<String?>(roomId) }
    var isLoading by remember { mutableStateOf(true) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Holds the latest connection stage reported by connectToRoom, shown under the spinner.
    var mappedError by remember { mutableStateOf<CylaRaLoadingStage?>(null) }
    var shouldHideRoom by remember { mutableStateOf(!autoJoin) }
    
    // Each dependency is fetched once through the Hilt entry point and kept for the life of this
    // composition.
    val cylaRaManager = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext as Application,
            SingletonEntryPoint::class.java
        ).cylaRaManager()
    }
    val cylaRaRepository = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext as Application,
            SingletonEntryPoint::class.java
        ).cylaRaRepository()
    }
    val profileRepository = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext as Application,
            SingletonEntryPoint::class.java
        ).profileRepository()
    }
    // Computed once from the manager state at first composition, so it reflects the room active
    // when the screen opened, not later changes; in preview the target id is passed as null.
    val cylaRaEntryAction = remember {
        val state = cylaRaManager.state.value
        resolveJoinAction(state.roomId, state.room != null, state.currentUserRole, if (isPreview) null else roomId)
    }
    // Shown in the end-room dialog, preferring the topic over the room name.
    val cylaRaHostName = remember {
        val state = cylaRaManager.state.value
        state.roomTopic ?: state.roomName
    }
    
    val livestreamManager = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext as Application,
            SingletonEntryPoint::class.java
        ).livestreamMiniPlayerManager()
    }
    // No visible player and no room gives NONE, a host gets BLOCKED, and a listener gets CLOSE,
    // which the join effect acts on later.
    val livestreamEntryAction = remember {
        val miniPlayerState = livestreamManager.uiState.value
        val hasActiveLivestream = miniPlayerState.isVisible || miniPlayerState.room != null
        when {
            !hasActiveLivestream -> LivestreamConflictAction.NONE
            // A host can't simply close their own livestream.
            miniPlayerState.isHost -> LivestreamConflictAction.BLOCKED
            else -> LivestreamConflictAction.CLOSE
        }
    }

    val errorCannotStartLive = stringResource(R.string.explore_live_active_stream_blocked)
    // The key never changes after the first composition, so the toast and the pop happen at most
    // once.
    LaunchedEffect(livestreamEntryAction) {
        if (livestreamEntryAction == LivestreamConflictAction.BLOCKED) {
            android.widget.Toast.makeText(context, errorCannotStartLive, android.widget.Toast.LENGTH_LONG).show()
            navigator.popBackStack()
        }
    }

    // Checked first in both join effects so a blocked screen never requests permissions or
    // connects while it is being popped.
    val isBlocked = livestreamEntryAction == LivestreamConflictAction.BLOCKED

    // Saveable so a configuration change after confirming does not bring the dialog back.
    var endRoomDismissed by rememberSaveable { mutableStateOf(false) }
    // Both effects key on this value, so confirming the dialog turns it false and restarts them.
    val showEndRoomDialog =
        cylaRaEntryAction == CylaRaJoinAction.CONFIRM_END_THEN_JOIN && !endRoomDismissed

    val authAccountId by produceState<String?>(initialValue = null) {
        // null means the profile is not read yet, while a missing profile gives a blank id;
        // waitingForAccount waits only on null.
        value = profileRepository.getCachedUserProfile().firstOrNull()?.id ?: ""
    }

    // Caches per account whether the backend grants ghost (observer) access to rooms.
    LaunchedEffect(authAccountId) {
        val accountId = authAccountId
        if (accountId.isNullOrBlank()) {
            return@LaunchedEffect
        }
        val hasAccess = cylaRaRepository.hasRoomObserverAccess()
        val editor = context.getSharedPreferences("room_ghost_access", Context.MODE_PRIVATE).edit()
        // Removing instead of writing false keeps only granted accounts, and the read below
        // defaults a missing entry to false.
        if (hasAccess) {
            editor.putBoolean(accountId, true)
        } else {
            editor.remove(accountId)
        }
        editor.apply()
    }

    val isReopen = cylaRaEntryAction == CylaRaJoinAction.REOPEN
    // Only a non-preview, non-autoJoin entry that is not a reopen can use ghost access. The value
    // is read during composition, before the effect above has written for the same account id, so
    // it reflects what an earlier run cached.
    val ghostAccessGranted = remember(authAccountId, isPreview, autoJoin, isReopen) {
        if (!isPreview && !autoJoin && !isReopen && authAccountId != null) {
            val accountId = authAccountId
            !accountId.isNullOrBlank() &&
                context.getSharedPreferences("room_ghost_access", Context.MODE_PRIVATE).getBoolean(accountId, false)
        } else {
            false
        }
    }

    // null until the user answers the ghost dialog; true joins as ghost, false joins normally.
    var ghostObserverAccess by rememberSaveable { mutableStateOf<Boolean?>(null) }
    // Example: autoJoin false, account loaded, cached access true and no answer yet gives true, so
    // the join effect returns early until the dialog sets ghostObserverAccess.
    val waitingForAccount = !isPreview && !autoJoin && !isReopen &&
        (authAccountId == null || ghostAccessGranted && ghostObserverAccess == null)
    // Only a preview whose draft format is AUDIO_VIDEO asks for the camera and turns it on after
    // joining.
    val isPreviewAudioVideo = isPreview && roomConfig?.format == "AUDIO_VIDEO"
    var ghostPermissionAsked by rememberSaveable { mutableStateOf(false) }

    val permLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        ghostPermissionAsked = results["android.permission.CAMERA"] == true
        // The camera result above feeds the post-join camera check. A granted microphone unblocks
        // the join effect through shouldHideRoom, while a denial with autoJoin ends loading with
        // an error.
        if (results["android.permission.RECORD_AUDIO"] == true) {
            shouldHideRoom = true
        } else if (autoJoin) {
            errorMessage = "Microphone permission is required to join the room"
            isLoading = false
        }
    }

    // Requests permissions only while nothing blocks the join and the microphone has not yet been
    // granted here.
    LaunchedEffect(autoJoin, showEndRoomDialog) {
        if (!showEndRoomDialog && !isBlocked) {
            if (autoJoin && !shouldHideRoom) {
                val activity = findMainActivity(context)
                // Backgrounding is ignored for 3000 ms, covering the system permission dialog that
                // opens next.
                activity?.ignoreBackgroundingFor(3000L)
                val perms = buildList {
                    add("android.permission.RECORD_AUDIO")
                    if (isPreviewAudioVideo) {
                        add("android.permission.CAMERA")
                    }
                }
                permLauncher.launch(perms.toTypedArray())
            }
        }
    }

    // A change to any key cancels a join already in flight and starts this effect again.
    LaunchedEffect(
        roomId,
        isPreview,
        shouldHideRoom,
        roomConfig,
        autoJoin,
        showEndRoomDialog,
        waitingForAccount
    ) {
        if (isBlocked) {
            return@LaunchedEffect
        }
        if (waitingForAccount) {
            return@LaunchedEffect
        }
        if (showEndRoomDialog) {
            Timber.tag("VyncRoomStart")
            ErrorReporter.d()
            return@LaunchedEffect
        }
        Timber.tag("VyncRoomStart")
        ErrorReporter.d()
        // Waits here for the permission callback, whose change to shouldHideRoom restarts the
        // effect past this check.
        if (autoJoin && !shouldHideRoom) {
            Timber.tag("VyncRoomStart")
            ErrorReporter.d()
            return@LaunchedEffect
        }
        // Clears any earlier error so a rerun shows the spinner again.
        isLoading = true
        errorMessage = null
        SystemClock.elapsedRealtime()

        // Leaving, creating and connecting must all finish within 45000 ms; a timeout yields null
        // and the timeout message below.
        val joinedRoom = withTimeoutOrNull(45000L) {
            val state = cylaRaManager.state.value
            val activeRoom = state.room
            val activeRoomId = state.roomId

            // A different room is still connected: leave or end it before joining the target room
            if (activeRoom != null && activeRoomId != null && activeRoomId != currentRoomId) {
                // Branches on the declaration position of CylaRaEntryAction, so reordering that
                // enum silently changes which of leaveRoom or endRoom runs here.
                when (cylaRaEntryAction.ordinal) {
                    2 -> {
                        Timber.tag("VyncRoomStart")
                        ErrorReporter.d()
                        cylaRaManager.leaveRoom(cylaRaRepository)
                    }
                    3 -> {
                        Timber.tag("VyncRoomStart")
                        ErrorReporter.d()
                        cylaRaManager.endRoom(cylaRaRepository, false)
                    }
                    else -> Unit
                }
            }

            // The mini-player state is read again because it may have changed since the snapshot;
            // a host's livestream is never closed here, and close runs on the main dispatcher.
            if (livestreamEntryAction == LivestreamConflictAction.CLOSE) {
                val livestreamUiState = livestreamManager.uiState.value
                val hasBlockingLivestream = livestreamUiState.isVisible || livestreamUiState.room != null
                if (hasBlockingLivestream && !livestreamUiState.isHost) {
                    Timber.tag("VyncRoomStart")
                    ErrorReporter.d()
                    withContext(Dispatchers.Main) {
                        livestreamManager.close()
                    }
                }
            }

            mappedError = CylaRaLoadingStage.FINDING_A_ROOM
            val existingRoomId = currentRoomId
            // Example: a non-preview entry with roomId "abc" joins "abc" directly. A preview, or
            // an empty id, creates a room from roomConfig, or from a default audio-only draft when
            // that is null.
            val targetRoomId = if (!isPreview && !existingRoomId.isNullOrEmpty()) {
                existingRoomId
            } else {
                val config = roomConfig
                    ?: CylaRaDraft("Audio Discussion", null, null, false, true, true, "AUDIO_ONLY")
                when (val result = cylaRaRepository.startCylaRa(config)) {
                    is NetworkSuccess -> {
                        val response = result.data as ScheduleRoomResponse
                        // The id is the first non-null of the nested room's roomId, its id, the
                        // response roomId and the response id.
                        response.room?.roomId ?: response.room?.id ?: response.roomId ?: response.id
                    }
                    is NetworkError -> {
                        Timber.tag("VyncRoomStart")
                        ErrorReporter.e()
                        return@withTimeoutOrNull Failed(result.message ?: "Failed to create audio room")
                    }
                    is NetworkLoading -> null
                }
            }

            // A loading result or a response with no id ends here as a failure.
            if (targetRoomId.isNullOrEmpty()) {
                return@withTimeoutOrNull Failed("No room ID available")
            }
            // Storing the created id means a rerun of this effect reuses that room instead of
            // calling startCylaRa again, except in preview.
            currentRoomId = targetRoomId
            Timber.tag("VyncRoomStart")
            SystemClock.elapsedRealtime()
            ErrorReporter.d()

            // A reopen passes null for the ghost choice; otherwise ghost mode needs both cached
            // access and the user's yes.
            val joinAsGhost = if (!isReopen) ghostAccessGranted && ghostObserverAccess == true else null
            val connectResult = cylaRaManager.connectToRoom(
                context,
                targetRoomId,
                isPreview || autoJoin,
                profileRepository,
                cylaRaRepository,
                joinAsGhost
            ) { stage -> mappedError = stage }

            if (connectResult.isSuccess) {
                // After a successful connect the room is shown full-size, not minimized; a new room
                // is titled by its draft.
                cylaRaManager.updateState { it.copy(isExpanded = true, roomName = it.roomName ?: roomConfig?.title) }
                // The foreground service keeps the room's audio going while the app is in the
                // background.
                val joined = cylaRaManager.state.value
                // The last argument is true only for the HOST role; an unnamed room gets an empty
                // title.
                CylaRaServiceLauncher.start(context, targetRoomId, joined.roomName ?: "", joined.currentUserRole == CylaRaRole.HOST)
                RoomJoined
            } else {
                Failed(connectResult.exceptionOrNull()?.message ?: "Failed to connect to room")
            }
        }

        Timber.tag("VyncRoomStart")
        SystemClock.elapsedRealtime()
        ErrorReporter.d()
        // null means the 45000 ms limit passed, RoomJoined leaves the screen, and Failed shows its
        // message with a Go Back button.
        when (joinedRoom) {
            null -> {
                errorMessage = context.getString(R.string.audio_room_connect_timeout)
                isLoading = false
            }
            RoomJoined -> {
                // ghostPermissionAsked holds the camera grant from this screen's request; the
                // system check, where 0 is PERMISSION_GRANTED, covers an earlier grant.
                val cameraAllowed = ghostPermissionAsked ||
                    ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0
                if (isPreviewAudioVideo && cameraAllowed) {
                    // Under videoLock an existing video session turns its camera on; otherwise
                    // pendingCameraEnable is set. The lock keeps this check-and-set from
                    // interleaving with other holders of videoLock.
                    synchronized(cylaRaManager.videoLock) {
                        val session = cylaRaManager.videoSession.value
                        if (session != null) {
                            session.turnCameraOnIfOff()
                        } else {
                            cylaRaManager.pendingCameraEnable = true
                        }
                    }
                }
                navigator.popBackStack()
            }
            is Failed -> {
                errorMessage = joinedRoom.message
                isLoading = false
            }
        }
    }

    // Shown only after the end-room dialog is gone. The first two callbacks record yes or no,
    // which clears waitingForAccount and reruns the join effect; the third leaves the screen.
    if (ghostAccessGranted && ghostObserverAccess == null && !showEndRoomDialog) {
        GhostJoinDialog(
            { ghostObserverAccess = true },
            { ghostObserverAccess = false },
            { navigator.popBackStack() }
        )
    }

    if (showEndRoomDialog) {
        // The first callback sets endRoomDismissed, letting the join effect leave or end the
        // current room; the second leaves the screen.
        EndHostedRoomDialog(
            cylaRaHostName,
            { endRoomDismissed = true },
            { navigator.popBackStack() }
        )
    }

    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // The stage text appears under the spinner once connectToRoom has reported a stage.
        if (isLoading) {
            Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                mappedError?.let { evt ->
                    Text(
                        text = stringResource(evt.messageRes),
                        style = AppTypography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(top = 16.dp)
                    )
                }
            }
        } else if (errorMessage != null) {
            // Reached after a timeout, a microphone denial or a failed create or connect.
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = errorMessage ?: "Unknown error",
                    style = AppTypography.bodyMedium,
                    color = MaterialTheme.colorScheme.onBackground
                )
                TextButton(onClick = { navigator.popBackStack() }) {
                    Text("Go Back")
                }
            }
        } else {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = MaterialTheme.colorScheme.primary)
        }
    }
}
