package live.social

/** The discovery feed's pagination selection (only limit is selected). */
data class Pagination(
    @JvmField val limit: Int?,
)
