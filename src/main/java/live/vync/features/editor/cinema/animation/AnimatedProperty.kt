package live.vync.features.editor.cinema.animation

import kotlinx.serialization.Serializable

/** A property of an overlay that a keyframe track animates. */
@Serializable
enum class AnimatedProperty {
    POSITION_X,
    POSITION_Y,
    SCALE,
    ROTATION,
    OPACITY,
    ;

    companion object {
        /** The order in which an overlay's tracks are listed and sorted. */
        @JvmField
        val order: List<AnimatedProperty> = entries.toList()
    }
}
