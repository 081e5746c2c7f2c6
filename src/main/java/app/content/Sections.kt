package app.content

/**
 * isEmpty is stored on its own and is not derived from the three lists.
 */
data class Sections(
    val hero: List<Any?>,
    val rest: List<Any?>,
    val upcoming: List<Any?>,
    val isEmpty: Boolean,
)
