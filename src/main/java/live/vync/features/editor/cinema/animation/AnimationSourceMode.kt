package live.vync.features.editor.cinema.animation

import kotlinx.serialization.Serializable

/** Whether an overlay's animation comes from a preset or from its own keyframe tracks. */
@Serializable
enum class AnimationSourceMode {
    PRESET,
    CUSTOM,
}
