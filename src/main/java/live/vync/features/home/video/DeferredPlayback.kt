/*
 * Pairs an optional seek position in seconds with an optional play flag.
 */
package live.vync.features.home.video

data class DeferredPlayback(
    val seekSeconds: Float?,
    val play: Boolean?,
)
