/*
 * Records how a bootstrap failed: attempts made, optional HTTP status and message.
 */
package live.vync.features.cylara.game.ludo.realtime

data class BootstrapFailure(
    val attempts: Int,
    val httpStatus: Int?,
    val message: String?
)
