/*
 * FeedState error variant; toString prints it as Error(message=...).
 */
package live.vync.features.home.viewmodel

data class FeedError(
        val message: String,
) : FeedState() {
    override fun toString(): String = "Error(message=$message)"
}
