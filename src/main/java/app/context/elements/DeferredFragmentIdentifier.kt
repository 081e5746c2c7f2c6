/*
 * Identifies a deferred fragment by path and label; PENDING has an empty path.
 */
package app.context.elements

data class DeferredFragmentIdentifier(
    val path: List<Any?>, val label: String?
) {
    companion object
    {
        @JvmField
        val PENDING: DeferredFragmentIdentifier = DeferredFragmentIdentifier(emptyList(), "__pending")
    }
}
