package live.vync.core.components.decor

/** How a room-backdrop element moves: falls, rises, drifts across, twinkles in place, or sways. */
enum class BackdropMotion {
    Float,
    Rise,
    Drift,
    Orbit,
    Breath,
}
