package live.vync.features.cylara.game.motion

/**
 * A game vibration. GameSoundPlayer.vibrate picks the effect by ordinal: a short tap, a lighter
 * one, a strong one, a double pulse, a firm one.
 */
enum class HapticType {
    CARD_LANDED,
    TURN_STARTED,
    ONE_LEFT,
    WON,
    DIE_ROLLED
}
