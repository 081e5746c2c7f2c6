package app.chat.model

/**
 * The list is star-projected, so readers must cast each entry themselves.
 */
internal data class Switches(val changes: ArrayList<*>) : DurationMarker
