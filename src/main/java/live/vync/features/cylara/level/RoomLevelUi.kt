/*
 * Puts the room-level feature into Compose. A store from the Hilt entry point supplies progress
 * and level-up events. The banner host reloads the ladder for each new level. rememberRoomLevelUi
 * bundles progress, coin counts and a remembered sheet flag, and RoomLevelOverlays draws the
 * banner and, while that flag is true, the progress sheet.
 */
package live.vync.features.cylara.level

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dagger.hilt.android.EntryPointAccessors
import live.vync.features.cylara.components.molecules.RoomLevelSheetHost
import roomlevel.RoomLevelEntryPoint

/**
 * Applied after the status-bar inset, so the banner starts 60dp below the system bar.
 */
private val overlayTopPadding: Dp = 60.dp

@Composable
fun RoomLevelOverlays(state: RoomLevelUiState, onOpenLadder: (() -> Unit)?) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(top = overlayTopPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        RoomLevelUpBannerHost(
            onOpenProgress = state::open,
            modifier = Modifier.align(Alignment.TopCenter).padding(horizontal = 12.dp),
        )
    }
    // Only the sheet depends on this flag; the banner host stays composed regardless.
    if (state.showSheet.value) {
        RoomLevelSheetHost(
            progress = state.progress,
            onSendGift = onOpenLadder,
            onDismiss = state::close,
        )
    }
}

@Composable
fun RoomLevelUpBannerHost(
    onOpenProgress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val store = rememberRoomLevelStore()
    // The cast assumes the Compose context's application is an Application; keying remember on it
    // makes the entry-point lookup run once per application context.
    val context = LocalContext.current.applicationContext as Application
    val derivedRepository =
        remember(context) {
            EntryPointAccessors.fromApplication(context, RoomLevelEntryPoint::class.java)
                .levelLadderRepository()
        }
    val levelUpEvent by store.eventFlow.collectAsState()
    // Reload the ladder whenever a new level-up event arrives, keeping the last known ladder on failure.
    val ladder by produceState(
        initialValue = derivedRepository.cachedLadder,
        key1 = levelUpEvent?.level,
    ) {
        // Until the first event arrives, the ladder stays at the cached value without a fetch.
        levelUpEvent ?: return@produceState
        // The key is the event's level, so a second event with the same level does not trigger
        // another fetch.
        value = derivedRepository.getLadder() ?: value
    }

    RoomLevelUpBanner(
        store = store,
        ladder = ladder,
        onOpenLaunchpad = onOpenProgress,
        modifier = modifier,
    )
}

@Composable
fun rememberRoomLevelProgress(): RoomLevelProgress? {
    val store = rememberRoomLevelStore()
    val progress by store.progressFlow.collectAsState()
    return progress
}

@Composable
fun rememberRoomLevelStore(): RoomLevelStore {
    val context = LocalContext.current.applicationContext as Application
    // The same store instance is returned on every recomposition.
    return remember(context) {
        EntryPointAccessors.fromApplication(context, RoomLevelEntryPoint::class.java)
            .roomLevelStore()
    }
}

@Composable
fun rememberRoomLevelUi(
    currentCoins: Int?,
    nextLevelCoins: Int?,
): RoomLevelUiState {
    val progress = rememberRoomLevelProgress()
    // The flag survives recomposition, while a new RoomLevelUiState wrapping it is built on each
    // call.
    val showSheet = remember { mutableStateOf(false) }
    return RoomLevelUiState(
        progress = progress,
        currentCoins = currentCoins,
        nextLevelCoins = nextLevelCoins,
        showSheet = showSheet,
    )
}
