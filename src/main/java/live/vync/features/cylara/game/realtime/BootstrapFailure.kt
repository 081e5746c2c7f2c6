package live.vync.features.cylara.game.realtime

/**
 * A failed bootstrap attempt.
 *
 * @property attempts the number of attempts made so far.
 * @property httpStatus the HTTP status code of the failure, or null when there was none.
 * @property message the failure message, or null when there was none.
 */
internal data class BootstrapFailure(
    val attempts: Int,
    val httpStatus: Int?,
    val message: String?,
)
