package live.vync.features.cylara.game.motion

/** A game sound; [resourceName] is its file under res/raw. */
enum class SfxCue {
    CARD_LANDED,
    TURN_STARTED,
    ONE_LEFT,
    WON,
    DIE_ROLLED,
    TOKEN_STEP;

    val resourceName: String = name.lowercase()
}
