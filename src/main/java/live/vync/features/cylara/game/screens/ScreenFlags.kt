package live.vync.features.cylara.game.screens

import androidx.compose.runtime.mutableStateOf

/** Screen-local flags shared by the game screen's effects. */
internal class ScreenFlags {
    /**
     * These are Compose state, so reads during composition recompose when they change.
     */
    val isBusy = mutableStateOf(false)
    val isReclaiming = mutableStateOf(false)
}
