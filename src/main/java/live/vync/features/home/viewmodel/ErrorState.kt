/*
 * FeedIntent error with a message, printed in the form Error(message=...).
 */
package live.vync.features.home.viewmodel

data class ErrorState(val message: String) : FeedIntent {
    override fun toString(): String = "Error(message=$message)"
}
