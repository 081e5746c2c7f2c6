/*
 * All fields are read-only, so any change builds a new instance, as withLoading does through copy.
 */
package live.vync.features.cylara.people

/** Paging state of the room's participant history. */
data class HistoryState(
    val people: List<DepartedPerson> = emptyList(),
    val cursor: String? = null,
    val started: Boolean = false,
    val exhausted: Boolean = false,
    val loading: Boolean = false,
    val pagesLoaded: Int = 0,
) {
    /**
     * Changes only the loading flag and keeps the people, cursor and page count.
     */
    fun withLoading(l: Boolean) = copy(loading = l)

    companion object
}
