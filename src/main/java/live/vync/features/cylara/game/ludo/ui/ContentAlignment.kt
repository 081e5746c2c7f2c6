package live.vync.features.cylara.game.ludo.ui

/** The board corner a Ludo player card sits in; it decides which side the avatar takes. */
enum class ContentAlignment {
    TopEnd,
    TopStart,
    BottomStart,
    BottomEnd,
}
