package live.vync.features.cylara.game.ui.table

/** How the other players' seats are laid out above the table. */
enum class SeatLayout {
    /** Spread along an arc, the middle seats highest. */
    ARC,

    /** One scrolling row, used at large font scales. */
    STRIP,
}
