package live.vync.features.messaging.repository

/**
 * HTTP 404 Not Found and 410 Gone, grouped as gone statuses.
 */
private val GONE_STATUSES = setOf(404, 410)
