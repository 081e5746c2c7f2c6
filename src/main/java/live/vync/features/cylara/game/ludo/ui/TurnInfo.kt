package live.vync.features.cylara.game.ludo.ui

/** Whose turn the Ludo turn banner announces, and what the local player may do on it. */
enum class TurnInfo {
    MyTurnRoll,
    MyTurnPick,
    MyTurn,
    OtherTurn,
}
