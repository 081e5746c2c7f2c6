package live.vync.core.components.decor

/**
 * Where a layer takes its colour: its own, the start or end colour of the gifter badge of its
 * tier, or a sweep from start to end and back.
 */
enum class DecorTier {
    Own,
    TierStart,
    TierEnd,
    TierSweep,
}
