package app.feed

/** An option of PollV1. */
data class OptionV1(
    @JvmField val id: String,
    @JvmField val text: String?,
    @JvmField val voteCount: Int?,
    @JvmField val imageUrl: String?,
    @JvmField val order: Int?,
)
