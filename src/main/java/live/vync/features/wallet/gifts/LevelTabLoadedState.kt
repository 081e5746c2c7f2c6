package live.vync.features.wallet.gifts

import live.vync.features.cylara.level.RoomLevelLadder
import live.vync.features.wallet.GifterStanding
import live.vync.features.wallet.HostStanding

/** Loaded level-tab content: the gifter standing, the optional host standing and the room ladder. */
internal data class LevelTabLoadedState(
    val standing: GifterStanding,
    val host: HostStanding?,
    val roomLadder: RoomLevelLadder?
) : LevelTabState {
    /**
     * Prints as Loaded(...) instead of the data-class default, which would show the name
     * LevelTabLoadedState.
     */
    override fun toString(): String = "Loaded(standing=$standing, host=$host, roomLadder=$roomLadder)"
}
