package transitions

import live.vync.features.editor.cinema.TransitionType

object TransitionTypes {
    /** A dissolve or a wipe plays the outgoing and the incoming clip at once; none and fade don't. */
    fun isOverlapping(type: TransitionType): Boolean = type != TransitionType.NONE && type != TransitionType.FADE
}
