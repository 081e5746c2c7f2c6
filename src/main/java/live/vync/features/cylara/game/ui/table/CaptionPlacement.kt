package live.vync.features.cylara.game.ui.table

/** Where the spotlight's caption sits: above the highlighted surface, or below it when there's no room above. */
internal enum class CaptionPlacement {
    ABOVE,
    BELOW,
}
