package live.vync.features.editor.cinema.animation

import kotlinx.serialization.Serializable

/**
 * The animation presets of an overlay, in the order that [AnimationPresets.presetTracks] and the
 * preset picker's labels switch on: entrances, exits, then loops.
 */
@Serializable
enum class OverlayAnimationState {
    FADE_IN,
    SLIDE_IN_LEFT,
    SLIDE_IN_RIGHT,
    SLIDE_IN_UP,
    SLIDE_IN_DOWN,
    POP_IN,
    BOUNCE_IN,
    SPIN_IN,
    FADE_OUT,
    POP_OUT,
    PULSE,
    FLOAT,
    SHAKE,
    TYPEWRITER,
    GLITCH,
}

/** The name Kotlin callers give the preset enum. */
typealias OverlayAnimationState2 = OverlayAnimationState
