package live.vync.features.cylara.repository

/**
 * Internal page size named for participant history, visible only within this module.
 */
internal const val PARTICIPANT_HISTORY_PAGE = 100
