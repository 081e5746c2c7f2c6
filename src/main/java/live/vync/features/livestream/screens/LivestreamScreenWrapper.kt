/*
 * Shows a livestream only after any audio room the user is in has been dealt with. While on
 * screen, the composable holds the activity in portrait. It reads the audio room state once, then
 * either goes straight to LivestreamScreen, asks the user to end a hosted room first, or leaves or
 * joins that room behind a loader. Once ready, back and minimize are passed through a
 * LivestreamExitHandler, which updates the mini player manager and the navigator.
 */
package live.vync.features.livestream.screens

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import audioroomdi.CylaRaEntryPoint
import roomlevel.RoomLevelEntryPoint
import app.util.resolveJoinAction
import dagger.hilt.android.EntryPointAccessors
import live.social.features.cylara.CylaRaJoinAction
import live.vync.features.cylara.components.molecules.EndHostedRoomDialog
import live.vync.features.livestream.components.organisms.LivestreamScreen
import live.vync.features.livestream.viewmodel.LivestreamViewModel
import app.di.entrypoints.ImageLoaderEntryPoint
import navigation.SettingsNavigator

@Composable
fun LivestreamScreenWrapper(
    streamTitle: String,
    showHeader: Boolean = true,
    navigator: SettingsNavigator,
    model: LivestreamViewModel = hiltViewModel(),
) {
    val ctx = LocalContext.current

    // remember makes the entry point lookup run once for this composable, not on every
    // recomposition; the cast expects the application context to be an Application.
    val livestreamMiniManager = remember {
        EntryPointAccessors.fromApplication(
            ctx.applicationContext as Application,
            ImageLoaderEntryPoint::class.java,
        ).livestreamMiniPlayerManager()
    }

    val activity = ctx as? Activity
    // The Unit key runs this once per entry. The current orientation is saved before portrait is
    // forced and is restored on dispose. When the context is not an Activity, nothing is changed.
    DisposableEffect(Unit) {
        val previousOrientation = activity?.requestedOrientation
            ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        activity?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        onDispose {
            activity?.requestedOrientation = previousOrientation
        }
    }

    // Resolve any active audio room before showing the livestream.
    val cylaRaManager = remember {
        EntryPointAccessors.fromApplication(
            ctx.applicationContext as Application,
            RoomLevelEntryPoint::class.java,
        ).cylaRaManager()
    }
    val cylaRaRepository = remember {
        EntryPointAccessors.fromApplication(
            ctx.applicationContext as Application,
            CylaRaEntryPoint::class.java,
        ).cylaRaRepository()
    }
    // This is a snapshot taken on first composition. Later changes to the manager state do not
    // recompute the action or the title below.
    val conflictAction = remember {
        val s = cylaRaManager.state.value
        resolveJoinAction(s.roomId, s.room != null, s.currentUserRole, null)
    }
    // The topic is preferred, and the room name is used only when there is no topic.
    val hostRoomTitle = remember {
        val s = cylaRaManager.state.value
        s.roomTopic ?: s.roomName
    }
    // This turns true when the user confirms the dialog. That hides the dialog and lets the else
    // branch start the room work.
    var showEndConfirm by rememberSaveable { mutableStateOf(false) }

    // Only JOIN skips the loader. Because the flag is saveable, once it turns true it stays
    // true after recreation and the room handling is not repeated.
    var isReady by rememberSaveable {
        mutableStateOf(
            conflictAction == CylaRaJoinAction.JOIN,
        )
    }

    // Show a loader until the audio room has been handled.
    if (!isReady) {
        val confirmEndThenJoin = conflictAction == CylaRaJoinAction.CONFIRM_END_THEN_JOIN
        // Until the user confirms, only the dialog and the loader are shown. Dismissing the dialog
        // goes back without touching the room.
        if (confirmEndThenJoin && !showEndConfirm) {
            EndHostedRoomDialog(
                hostedRoomTitle = hostRoomTitle,
                onConfirm = { showEndConfirm = true },
                onDismiss = {
                    navigator.navigateBack()
                },
            )
        } else {
            // This runs once when the branch enters composition. With a room present,
            // CONFIRM_END_THEN_JOIN calls joinRoom, and every other non-JOIN action calls
            // leaveRoom. With no room, it only marks the screen ready. isReady is set after those
            // calls finish.
            LaunchedEffect(Unit) {
                if (cylaRaManager.state.value.room != null) {
                    if (confirmEndThenJoin) {
                        cylaRaManager.joinRoom(cylaRaRepository, isBackendConfirmed = false)
                    } else {
                        cylaRaManager.leaveRoom(cylaRaRepository)
                    }
                }

                isReady = true
            }
        }
        // The loader is drawn on every pass that is not ready, and the return keeps the livestream
        // from composing until then.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
        return
    }

    // remember keeps one handler across recompositions, so any state it holds survives.
    val exitHandler = remember { LivestreamExitHandler { navigator.navigateBack() } }

    val onBack = {
        exitHandler.exit {
            // The server is told through the participant id the join gave (none when the room was taken over).
            model.participantId?.let { livestreamMiniManager.leaveRoom({}, it, model.roomId, model.userId) }
            livestreamMiniManager.close()
            navigator.navigateBack()
        }
    }
    // The view model is handed to the mini player manager before the navigator minimizes, rather
    // than being torn down like the back path does.
    val onMinimize = {
        exitHandler.exit {
            livestreamMiniManager.minimize(model)
            navigator.minimizeCurrentLivestream()
        }
    }
    val navigateToCollab: (communityId: String) -> Unit = { id ->
        navigator.navigateToJoinCollabCommunity(id)
    }
    val onOpenReplays = { navigator.navigateToReplays() }

    // streamTitle is passed through as the roomId argument.
    LivestreamScreen(
        roomId = streamTitle,
        showHeader = showHeader,
        onBack = onBack,
        onMinimize = onMinimize,
        onNavigate = navigateToCollab,
        onOpenReplays = onOpenReplays,
        viewModel = model,
        modifier = Modifier.fillMaxSize(),
    )
}
