package game.store

/** Where a room's game stands, as the table and the result view show it. */
sealed interface GameStatus

data object GameIdle : GameStatus

data object GameReady : GameStatus

data object GamePlaying : GameStatus

/** The match is over; [seatIndex] is the winner's seat, null when there is none. */
data class GameWaiting(val seatIndex: Int?) : GameStatus

/** The game closed; [reason] is "finished" or "cancelled". */
data class GameEnded(val reason: String) : GameStatus
