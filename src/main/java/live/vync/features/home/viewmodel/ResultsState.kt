/*
 * FeedIntent holding a list of options of any element type, printed as Results(options=...).
 */
package live.vync.features.home.viewmodel

data class ResultsState(val options: List<*>) : FeedIntent {
    override fun toString(): String = "Results(options=$options)"
}
