package live.social

public data class FollowUserData(
    val followUser: FollowUserResult,
) : b8.w_2 {
    /**
     * Overrides the generated toString, so output reads Data(...), not FollowUserData(...).
     */
    override fun toString(): String = "Data(followUser=$followUser)"
}
