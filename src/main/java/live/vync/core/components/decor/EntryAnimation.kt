package live.vync.core.components.decor

/**
 * How a speaking-decor layer comes in when the speaker starts talking. [maxProgress] caps the
 * entry progress, so a PopUp layer shows the spring's overshoot and the others stop at 1.
 */
enum class EntryAnimation(val maxProgress: Float) {
    Fade(1f),
    Draw(1f),
    PopUp(1.15f),
    Settle(1f),
    GrowFromBase(1f),
}
